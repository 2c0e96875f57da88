package au.com.renvolix.phystrack.model;

/**
 * The overview's start row, for the program with this master id.
 */
public class ProgramStartItem {

    private String mMasterId;

    public ProgramStartItem(String masterId) {
        mMasterId = masterId;
    }

    public String getProgramID() {
        return mMasterId;
    }
}
