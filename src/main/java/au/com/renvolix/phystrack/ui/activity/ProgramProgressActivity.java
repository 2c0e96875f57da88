/*
 * Runs an exercise session from one activity. In program mode it pages through a program's
 * exercises with their videos, shows a completion screen and then asks for a 0–10 rating. In
 * preview mode it shows a single exercise. onCreate calls initAdditionalViewSettings, which loads
 * the exercises, builds the pager, starts the video player and calls setDescription. onNext on the
 * last page records the finish time and opens the summary after a delay. onFinish posts the rating
 * to the server or stores it offline, and the result comes back through local broadcasts. The
 * static mProgramInProgress flag decides back-press and timeout behaviour, and the start and
 * finish times are kept across recreation through the saved-state bundle.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.Exercise;
import au.com.renvolix.phystrack.model.Program;
import au.com.renvolix.phystrack.model.ProgramProgress;
import au.com.renvolix.phystrack.model.ProgramProgressRequest;
import au.com.renvolix.phystrack.model.ProgramProgressRequestHolder;
import au.com.renvolix.phystrack.ui.adapter.ExercisePagerAdapter;
import au.com.renvolix.phystrack.ui.adapter.GridViewAdapter;
import au.com.renvolix.phystrack.ui.listitemview.ExerciseItemView;
import au.com.renvolix.phystrack.ui.widget.ExerciseView;
import au.com.renvolix.phystrack.ui.widget.ExerciseViewPager;
import au.com.renvolix.phystrack.utils.AnalyticsUtils;
import au.com.renvolix.phystrack.utils.AppUtils;
import au.com.renvolix.phystrack.utils.DateUtils;
import au.com.renvolix.phystrack.utils.NetworkUtils;
import au.com.renvolix.phystrack.utils.PreferenceUtils;
import au.com.renvolix.phystrack.utils.StringUtils;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends YouTubeBaseActivity because the YouTubePlayerView in the layout needs it. TimeOutChecker
 * supplies the pause/resume timeout hooks, and OnPreparedListener receives the VideoView's
 * MediaPlayer.
 */
public class ProgramProgressActivity extends YouTubeBaseActivity implements TimeOutChecker, MediaPlayer.OnPreparedListener {

    /**
     * These fields are package-private and not private because the generated ViewBinder assigns
     * them directly.
     */
    Toolbar toolbar;
    TextView tvTitle;
    TextView tvZero;
    TextView tvMonitorTextDesc;
    TextView tvMonitorText;
    ScrollView svSessionSummary;
    GridView gvNumbers;
    EditText etNotes;
    Button btFinish;
    Button btFinishDummy;
    LinearLayout llGridHolder;

    RelativeLayout rlComplete;
    TextView tvTime;
    LinearLayout llExercise;
    ExerciseViewPager mExerciseViewPager;
    Toolbar bottomToolbar;
    TextView tvBack;
    TextView tvNext;
    TextView tvPosition;

    /**
     * Milliseconds the completion screen stays up before onNext's delayed call to
     * showSessionSummary.
     */
    private final int MILISECONDS_WELL_DONE = 3000;
    private final int MILISECONDS_MEDIA_CONTROL_DURATION = 3000;

    /**
     * Values for KEY_ACTIVITY_TYPE: 1 runs a whole program with paging, and 2 shows one exercise
     * with the bottom toolbar hidden.
     */
    public static final int TYPE_PROGRAM_PROGRESS = 1;
    public static final int TYPE_EXCERCISE_PREVIEW = 2;

    /**
     * These keys serve both as the launching intent's extras and as keys in the saved-state
     * bundle.
     */
    public final static String KEY_ACTIVITY_TYPE = "activity_type";
    public final static String KEY_PROGRAM_ID = "program_id";
    public final static String KEY_EXCERCISE_NAME = "excercise_name";
    public final static String KEY_EXCERCISE_CURRENT_POSITION = "exercise_current_position";
    public final static String KEY_EXCERCISE_PROGRAM_ID = "exercise_program_id";
    public final static String KEY_EXCERCISE_FINISHED = "exercise_finished";
    public final static String KEY_EXCERCISE_PROGRAM_IN_PROGRESS = "exercise_program_in_progress";
    public final static String KEY_EXCERCISE_START_TIME_STRING = "exercise_start_time_string";
    public final static String KEY_EXCERCISE_FINISH_TIME_STRING = "exercise_finish_time_string";
    public final static String KEY_EXCERCISE_START_TIME = "exercise_start_time";
    public final static String KEY_EXCERCISE_ELAPSED_SEC = "exercise_elapsed_sec";

    /**
     * Grid choice: -2 means nothing picked, -1 means zero was picked through onZero, and 0–9 is a
     * grid cell. onFinish sends mPosition + 1, so cell 4 (label "5") is sent as "5" and zero as
     * "0".
     */
    private int mPosition = -2;
    private String[] mNumbers = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    private GridViewAdapter mAdapter;

    /**
     * Static, so every instance shares it and isProgramInProgress can read it without an instance.
     * Because it outlives this activity, onSuccess and the cancel dialog reset it explicitly.
     */
    private static boolean mProgramInProgress;
    private int mProgramId;
    private String mMasterId;
    private int mType;
    private boolean mFinished;
    private String mExerciseName;
    /**
     * Pager index that is saved and restored. setDescription updates it on each page change, and
     * setFinishTime resets it to 0.
     */
    private int mCurrentPosition;

    private ExercisePagerAdapter mExerciseAdapter;
    private List<Exercise> mExercises;

    private String mStartTimeString;
    private String mFinishTimeString;
    /**
     * Start time in epoch milliseconds, used by setFinishTime for the elapsed seconds;
     * clearStartTime sets it to 0.
     */
    private long mStartTimeLong;
    private int mElapsedSec;

    private boolean mReceiverRegistered;

    private ProgressDialog mDialog;

    private MediaController mMediaController;

    /**
     * Holds a YouTube video id requested while no player exists; the initialization listener cues
     * it and clears the need for it.
     */
    private String mTempYoutubeVideoString = null;

    private ExerciseItemView mExerciseItemView;

    /**
     * Set only when restoring from saved state, so that reInitYoutube releases the old player and
     * cues the current exercise again.
     */
    private boolean mReleaseYoutube;

     /**
      * Stores both forms of the start time: the formatted string goes to the server in onFinish,
      * and the millis feed the elapsed-time calculation.
      */
     public void setStartTime() {
         mStartTimeString = DateUtils.getFormatedDate(new Date());
         mStartTimeLong = System.currentTimeMillis();
     }

     private void clearStartTime() {
         mStartTimeString = "";
         mStartTimeLong = 0;
     }

    /**
     * Whole seconds since setStartTime, truncated: a start of 1,000 ms and a finish of 96,500 ms
     * give 95. It also resets mCurrentPosition, so state saved after finishing does not reopen a
     * later page.
     */
    public void setFinishTime() {
        mElapsedSec = (int)((System.currentTimeMillis() - mStartTimeLong) / 1000);
        mFinishTimeString = DateUtils.getFormatedDate(new Date());
        mCurrentPosition = 0;
    }

    public void showTimerActivity(Exercise ex) {
        Intent intent = new Intent(this, TimerSettingsActivity.class);
        // Reps give the time for "Secs", reps × 60 for "Mins", or else the rest time, with "-"
        // meaning 0. For example, reps "2" of type "Mins" give 120, and any other type with rest
        // "-" gives 0. parseInt throws on any other non-numeric text.
        int timeInSecs = ex.getRepsType().equalsIgnoreCase("Secs") ? Integer.parseInt(ex.getReps()) :
                ex.getRepsType().equalsIgnoreCase("Mins") ? Integer.parseInt(ex.getReps()) * 60 :
                (!ex.getRestTime().equals("-") ? Integer.parseInt(ex.getRestTime()) : 0);
        intent.putExtra(TimerSettingsActivity.TIME_IN_SECS, timeInSecs);
        // A sets value of "-" means no sets; any other value tells the timer screen that sets
        // apply.
        intent.putExtra(TimerSettingsActivity.HAS_SET_FOR_TIME, ex.getSets().equals("-") ? false : true);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fresco is initialized before super.onCreate and setContentView, so it is ready when the
        // layout is inflated.
        Fresco.initialize(this);
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        // Has to follow setContentView, since the binder looks up required views in the inflated
        // layout and fails if one is missing.
        ButterKnife.bind(this);

        // Every pager, video and text setup step below depends on the fields bound just above.
        initAdditionalViewSettings(savedInstanceState);

        App.setRefresh(true);

        mExerciseViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AnalyticsUtils.sendScreenViewEvent("Exercise detail view controller");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before the receiver is registered; if the timeout has passed it calls
        // finishAffinity and the rest of this resume matters little.
        checkTimeout();

        // The flag keeps register and unregister paired. The receiver is local, so only this app's
        // broadcasts reach it.
        if (!mReceiverRegistered) {
            IntentFilter intentFilter = new IntentFilter(ACTION_PROGRESS_WITH_ERROR);
            intentFilter.addAction(ACTION_PROGRESS_FINISHED);
            LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
            mReceiverRegistered = true;
        }
        AnalyticsUtils.sendScreenViewEvent("Program Progress view controller");
        AnalyticsUtils.sendScreenViewEvent("Exercise detail view controller");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the pause moment so that the next onResume's checkTimeout can measure how long the
        // app was away.
        setPausedTime();

        if (mReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiverRegistered = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Order matters: an open video closes first, then an active program asks before
        // cancelling, and only otherwise does the normal back action run.
        if (isVideoPlaying) {
            closeVideo();
        } else if (mProgramInProgress) {
            confirmCancel(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the shown start time; the static mProgramInProgress is left unchanged here.
        clearStartTime();

        if (mExerciseItemView != null) {
            mExerciseItemView = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These values are restored in initAdditionalViewSettings, which reads the bundle passed
        // to onCreate, not in onRestoreInstanceState.
        outState.putInt(KEY_ACTIVITY_TYPE, mType);
        outState.putString(ProgramOverviewActivity.KEY_MASTER_ID, mMasterId);
        outState.putString(KEY_EXCERCISE_NAME, mExerciseName);
        outState.putInt(KEY_EXCERCISE_CURRENT_POSITION, mCurrentPosition);
        outState.putInt(KEY_EXCERCISE_PROGRAM_ID, mProgramId);
        outState.putBoolean(KEY_EXCERCISE_FINISHED, mFinished);
        outState.putBoolean(KEY_EXCERCISE_PROGRAM_IN_PROGRESS, mProgramInProgress);
        outState.putString(KEY_EXCERCISE_START_TIME_STRING, mStartTimeString);
        outState.putString(KEY_EXCERCISE_FINISH_TIME_STRING, mFinishTimeString);
        outState.putLong(KEY_EXCERCISE_START_TIME, mStartTimeLong);
        outState.putInt(KEY_EXCERCISE_ELAPSED_SEC, mElapsedSec);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Restores state when recreated, or otherwise reads the intent extras. Either way it then
     * shows the summary for a finished session, or loads exercises and sets up the pager and
     * video. Keeping initProgram false on restore prevents resetting the start time, so a rotation
     * mid-session keeps the original elapsed time.
     */
    protected void initAdditionalViewSettings(Bundle savedInstanceState) {

        Bundle bundle;
        boolean initProgram = false;

        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(KEY_EXCERCISE_CURRENT_POSITION);
            mProgramId = savedInstanceState.getInt(KEY_EXCERCISE_PROGRAM_ID);
            mFinished = savedInstanceState.getBoolean(KEY_EXCERCISE_FINISHED);
            mProgramInProgress = savedInstanceState.getBoolean(KEY_EXCERCISE_PROGRAM_IN_PROGRESS);
            mStartTimeString = savedInstanceState.getString(KEY_EXCERCISE_START_TIME_STRING);
            mFinishTimeString = savedInstanceState.getString(KEY_EXCERCISE_FINISH_TIME_STRING);
            mStartTimeLong = savedInstanceState.getLong(KEY_EXCERCISE_START_TIME);
            mElapsedSec = savedInstanceState.getInt(KEY_EXCERCISE_ELAPSED_SEC);
            mType = savedInstanceState.getInt(KEY_ACTIVITY_TYPE);
            mMasterId = savedInstanceState.getString(ProgramOverviewActivity.KEY_MASTER_ID);

            mReleaseYoutube = true;
            bundle = savedInstanceState;
            initProgram = false;
        } else {
            bundle = getIntent().getExtras();
            initProgram = true;
        }

        if (mFinished) {
            showSessionSummary();
        } else {
            boolean error = false;
            // If there is no bundle, as with an intent without extras, getInt throws
            // NullPointerException; that is caught here and the activity finishes.
            try {
                mType = bundle.getInt(KEY_ACTIVITY_TYPE);
                mMasterId = bundle.getString(ProgramOverviewActivity.KEY_MASTER_ID);
            } catch (NullPointerException ex) {
                error = true;
            }

            if (error) {
                finish();
            } else {
                // Program mode loads the program by master id; every other type value falls
                // through to single-exercise preview.
                mProgramInProgress = mType == TYPE_PROGRAM_PROGRESS;
                if (mProgramInProgress) {
                    Program dailyProgram = App.getDataManager().getProgram(mMasterId);
                    mProgramId = dailyProgram.getId();
                    mExercises = dailyProgram.getExercises();

                    if (initProgram) {
                        // Only a fresh launch stamps the start, so recreation keeps the restored
                        // mStartTimeString and mStartTimeLong.
                        setStartTime();
                    }
                    // Clears any stored pause time so it cannot cause a timeout in a later check.
                    clearPausedTime();

                    toolbar.setVisibility(View.GONE);
                    tvTitle.setText("Session summary");

                    tvMonitorTextDesc.setText(dailyProgram.getMonitorTextDescription());
                    tvMonitorText.setText(dailyProgram.getMonitorText());

                } else {
                    // Preview shows one exercise looked up by program id and name, and hiding the
                    // bottom toolbar removes back/next navigation.
                    mExercises = new ArrayList<>();
                    bottomToolbar.setVisibility(View.GONE);
                    mExerciseName = bundle.getString(KEY_EXCERCISE_NAME);
                    int programId = bundle.getInt(KEY_PROGRAM_ID);
                    Exercise ex = App.getDataManager().getExercise(programId, mExerciseName);
                    mExercises.add(ex);
                    mCurrentPosition = 0;
                }

                initExercises(mExercises);
                initVideo();

                // Page 0 is already the pager's default, so only a later restored page needs
                // setting.
                if (mCurrentPosition > 0) {
                    mExerciseViewPager.setCurrentItem(mCurrentPosition);
                }
                // Updates the position label and back/next buttons, and cues the page's video
                // through setVideoString.
                setDescription(mCurrentPosition);
            }
        }
        // Lets the window appear over the lock screen and wake the display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /**
     * Adds one ExerciseView per exercise in list order, so pager index i shows mExercises.get(i);
     * setDescription and reInitYoutube rely on this.
     */
    private void initExercises(List<Exercise> exercises) {
        mExerciseAdapter = new ExercisePagerAdapter();
        for (Exercise ex : exercises) {
            ExerciseView view = new ExerciseView(this, ex);
            mExerciseAdapter.addView(view);
        }
        mExerciseViewPager.setAdapter(mExerciseAdapter);
    }

    public void setExerciseItemView(ExerciseItemView exerciseItemView) {
        mExerciseItemView = exerciseItemView;
    }

    /**
     * After restoration, drops the old YouTube player and cues the current exercise's video again.
     * The flag is cleared only when a player was there to release, so earlier calls with no player
     * still re-cue but keep the flag set.
     */
    public void reInitYoutube() {
        if (mReleaseYoutube) {
            if (mYouTubePlayer != null) {
                mYouTubePlayer.release();
                mYouTubePlayer = null;
                mReleaseYoutube = false;
            }
            setVideoString(StringUtils.getVideoString(mExercises.get(mCurrentPosition).getVideoURL()));
        }
    }

    /**
     * Video playback
     */

    private static final int RECOVERY_DIALOG_REQUEST = 1;

    FrameLayout llVideoRoot;

    YouTubePlayerView youtubeView;

    ProgressBar videoViewProgressBar;

    VideoView videoView;

    TextView tvError;


    private YouTubePlayer mYouTubePlayer;
    private MediaPlayer mMediaPlayer;
    private boolean isYouTube;
    private boolean isVideoPlaying;

    private final Handler mHandler = new Handler();

    /**
     * Both actions dismiss the "Please wait" dialog. The error action also shows the finish button
     * again so the user can retry.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_PROGRESS_FINISHED:
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    break;
                case ACTION_PROGRESS_WITH_ERROR:
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    setFinishButton(true);
                    break;
            }
        }
    };

    /**
     * Starts the asynchronous YouTube setup, whose result arrives in mYoutubeListener. It also
     * sets up the VideoView path with controls anchored to the video root, and onPrepared receives
     * the MediaPlayer.
     */
    public void initVideo() {

        youtubeView.initialize("YOUR_YOUTUBE_API_KEY", mYoutubeListener);

        mMediaController = new MediaController(this);
        mMediaController.setAnchorView(llVideoRoot);

        videoView.setMediaController(mMediaController);
        videoView.setOnPreparedListener(this);
    }

    private YouTubePlayer.OnInitializedListener mYoutubeListener = new YouTubePlayer.OnInitializedListener() {

        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

            // The player is kept so setVideoString can cue and playVideo can play without
            // initializing again.
            mYouTubePlayer = player;
            mYouTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);

            // A video requested before the player existed was parked in mTempYoutubeVideoString
            // and is cued here once the player is ready. It plays only if the user asked to play.
            if (mTempYoutubeVideoString != null) {
                mYouTubePlayer.cueVideo(mTempYoutubeVideoString);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isVideoPlaying) {
                            mYouTubePlayer.play();
                        }
                    }
                }, 300);
            }
        }

        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

            // A recoverable error shows the system dialog under RECOVERY_DIALOG_REQUEST;
            // onActivityResult then retries initialization. Other errors only show a toast.
            if (result.isUserRecoverableError()) {
                result.getErrorDialog(ProgramProgressActivity.this, RECOVERY_DIALOG_REQUEST).show();
            } else {
                String errorMessage = String.format(ProgramProgressActivity.this.getString(R.string.error_player), result.toString());
                Toast.makeText(ProgramProgressActivity.this, errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            youtubeView.initialize("YOUR_YOUTUBE_API_KEY", mYoutubeListener);
        }
    }

    public void setVideoString(String videoUrl) {
        if (videoUrl != null) {
            isYouTube = !videoUrl.startsWith("http");
            if (isYouTube) {
                if (mYouTubePlayer != null) {
                    mYouTubePlayer.cueVideo(videoUrl);
                    mTempYoutubeVideoString = null;
                } else {
                    mTempYoutubeVideoString = videoUrl;
                    youtubeView.initialize("YOUR_YOUTUBE_API_KEY", mYoutubeListener);
                }
            } else {
                mMediaPlayer = null;
                videoView.setVideoPath(videoUrl);
                tvError.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the spinner and keeps the player. If the user already pressed play, playback starts
     * now.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        videoViewProgressBar.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);
        mMediaPlayer = mp;
        if (isVideoPlaying) {
            mMediaPlayer.start();
        }

        // On a playback error it hides the video, shows a message, and drops the player so later
        // plays wait for a new prepare.
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoViewProgressBar.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                tvError.setVisibility(View.VISIBLE);
                tvError.setText("Can't play this video.");
                mMediaPlayer = null;
                return false;
            }
        });
    }

    /**
     * Swaps the exercise view for the video area and marks playback as requested. For YouTube it
     * plays after a 400 ms delay when a player exists; otherwise the initialization listener plays
     * once ready, because isVideoPlaying is already true. For a file it releases any YouTube
     * player, then starts the prepared MediaPlayer or shows the spinner until onPrepared starts
     * it.
     */
    public void playVideo() {

        llVideoRoot.setVisibility(View.VISIBLE);
        llExercise.setVisibility(View.GONE);

        isVideoPlaying = true;

        if (isYouTube) {

            if (mYouTubePlayer != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mYouTubePlayer.play();
                    }
                }, 400);
            }
            videoView.setVisibility(View.GONE);
            videoViewProgressBar.setVisibility(View.GONE);
            tvError.setVisibility(View.GONE);
            youtubeView.setVisibility(View.VISIBLE);

        } else {
            if (mYouTubePlayer != null) {
                mYouTubePlayer.release();
                mYouTubePlayer = null;
            }

            videoView.setVisibility(View.VISIBLE);
            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer.start();
                } catch (Exception ex) {

                }
            } else {
                videoViewProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reverses playVideo: it clears the playing flag, restores the exercise view and pauses
     * whichever player is active.
     */
    void closeVideo() {

        isVideoPlaying = false;

        llVideoRoot.setVisibility(View.GONE);
        llExercise.setVisibility(View.VISIBLE);

        tvError.setVisibility(View.GONE);

        if (isYouTube) {
            if (mYouTubePlayer != null) {
                mYouTubePlayer.pause();
            }
            youtubeView.setVisibility(View.GONE);
        } else {
            //noinspection TryFinallyCanBeTryWithResources
            try {
                if (mMediaPlayer != null) {
                    mMediaPlayer.pause();
                }
            } catch (Exception ex) {
                if (mMediaController.isShowing()) {
                    mMediaController.hide();
                }
            } finally {
                if (mMediaController.isShowing()) {
                    mMediaController.hide();
                }
            }
        }
    }

    /**
     * Not cancelable, so the user must choose. "Yes" clears the in-progress state and start time
     * before finishing; "No" just closes the dialog.
     */
    private void confirmCancel(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Cancel Session")
                .setMessage("Are you sure you wish to end this session?")
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stop the activity
                        mProgramInProgress = false;
                        clearStartTime();
                        App.setRefresh(true);
                        finish();
                    }

                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                })
                .show();
    }

    /**
     * Button listeners
     */

    void onBack() {
        // The back control is invisible on page 0 (see setDescription), so this normally steps
        // from page 1 or later.
        int position =  mExerciseViewPager.getCurrentItem();
        mExerciseViewPager.setCurrentItem(--position);
        setDescription(position);
    }

    /**
     * On the last page it shows the completion screen with the elapsed time, then the rating
     * summary after MILISECONDS_WELL_DONE. Otherwise it advances one page.
     */
    void onNext() {
        if (mExerciseViewPager.getCurrentItem() == mExerciseAdapter.getCount() - 1) {
            rlComplete.setVisibility(View.VISIBLE);
            mExerciseViewPager.setVisibility(View.GONE);
            bottomToolbar.setVisibility(View.GONE);
            setFinishTime();
            tvTime.setText("in " + DateUtils.getElapsedTime(mElapsedSec));
            AnalyticsUtils.sendScreenViewEvent("Finished session view controller");

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    showSessionSummary();
                }
            }, MILISECONDS_WELL_DONE);
        } else {
            int position =  mExerciseViewPager.getCurrentItem();
            mExerciseViewPager.setCurrentItem(++position);
            // Raises the offscreen limit so pages already visited stay loaded: moving to page 3
            // with limit 3 sets it to 4.
            if (position >= mExerciseViewPager.getOffscreenPageLimit()) {
                mExerciseViewPager.setOffscreenPageLimit(position + 1);
            }
            setDescription(position);
        }
    }

    /**
     * Labels come from the pager's current item; for example, item 2 of 5 shows "3 of 5". The back
     * control is hidden on the first page, and the next control reads "FINISH" on the last. The
     * passed position chooses which exercise's video is cued.
     */
    private void setDescription(int position) {

        mCurrentPosition = position;

        tvPosition.setText((mExerciseViewPager.getCurrentItem() + 1) + " of " + (mExerciseAdapter.getCount()));

        if (mExerciseViewPager.getCurrentItem() == 0) {
            tvBack.setVisibility(View.INVISIBLE);
        } else {
            tvBack.setVisibility(View.VISIBLE);
        }

        if (mExerciseViewPager.getCurrentItem() == mExerciseAdapter.getCount() - 1) {
            tvNext.setText("FINISH");
        } else {
            tvNext.setText("NEXT");
        }

        setVideoString(StringUtils.getVideoString(mExercises.get(position).getVideoURL()));
    }

    /**
     * Hides the pager and completion screen and shows the rating grid. mFinished is set so that a
     * recreated activity comes straight back here.
     */
    private void showSessionSummary() {
        rlComplete.setVisibility(View.VISIBLE);
        mExerciseViewPager.setVisibility(View.GONE);
        bottomToolbar.setVisibility(View.GONE);

        mFinished = true;

        toolbar.setVisibility(View.VISIBLE);
        svSessionSummary.setVisibility(View.VISIBLE);
        rlComplete.setVisibility(View.GONE);
        // Ten cells labelled "1"–"10". A click toggles the cell, records it in mPosition, clears
        // the zero choice and may enable finishing.
        mAdapter = new GridViewAdapter(this, mNumbers, false);
        gvNumbers.setAdapter(mAdapter);
        gvNumbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mAdapter.toggle(position);
                mPosition = position;

                tvZero.setSelected(false);
                enableFinishButton(position);
            }
        });

        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The grid's own layout clears its cells' selection, so the pick is selected again;
                // a pass that leaves the grid alone finds it still selected.
                if (mPosition > -1 && !mAdapter.isSelected(mPosition)) {
                    mAdapter.toggle(mPosition);
                }
            }
        };
        // The listener is kept in a field so onSuccess can remove it.
        gvNumbers.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        AnalyticsUtils.sendScreenViewEvent("Rating view controller");
    }


    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    private boolean mResized = false;

    /**
     * Sizes the zero label, grid holder and grid once. mResized makes every later call return
     * without changing anything.
     */
    public void adjustGridHolder(int val, int height) {
        if (mResized) {
            return;
        }
        tvZero.setWidth(val);
        llGridHolder.getLayoutParams().width = val;
        gvNumbers.getLayoutParams().width = val;
        gvNumbers.getLayoutParams().height = height;
        mResized = true;
    }

    /**
     * Acts only while the real finish button is hidden. It shows the button if any entry from
     * getSelectedDays is above zero, then toggles the clicked cell.
     */
    private void enableFinishButton(int position) {
        if (btFinish.getVisibility() != View.VISIBLE) {
            int[] selectDays = mAdapter.getSelectedDays();
            boolean enable = false;
            for (int day : selectDays) {
                if (day > 0) {
                    enable = true;
                    break;
                }
            }
            if (enable) {
                setFinishButton(true);
            }
            mAdapter.toggle(position);
        }
    }

    /**
     * Deselects any grid cell and marks zero. mPosition becomes -1, so onFinish sends "0".
     */
    void onZero() {
        if ((mPosition > -1) && (mAdapter.isSelected(mPosition))) {
            mAdapter.toggle(mPosition);
        }
        tvZero.setSelected(true);
        mPosition = -1;
        setFinishButton(true);
    }

    /**
     * Enabling swaps the visible button: the dummy stands in while finishing is not allowed.
     */
    private void setFinishButton(boolean enabled) {
        if (enabled) {
            btFinishDummy.setVisibility(View.GONE);
            btFinish.setVisibility(View.VISIBLE);
        } else {
            btFinishDummy.setVisibility(View.VISIBLE);
            btFinish.setVisibility(View.GONE);
        }
    }


    /**
     * Shows a wait dialog and hides the finish button while the request runs. It sends the finish
     * and start times, the notes and the rating. A 201 response counts as success; any other code
     * goes to showError with that code, and a network failure uses -1. With no connection the
     * request is stored through the data manager and treated as an immediate success.
     */
    void onFinish() {
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("Please wait ...");
        mDialog.show();

        setFinishButton(false);

        // Concatenating with "" turns the numeric ids into the strings the API call takes.
        String practiceId = "" + App.getDataManager().getUser().getPracticeId();
        String authId = "" + App.getDataManager().getUser().getId();

        ProgramProgress pp = new ProgramProgress(mFinishTimeString, etNotes.getText().toString(),
                mStartTimeString, "" + (mPosition + 1));
        ProgramProgressRequest ppr = new ProgramProgressRequest(pp);

        if (NetworkUtils.isNetworkConnected(this)) {
            Call<Void> call = App.getApiClient().getApiService().sendProgress(practiceId, authId, mProgramId + "", ppr);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {

                    if (response.code() == HttpURLConnection.HTTP_CREATED) {
                        onSuccess();
                    } else {
                        showError(response.code());
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    showError(-1);
                }
            });
        } else {
            ProgramProgressRequestHolder h = new ProgramProgressRequestHolder(practiceId, authId, mProgramId + "", ppr);
            saveProgramProgress(h);
            onSuccess();
        }
    }

    /**
     * Ends the session and broadcasts that it finished, so the receiver dismisses the wait dialog.
     * It then opens the reminder screen with this program's master id and closes this one.
     */
    private void onSuccess() {
        mProgramInProgress = false;
        clearStartTime();
        App.setRefresh(true);

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_PROGRESS_FINISHED));
        // removeOnGlobalLayoutListener exists only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            gvNumbers.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }

        Bundle bundle = new Bundle();
        bundle.putString(ProgramOverviewActivity.KEY_MASTER_ID, mMasterId);
        bundle.putInt(ReminderActivity.KEY_REMINDER_ORIGIN, ReminderActivity.REMINDER_FROM_PROGRESS);
        startActivity(ReminderActivity.class, bundle);

        finish();
    }

    private void saveProgramProgress(ProgramProgressRequestHolder h) {
        App.getDataManager().setProgramProgressRequestHolder(h);
    }

    /**
     * Helper that starts cls and copies the bundle into the intent extras when one is given.
     */
    public void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Timer
     */

    /**
     * Set in onPause
     */
    @Override
    public void setPausedTime() {
        // No pause time is recorded during an active session, so a paused workout never times out.
        if (!mProgramInProgress) {
            PreferenceUtils.setLong(DATA_KEY_PAUSED_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Check in onResume
     */
    @Override
    public void checkTimeout() {
        // Only outside a session: a stored pause time of 0 is ignored. If more than
        // TIME_OUT_IN_MILISECOND has passed since the pause, finishAffinity closes this task's
        // activities.
        if (!mProgramInProgress) {
            long pausedTime = PreferenceUtils.getLong(DATA_KEY_PAUSED_TIME);
            long now = System.currentTimeMillis();
            if (pausedTime > 0 &&
                    (now - pausedTime) > TIME_OUT_IN_MILISECOND) {
                App.setRefresh(true);
                finishAffinity();
            }
        }
    }

    @Override
    public void clearPausedTime() {
        PreferenceUtils.setLong(DATA_KEY_PAUSED_TIME, 0L);
    }

    /**
     * Error handling
     */

    private void showError(int errorCode) {
        // The message ends with the code, such as " [500]" for a server reply or " [-1]" for a
        // failed call. The broadcast makes the receiver dismiss the wait dialog and show the
        // finish button again.
        showDialog(
                this,
                getResources().getString(R.string.error_title),
                getResources().getString(R.string.error_message) + " [" + errorCode + "]"
        );

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_PROGRESS_WITH_ERROR));
    }

    protected void showDialog(final Context context, final String title, final String message) {
        // Posting to the UI thread means the dialog can be shown from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showDialog(context, title, message);
            }
        });
    }

    /**
     * Getters
     */

    public int getType() {
        return mType;
    }

    /**
     * Static, like its field, so other code can ask without an instance whether a session is
     * running.
     */
    public static boolean isProgramInProgress() {
        return mProgramInProgress;
    }

    public int getProgramId() {
        return mProgramId;
    }

    /**
     * Actions used only over LocalBroadcastManager, between onFinish's outcome handlers and
     * mReceiver.
     */
    private final static String ACTION_PROGRESS_FINISHED = "au.com.renvolix.phystrack.PROGRESS_FINISHED";
    private final static String ACTION_PROGRESS_WITH_ERROR = "au.com.renvolix.phystrack.PROGRESS_WITH_ERROR";

    /**
     * Layout used by onCreate; a subclass can override it to supply another layout with the same
     * view ids.
     */
    protected int getContentView() {
        return R.layout.activity_program_progress;
    }
}
