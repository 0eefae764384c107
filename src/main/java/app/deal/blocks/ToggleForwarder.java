/*
 * Implements SwitchEvents.SwitchListener by passing each toggle state, along with the held host,
 * to MelviRio.submitFeedback.
 */
package app.deal.blocks;

import app.quote.SwitchEvents;

public final class ToggleForwarder implements SwitchEvents.SwitchListener {
    public final MelviRio host;

    public ToggleForwarder(MelviRio host) {
        this.host = host;
    }

    @Override
    public final void onToggle(boolean isToggled) {
        MelviRio.submitFeedback(this.host, isToggled);
    }
}
