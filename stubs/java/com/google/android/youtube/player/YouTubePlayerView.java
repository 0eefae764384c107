// Stand-in for the YouTube Android Player API's YouTubePlayerView (the player library is not
// served by any registry). There is no player service or renderer here: initialize fails without
// an API key and otherwise hands over a player that goes through a video's states without
// drawing it, taking VIDEO_LENGTH_MS for every video.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;


public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public static final long VIDEO_LENGTH_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String apiKey, YouTubePlayer.OnInitializedListener listener) {
        handler.post(() -> {
            if (apiKey == null || apiKey.trim().isEmpty()) {
                listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_KEY);
            } else {
                // wasRestored is always false here, while the real view reports true when it
                // restores a player.
                listener.onInitializationSuccess(this, new Player(), false);
            }
        });
    }

    private class Player implements YouTubePlayer {
        private YouTubePlayer.PlayerStateChangeListener listener;
        private String videoId;
        private boolean released;
        private final Runnable end = () -> {
            if (listener != null) listener.onVideoEnded();
        };

        private void checkNotReleased() {
            if (released) throw new IllegalStateException("This YouTubePlayer has been released");
        }

        @Override
        public void loadVideo(String videoId) {
            checkNotReleased();
            this.videoId = videoId;
            handler.post(() -> {
                if (listener == null) return;
                listener.onLoading();
                if (videoId == null || videoId.trim().isEmpty()) {
                    listener.onError(ErrorReason.NOT_PLAYABLE);
                    return;
                }
                listener.onLoaded(videoId);
                play();
            });
        }

        @Override
        public void play() {
            checkNotReleased();
            if (videoId == null || listener == null) return;
            handler.removeCallbacks(end);
            listener.onVideoStarted();
            handler.postDelayed(end, VIDEO_LENGTH_MS);
        }

        @Override
        public void release() {
            checkNotReleased();
            released = true;
            handler.removeCallbacks(end);
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            // The style is ignored in this stub, whereas the real player changes its controls to
            // match it.
            checkNotReleased();
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            checkNotReleased();
            this.listener = listener;
        }
    }
}
