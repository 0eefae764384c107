/*
 * Reads the device location through LocationManager. It works either as a started Service (the
 * no-argument constructor plus onStartCommand) or as a plain object built with a Context, which
 * requests a location immediately. requestLocation checks the network and GPS providers, registers
 * this object as listener with zero time and distance thresholds, and seeds location from the last
 * known fix. onLocationChanged replaces the fix, and the getters read coordinates from it.
 * Registrations stay active until stopUsingGPS runs, which onDestroy does for the service case.
 */
package com.solralio.partnersapp.app.util;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.solralio.partnersapp.MainApplication;

public class GPSTracker extends Service implements LocationListener {
    /**
     * Holds the application instance in service mode and the caller's context otherwise.
     */
    private final Context context;
    // flag for GPS status
    private boolean gpsEnabled = false;

    // flag set when any location provider is enabled
    private boolean canGetLocation = false;

    /**
     * Null until a last-known fix or an update arrives; latitude and longitude stay 0.0 until
     * then.
     */
    private Location location; // location
    private double latitude; // latitude
    private double longitude; // longitude

    // The minimum distance to change Updates in meters
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 0;

    // Declaring a Location Manager
    protected LocationManager locationManager;

    /**
     * Means start as service mode.
     */
    public GPSTracker() {
        // Location is not requested here; in service mode onStartCommand does that.
        this.context = MainApplication.instance;
    }

    /**
     * Requesting a Location.
     *
     * @param context context used to obtain the location manager
     */
    public GPSTracker(Context context) {
        this.context = context;
        // When a last-known fix exists, the coordinates are filled before the constructor returns.
        requestLocation();
    }

    /**
     * Exceptions anywhere in here are caught and printed, leaving the fields as far as they got.
     */
    public void requestLocation() {

        try {
            locationManager = (LocationManager) context
                    .getSystemService(Service.LOCATION_SERVICE);

            // getting GPS status

            gpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            //getting All provides
            Log.e("providers", locationManager.getAllProviders() + "");


            // getting network status
            boolean locationEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off, canGetLocation is left as is; it is only ever set to true,
            // never reset.
            if (!gpsEnabled && !locationEnabled) {
                // no location provider is enabled

            } else {
                this.canGetLocation = true;
                // First get location from Network Provider
                if (locationEnabled) {


                    // Either fine or coarse permission is enough to continue. With neither, the
                    // method returns after canGetLocation was already set and also skips the GPS
                    // branch.
                    if (ContextCompat.checkSelfPermission(MainApplication.instance,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MainApplication.instance,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {


                        return;
                    }
                    // Updates are delivered on the calling thread's looper.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.myLooper());


                    if (locationManager != null) {
                        location = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
                // If GPS enabled, get latitude/longitude using GPS Services
                if (gpsEnabled) {
                    // GPS is registered only when no fix is held yet, whether from the network
                    // step or from an earlier update, so a repeat call may skip GPS.
                    if (location == null) {
                        // This overload has no looper argument, so it needs a calling thread with
                        // a Looper; a failure here falls to the catch below.
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }

                        }
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    /** Unregisters the location updates that requestLocation registered. */
    public void stopUsingGPS() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopUsingGPS();
        stopSelf();
    }

    /**
     * Function to get latitude
     */
    public double getLatitude() {
        // Refreshes the stored value from the current fix when there is one, otherwise returns the
        // last stored value, which is 0.0 if none was ever set.
        if (location != null) {
            latitude = location.getLatitude();
        }

        // return latitude
        return latitude;
    }

    /**
     * Function to get longitude
     */
    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }

        // return longitude
        return longitude;
    }

    /**
     * Function to check GPS/network enabled
     *
     * @return boolean
     */
    public boolean canGetLocation() {
        // True means a provider was enabled during some requestLocation call, not that a fix has
        // been received.
        return canGetLocation;
    }

    /**
     * Function to check GPS enabled
     *
     * @return boolean
     */
    public boolean isGpsEnabled() {
        // Reflects the GPS state at the last requestLocation call, since the provider callbacks
        // below do not update it.
        return gpsEnabled;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The getters are called only for their side effect of copying the new fix into latitude
        // and longitude.
        this.location = location;
        getLatitude();
        getLongitude();
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command re-runs the provider checks and registrations, then returns Service's
        // default start mode.
        requestLocation();
        return super.onStartCommand(intent, flags, startId);
    }


}
