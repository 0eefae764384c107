// Stand-in for the YouTube Android Player API's player interface (the player library is not
// served by any registry). Only the members the app calls, under the names it calls them by.
package com.google.android.youtube.player;


public interface YouTubePlayer {

    /** Loads the video with this id and plays it. */
    void loadVideo(String videoId);

    void play();

    void release();

    void setPlayerStyle(PlayerStyle style);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoEnded();

        void onVideoStarted();

        void onError(ErrorReason reason);
    }

    enum PlayerStyle {
        DEFAULT, MINIMAL
    }

    enum ErrorReason {
        NOT_PLAYABLE
    }
}
