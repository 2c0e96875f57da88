package au.com.renvolix.phystrack.model;

/**
 * A drawer row: its label and the action type it stands for.
 */
public class DrawerItem {

    private String mItem;
    private int mType;

    public DrawerItem(String item, int type) {
        mItem = item;
        mType = type;
    }

    public String getItem() {
        return mItem;
    }

    public int getType() {
        return mType;
    }
}
