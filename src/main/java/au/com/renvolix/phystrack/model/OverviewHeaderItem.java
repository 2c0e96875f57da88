package au.com.renvolix.phystrack.model;

/**
 * The overview's top row: program name and target area.
 */
public class OverviewHeaderItem {

    private String mName;
    private String mProblemArea;

    public OverviewHeaderItem(String name, String problemArea) {
        mName = name;
        mProblemArea = problemArea;
    }

    public String getName() {
        return mName;
    }

    public String getProblemArea() {
        return mProblemArea;
    }
}
