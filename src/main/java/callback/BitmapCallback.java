package callback;

import android.graphics.Bitmap;

/**
 * Receives the bitmap a BitmapLoadTask loaded, or null when it could not be loaded.
 */
public interface BitmapCallback {
    /**
     * Implementations must treat a null bitmap as a failed load.
     */
    void onBitmapLoaded(Bitmap bitmap);
}
