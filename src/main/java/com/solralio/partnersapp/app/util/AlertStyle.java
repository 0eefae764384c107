package com.solralio.partnersapp.app.util;

/**
 * How an alert of MessageDialogs looks: the icon beside its text.
 */
public enum AlertStyle {
    /**
     * Icons come from the platform's android.R, so no app drawable is needed.
     */
    ALERT(android.R.drawable.ic_dialog_info),
    WARNING(android.R.drawable.ic_dialog_alert);

    private final int iconRes;

    AlertStyle(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
