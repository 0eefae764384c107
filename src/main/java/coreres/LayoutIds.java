package coreres;

import com.solralio.partnersapp.R;

/**
 * Layout ids of the core module.
 */
public final class LayoutIds {

    /**
     * Points at the app's R, so code in this package can name the layout.
     */
    public static final int csh_core_activity_base = R.layout.csh_core_activity_base;

    /**
     * Holds constants only; never instantiated.
     */
    private LayoutIds() {
    }
}
