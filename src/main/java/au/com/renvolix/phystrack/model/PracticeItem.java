/*
 * Immutable row for the practice details list. The int type lets the adapter tell row kinds apart,
 * and the icon is held as a String name rather than a resource id.
 */
package au.com.renvolix.phystrack.model;

/**
 * A practice details row: its type, title, detail value and icon name.
 */
public class PracticeItem {

    private int mType;
    private String mItem;
    private String mDetail;
    private String mImage;

    public PracticeItem(int type, String item, String detail, String image) {
        mType = type;
        mItem = item;
        mDetail = detail;
        mImage = image;
    }

    public int getType() {
        return mType;
    }

    public String getItem() {
        return mItem;
    }

    public String getDetail() {
        return mDetail;
    }

    public String getImage() {
        return mImage;
    }
}
