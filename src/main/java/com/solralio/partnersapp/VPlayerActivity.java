/*
 * Sets up a VideoView with the platform media controls from the intent's extras and starts playing
 * as soon as the video is prepared. Leaving the screen pauses it.
 */
package com.solralio.partnersapp;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.solralio.partnersapp.app.activity.BaseActivity;

import java.io.File;

/**
 * Plays one video full screen: "key_media_url" is its url, or its path on the device when
 * "is_from_local" is true.
 */
public class VPlayerActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_vplayer);
        videoView = findViewById(R.id.player);
        String url = getIntent().getStringExtra("key_media_url");
        // Without a url the screen closes before any player is set up.
        if (url == null) {
            finish();
            return;
        }
        boolean local = getIntent().getBooleanExtra("is_from_local", false);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // A local path is turned into a file Uri; any other string is parsed as a Uri as it
        // stands.
        videoView.setVideoURI(local ? Uri.fromFile(new File(url)) : Uri.parse(url));
        // Playback starts by itself once the video is ready, without waiting for the controls.
        videoView.setOnPreparedListener(player -> videoView.start());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }
}
