/*
 * Immutable bundle that pairs a progress request with the practice, user and program ids it goes
 * to, so it can be kept and sent later with exactly the same values.
 */
package au.com.renvolix.phystrack.model;

/**
 * A progress request kept while offline, with the path values it is sent under.
 */
public class ProgramProgressRequestHolder {

    /**
     * All three ids are Strings, while User keeps its ids as ints and Program's numeric id is an
     * Integer, so callers convert them when building a holder.
     */
    private String mPracticeId;
    private String mUserId;
    private String mProgramId;
    private ProgramProgressRequest mProgramProgressRequest;

    public ProgramProgressRequestHolder(String practiceId, String userId, String programId,
                                        ProgramProgressRequest programProgressRequest) {
        mPracticeId = practiceId;
        mUserId = userId;
        mProgramId = programId;
        mProgramProgressRequest = programProgressRequest;
    }

    public String getPracticeID() {
        return mPracticeId;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getProgramId() {
        return mProgramId;
    }

    public ProgramProgressRequest getProgramProgressRequest() {
        return mProgramProgressRequest;
    }
}
