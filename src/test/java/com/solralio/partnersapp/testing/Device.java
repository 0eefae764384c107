package com.solralio.partnersapp.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.solralio.partnersapp.resource.notifications.fcm.DealerFirebaseMessagingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The phone's side: permissions the user granted, its GPS fix, the push token it got. */
public final class Device {

    private Device() {
    }

    /** The user allowed location and the GPS has a fix at the given point. */
    public static void locatedAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Both fine and coarse are granted, so either permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled, so a check for an enabled GPS passes and the simulated location
        // is the last known one.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The location is stamped with the current time, so it is the newest one.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /** The messaging service hands the app the device's push token. */
    public static void hasPushToken() {
        // The service is set up through its lifecycle before onNewToken, as it would run on the
        // device.
        Robolectric.setupService(DealerFirebaseMessagingService.class).onNewToken("device-push-token");
    }
}
