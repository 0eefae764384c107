package app.deal.blocks;

import app.quote.SwitchEvents;

public final class ToggleForwarder implements SwitchEvents.SwitchListener {
    public final SettingsHost host;

    public ToggleForwarder(SettingsHost host) {
        this.host = host;
    }

    @Override
    public final void onToggle(boolean isToggled) {
        SettingsHost.submitFeedback(this.host, isToggled);
    }
}
