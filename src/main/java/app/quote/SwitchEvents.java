package app.quote;

/**
 * Events of a two-way choice (yes or no) made on a control.
 */
public final class SwitchEvents {

    /**
     * Private constructor: only a holder for the listener type, never instantiated.
     */
    private SwitchEvents() {
    }

    /** Hears the choice: true for yes, false for no. */
    public interface SwitchListener {
        void onToggle(boolean isToggled);
    }
}
