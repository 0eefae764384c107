// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (the player library is not
// served by any registry): a plain activity that can hold a YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

public class YouTubeBaseActivity extends Activity {

    /** Views are looked up as app code compiled against the SDK of its day saw them: not null. */
    @Override
    @NonNull
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
