/*
 * Declares pause-time hooks: activities record pause time and check the 20-minute timeout on
 * resume.
 */
package au.com.renvolix.phystrack.ui.activity;

public interface TimeOutChecker {

    long TIME_OUT_IN_MILISECOND = 1200000; // 20 min
    String DATA_KEY_PAUSED_TIME = "paused_time";

    void setPausedTime();

    void checkTimeout();

    void clearPausedTime();



}
