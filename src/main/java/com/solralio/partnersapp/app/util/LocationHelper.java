/*
 * Reports the device's location to one LocationCallback through the fused location provider. Set
 * the callback, then call requestLocation. When GPS is off it reports unavailable at once. With
 * permission it starts repeating updates and also asks for the last known location, so the
 * callback can be called many times until stopLocationUpdates. Results that arrive while no
 * callback is set are dropped.
 */
package com.solralio.partnersapp.app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.solralio.partnersapp.MainApplication;

public class LocationHelper {

    private final Context context;
    private LocationCallback callback;
    private FusedLocationProviderClient locationClient;

    public LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * Shared by the update request and stopLocationUpdates, which needs this same object to remove
     * the updates.
     */
    private com.google.android.gms.location.LocationCallback locationCallback = new com.google.android.gms.location.LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (callback != null) {
                if (locationResult.getLastLocation() != null) {
                    callback.onLocationReceived(locationResult.getLastLocation());
                } else {
                    callback.onLocationUnavailable();
                }
            }
        }
    };

    public void stopLocationUpdates() {
        // A no-op until requestLocation has created the client, for example while GPS was off or
        // permission was missing.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }
    @SuppressLint("MissingPermission")
    public void requestLocation() {
        try {
            // Updates every 10 s, never faster than every 2 s, at high accuracy.
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(2000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only the GPS provider is consulted; when it is off, the callback hears unavailable
            // even if network location would work.
            boolean gpsEnabled = lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gpsEnabled) {
                if (callback != null) {
                    callback.onLocationUnavailable();
                }
            } else {
                // 0 is PackageManager.PERMISSION_GRANTED and either permission is enough; with
                // neither, the callback hears nothing at all.
                if (ContextCompat.checkSelfPermission(MainApplication.instance,
                        Manifest.permission.ACCESS_FINE_LOCATION) == 0
                        || ContextCompat.checkSelfPermission(MainApplication.instance,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == 0) {

                    locationClient = LocationServices
                            .getFusedLocationProviderClient(context);
                    // A null looper makes updates arrive on the calling thread, which must have a
                    // looper.
                    locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                    // Asked for alongside the updates so a cached location can arrive before the
                    // first update; null means none is cached.
                    locationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (callback != null) {
                                if (location != null) {
                                    callback.onLocationReceived(location);
                                } else {
                                    callback.onLocationUnavailable();
                                }
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            if (callback != null) {
                                callback.onLocationUnavailable();
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            // Any exception is printed and swallowed, and the callback is not told.
            e.printStackTrace();
        }
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }
}
