package listeners;

import adapter.DocumentItem;

/**
 * Taps on a photo grid: the capture tile asks for a new photo, a photo's remove button for its
 * removal.
 */
public interface CaptureImageListener {

    void onAddClicked();

    /**
     * item is the photo whose remove button was tapped.
     */
    void onRemoveClicked(DocumentItem item);
}
