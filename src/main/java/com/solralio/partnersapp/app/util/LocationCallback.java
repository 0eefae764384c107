/*
 * Receiver for a location, or for notice that none is available.
 */
package com.solralio.partnersapp.app.util;

import android.location.Location;

public interface LocationCallback {
    void onLocationReceived(Location location);
    void onLocationUnavailable();
}
