package media;

import com.solralio.partnersapp.resource.requote.response.MediaInfo;

import java.io.File;

/**
 * What a screen showing a requote's media does for its rows: plays a video, opens an item, and
 * takes and uploads new media.
 */
public interface MediaActionListener {

    /** Plays the video at the url; local means the url is a path on the device. */
    void playMedia(String url, boolean local);

    void onMediaItemClick(MediaInfo mediaItem);

    /**
     * status is the row asking; it is handed back with the answer.
     */
    void requestMediaCapture(MediaCallback status);

    void uploadMedia(File file, MediaCallback mediaCallback);

    /**
     * Passes back the row whose capture is dropped.
     */
    void cancelMediaCapture(MediaCallback status);
}
