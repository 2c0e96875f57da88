/*
 * Stand-in for the YouTube Android Player API, which no registry serves here. The YouTube player
 * service is not rebuilt: this is a plain Activity for screens that hold a YouTubePlayerView.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
