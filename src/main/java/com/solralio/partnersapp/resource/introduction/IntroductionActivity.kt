/*
 * Plays an introduction video in an embedded YouTube player, then opens LandingActivity and
 * finishes, passing on the CURRENT_LOGIN flag from the launching intent. With no network, a failed
 * or throwing player setup, or a playback error, the activity jumps to the landing screen at once.
 * The Skip button and the end of the video also save the intro play time. The player reference is
 * filled in only after initialization succeeds, and that reference is what onResume, Skip and
 * onDestroy act on.
 */
package com.solralio.partnersapp.resource.introduction

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.solralio.partnersapp.R
import com.solralio.partnersapp.app.activity.LandingActivity
import com.solralio.partnersapp.app.util.AppSettings
import com.solralio.partnersapp.app.util.AppUtils
import app.constants.Constants.IntentKey.CURRENT_LOGIN
import com.google.android.youtube.player.YouTubeInitializationResult

class IntroductionActivity : YouTubeBaseActivity() {

    private var youTubePlayerView : YouTubePlayerView? = null
    /**
     * Stays null until onInitializationSuccess assigns it, so every use is null-guarded; before
     * that point, onResume and onDestroy do nothing with it.
     */
    var youTubePlayer : YouTubePlayer? = null

    /*Skip button to get into the Landing Screen*/
    var skipButton : Button? = null

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_introduction)
        youTubePlayerView = findViewById(R.id.player) as YouTubePlayerView
        skipButton = findViewById(R.id.skipbtn) as Button?
        if (!AppUtils.isNetworkConnected()) {
            Toast.makeText(this, this.getString(R.string.INTERNET_NOT_CONNECTED), Toast.LENGTH_SHORT).show()
            // No network: go straight to the landing screen, carrying over the login flag; this
            // throws if the activity was started without extras. The intro leaves the back stack.
            startActivity(Intent(this, LandingActivity::class.java).putExtra(CURRENT_LOGIN.intentKeys, intent.extras!!.getBoolean(CURRENT_LOGIN.intentKeys)))
            finish()
            return
        }
        // Initialization is asynchronous: the result comes back through the listener, not from
        // this call.
        initYouTubePlayer()
        // The click listener is attached even when the button is later hidden, and it does the
        // same work as reaching the end of the video.
        skipButton!!.setOnClickListener { AppUtils.saveIntroPlayTime()
            if (youTubePlayer != null) {
                try {
                    // An IllegalStateException from release is only logged, so navigation still
                    // goes ahead.
                    youTubePlayer!!.release()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
            startActivity(Intent(this, LandingActivity::class.java).putExtra(CURRENT_LOGIN.intentKeys, intent.extras!!.getBoolean(CURRENT_LOGIN.intentKeys)))
            finish()
        }
    }

    private fun initYouTubePlayer() {
        try {
            // Both the API key and the video id come from the stored config.
            val config = AppSettings.getInstance(this).legoConfig
            youTubePlayerView!!.initialize(config!!.youtubeApiKey, object : YouTubePlayer.OnInitializedListener {
                override fun onInitializationFailure(provider : YouTubePlayer.Provider, youTubeInitializationResult : YouTubeInitializationResult) {
                    // Unlike Skip and the end of the video, a failed initialization leaves without
                    // calling saveIntroPlayTime.
                    startActivity(Intent(this@IntroductionActivity, LandingActivity::class.java).putExtra(CURRENT_LOGIN.intentKeys, intent.extras!!.getBoolean(CURRENT_LOGIN.intentKeys)))
                    finish()
                }

                override fun onInitializationSuccess(provider : YouTubePlayer.Provider, player : YouTubePlayer, wasRestored : Boolean) {
                    youTubePlayer = player
                    player.loadVideo(config.videoId)
                    // When skipping is allowed, the user gets the Skip button and full controls;
                    // otherwise the button is hidden and the minimal style is used, so only the
                    // end of the video or an error moves on.
                    if (config.skipIntroductionVideo) {
                        skipButton!!.setVisibility(View.VISIBLE)
                        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT)
                    } else {
                        skipButton!!.setVisibility(View.GONE)
                        player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL)
                    }
                    // The listener keeps a reference to this activity so it can navigate and
                    // finish when the video ends or fails.
                    player.setPlayerStateChangeListener(IntroductionPlayerListener(this@IntroductionActivity))
                }
            })
        } catch (e : IllegalStateException) {
            startActivity(Intent(this, LandingActivity::class.java).putExtra(CURRENT_LOGIN.intentKeys, intent.extras!!.getBoolean(CURRENT_LOGIN.intentKeys)))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (youTubePlayer != null) {
            try {
                youTubePlayer!!.release()
            } catch (e : IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the player is still null, so playback only restarts on later
        // resumes; if play throws, the player is set up again from scratch.
        if (youTubePlayer != null) {
            try {
                youTubePlayer!!.play()
            } catch (e : IllegalStateException) {
                initYouTubePlayer()
            }
        }
    }

    /**
     * A nested class, not an inner one, so it reaches the activity only through the host passed
     * in.
     */
    class IntroductionPlayerListener(private val host: IntroductionActivity) : YouTubePlayer.PlayerStateChangeListener {

        override fun onLoading() {}
        override fun onLoaded(reason : String) {}
        override fun onAdStarted() {}
        /**
         * No release happens here; onDestroy releases the player once finish tears the activity
         * down.
         */
        override fun onVideoEnded() {
            AppUtils.saveIntroPlayTime()
            host.startActivity(Intent(host, LandingActivity::class.java).putExtra(CURRENT_LOGIN.intentKeys, host.intent.extras!!.getBoolean(CURRENT_LOGIN.intentKeys)))
            host.finish()
        }
        override fun onVideoStarted() {}
        /**
         * Any playback error goes to the landing screen without saving the intro play time.
         */
        override fun onError(errorReason : YouTubePlayer.ErrorReason) {
            host.startActivity(Intent(host, LandingActivity::class.java).putExtra(CURRENT_LOGIN.intentKeys, host.intent.extras!!.getBoolean(CURRENT_LOGIN.intentKeys)))
            host.finish()
        }

    }
}
