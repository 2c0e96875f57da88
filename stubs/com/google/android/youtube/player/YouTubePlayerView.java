/*
 * Stand-in for the YouTube Android Player API, which no registry serves here. The YouTube player
 * service is not rebuilt: initialize() reports success at once with a player that only keeps what
 * it is told and plays nothing.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new Player(), false);
    }

    static class Player implements YouTubePlayer {

        PlayerStyle mStyle;
        String mVideoId;
        boolean mPlaying;

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            mStyle = style;
        }

        @Override
        public void cueVideo(String videoId) {
            mVideoId = videoId;
            mPlaying = false;
        }

        @Override
        public void play() {
            mPlaying = true;
        }

        @Override
        public void pause() {
            mPlaying = false;
        }

        @Override
        public void release() {
            mVideoId = null;
            mPlaying = false;
        }
    }
}
