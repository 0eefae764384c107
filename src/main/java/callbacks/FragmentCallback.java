package callbacks;

import androidx.fragment.app.Fragment;

/**
 * Host of the SDK's screens that can reload one of them (the retry of its no-internet view).
 */
public interface FragmentCallback {
    /**
     * The fragment is detached and attached again, which rebuilds its view.
     */
    void handleRetry(Fragment fragment);
}
