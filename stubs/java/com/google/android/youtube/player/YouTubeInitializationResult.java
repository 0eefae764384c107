// Stand-in for the YouTube Android Player API's initialization result (the player library is not
// served by any registry).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    INVALID_KEY
}
