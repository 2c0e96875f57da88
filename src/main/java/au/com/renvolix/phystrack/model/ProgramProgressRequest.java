package au.com.renvolix.phystrack.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the send-progress call: the ProgramProgress under "program_progress".
 */
public class ProgramProgressRequest {

    @SerializedName("program_progress")
    private ProgramProgress mProgramProgress;

    public ProgramProgressRequest(ProgramProgress programProgress) {
        mProgramProgress = programProgress;
    }
}
