// Stand-in for the YouTube Android Player API's player interface (the player library is not
// served by any registry). Only the members the app calls, under the names it calls them by.
package com.google.android.youtube.player;

import y2.b_2;

public interface YouTubePlayer {

    /** Loads the video with this id and plays it. */
    void a(String videoId);

    void play();

    void release();

    void setPlayerStyle(PlayerStyle style);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, b_2 result);
    }

    /** a: loading; onLoaded: loaded; c: ad started; d: video ended; e: video started. */
    interface PlayerStateChangeListener {
        void a();

        void onLoaded(String videoId);

        void c();

        void d();

        void e();

        void onError(ErrorReason reason);
    }

    enum PlayerStyle {
        DEFAULT, MINIMAL
    }

    enum ErrorReason {
        NOT_PLAYABLE
    }
}
