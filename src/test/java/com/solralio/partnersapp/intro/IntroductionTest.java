/*
 * Checks what the introduction screen does once it is opened with a server config saved. open
 * saves a config with an API key, the video id "intro" and the skippable flag, then launches
 * IntroductionActivity with CURRENT_LOGIN set. assertOpensLanding requires that the landing
 * activity is started with that flag carried over and that the intro is finishing. The tests cover
 * a skip, the video playing to its end, no network and a missing key, and check through
 * AppUtils.getIntroPlayTime whether the video was marked as seen.
 */
package com.solralio.partnersapp.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.android.youtube.player.YouTubePlayerView;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.api.kotlin.response.LegoConfigResponse;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.introduction.IntroductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.constants.Constants;

/** The introduction video: played from the server's config, then on to the landing screen. */
@RunWith(RobolectricTestRunner.class)
public class IntroductionTest {

    private IntroductionActivity open(String apiKey, boolean skippable) {
        LegoConfigResponse config = new LegoConfigResponse();
        // A null key is how the last test makes the player fail to start.
        config.setYoutubeApiKey(apiKey);
        config.setVideoId("intro");
        config.setSkipIntroductionVideo(skippable);
        AppSettings.saveLegoConfig(config);
        // assertOpensLanding expects this flag to be carried over to the landing intent.
        Intent intent = new Intent().putExtra(Constants.IntentKey.CURRENT_LOGIN.getIntentKeys(), true);
        return Robolectric.buildActivity(IntroductionActivity.class, intent).setup().get();
    }

    private static void assertOpensLanding(IntroductionActivity activity) {
        // Takes the next recorded started intent, so a second call would not see the same one
        // again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(Constants.IntentKey.CURRENT_LOGIN.getIntentKeys(), false));
        // The intro leaves the back stack: back on the landing screen does not play it again.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skippingTheVideoMarksItSeenAndOpensTheLanding() {
        IntroductionActivity activity = open("key", true);
        View skip = activity.findViewById(R.id.skipbtn);
        assertEquals(View.VISIBLE, skip.getVisibility());

        skip.performClick();

        // A play time above zero is the mark that the video was seen.
        assertTrue(AppUtils.getIntroPlayTime() > 0);
        assertOpensLanding(activity);
    }

    @Test
    public void anUnskippableVideoLeadsOnOnlyWhenItEnds() {
        IntroductionActivity activity = open("key", false);
        assertEquals(View.GONE, activity.findViewById(R.id.skipbtn).getVisibility());
        // No activity has been started yet, so an unskippable intro does not leave before the
        // video ends.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Advancing the clock by the player's video length brings the playback to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(YouTubePlayerView.VIDEO_LENGTH_MS));

        assertTrue(AppUtils.getIntroPlayTime() > 0);
        assertOpensLanding(activity);
    }

    @Test
    public void withNoNetworkTheIntroLeadsOnAtOnce() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the intro does not try to play.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        IntroductionActivity activity = open("key", true);

        // Play time stays at 0, so the video is not marked as seen.
        assertEquals(0L, (long) AppUtils.getIntroPlayTime());
        assertOpensLanding(activity);
    }

    @Test
    public void aPlayerThatCannotStartLeadsOnWithoutMarkingTheVideoSeen() {
        IntroductionActivity activity = open(null, true);

        assertEquals(0L, (long) AppUtils.getIntroPlayTime());
        assertOpensLanding(activity);
    }
}
