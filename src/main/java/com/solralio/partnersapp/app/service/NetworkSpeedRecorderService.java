/*
 * Runs as an unbound Android service that samples network speed every 15 minutes and hands each
 * sample to SpeedRecorder. A Timer fires SpeedSampleTask, which posts to the service's Handler.
 * That runnable starts an AsyncTask whose onPreExecute registers a bandwidth listener and starts
 * SpeedTestManager, whose background step downloads a small image, and whose onPostExecute stops
 * the test and removes the listener. Each BandwidthMonitor state change in between builds a
 * NetworkSpeed from the active connection and records it. onDestroy cancels the timer and clears
 * pending handler posts.
 */
package com.solralio.partnersapp.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.solralio.partnersapp.app.network.BandwidthMonitor;
import com.solralio.partnersapp.app.network.BandwidthState;
import com.solralio.partnersapp.app.network.NetworkSpeed;
import com.solralio.partnersapp.app.network.SpeedRecorder;
import com.solralio.partnersapp.app.network.SpeedTestManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NetworkSpeedRecorderService extends Service {

    private Timer timer = null;

    /**
     * Created when the service object is constructed, so posted work runs on that thread's looper
     * rather than on the Timer thread.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();

        if (timer != null) {
            timer.cancel();
        } else {
            // recreate new
            timer = new Timer();
        }
        // A delay of 0 runs the first sample at once, and the period 15 * 60 * 1000 = 900,000 ms
        // is 15 minutes; fixed-rate scheduling ties each start to that grid even when a run is
        // late.
        timer.scheduleAtFixedRate(new SpeedSampleTask(), 0, 15 * 60 * 1000);
    }

    /**
     * Runs on the Timer's own thread, so it only posts to the handler; creating and executing the
     * AsyncTask then happens on the handler's thread, as AsyncTask expects.
     */
    class SpeedSampleTask extends TimerTask {

        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Any exception while starting a sample is swallowed, so a failed run ends
                    // quietly and the next timer tick tries again.
                    try {
                        startSpeedTest();
                    } catch (Exception e) {

                    }

                }

                private void startSpeedTest() {
                    AsyncTask<Void, Void, Void> downloadFileTask = new AsyncTask<Void, Void, Void>() {
                        // Kept in a field so that onPostExecute removes the same listener instance
                        // that onPreExecute added.
                        private BandwidthMonitor.BandwidthListener listener;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();

                            // Each sample adds its listener and removes it when the sample ends, so
                            // each state change is recorded once.
                            BandwidthMonitor.getInstance().addListener(listener = new BandwidthMonitor.BandwidthListener() {
                                @Override
                                public void onBandwidthStateChanged(BandwidthState bandwidthState) {
                                    Log.e("onBandWidthStateChanged", "band");
                                    // Reads the bandwidth at the moment of the state change and
                                    // truncates it to an int, so 1234.7 kbps is stored as 1234.
                                    double kbps = BandwidthMonitor.getInstance().getBandwidth();
                                    final ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                                    // getActiveNetworkInfo may return null; buildNetworkSpeed
                                    // turns that case into a "Not Connected" sample instead of
                                    // failing.
                                    final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                                    NetworkSpeed networkSpeed = buildNetworkSpeed(info);
                                    // This replaces any signal strength that buildNetworkSpeed
                                    // stored for a 2G, 3G or 4G link, so the recorded number is
                                    // always the kbps figure.
                                    networkSpeed.setNetworkSpeed((int) kbps);

                                    // record speed
                                    SpeedRecorder.getInstance(getApplicationContext()).record(networkSpeed);
                                }
                            });
                            // The test is started before the download and stopped after it
                            // completes, bracketing the traffic it measures.
                            SpeedTestManager.getInstance().startTest();
                        }

                        @Override
                        protected Void doInBackground(Void... params) {
                            // Declared outside the try so the finally block can disconnect it even
                            // when opening the connection or the stream fails.
                            HttpURLConnection urlc = null;
                            try {
                                // Using a sample image to test the speed
                                URL url = new URL("http://static.speedcheck.example/images/logo-white.png");
                                urlc = (HttpURLConnection) url.openConnection();
                                // Opening the input stream sends the request; the stream is not
                                // read here before the connection is disconnected.
                                urlc.getInputStream();

                            } catch (Exception e) {

                            } finally {
                                if (urlc != null) {
                                    urlc.disconnect();
                                }
                            }
                            // Returns null whether or not the download succeeded, so onPostExecute
                            // runs in both cases and always stops the test.
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void avoid) {
                            super.onPostExecute(avoid);
                            // Runs on the UI thread after doInBackground returns, ending the
                            // measurement window that onPreExecute opened.
                            SpeedTestManager.getInstance().stopTest();
                            BandwidthMonitor.getInstance().removeListener(listener);
                        }
                    };
                    downloadFileTask.execute();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the timer after cancelling it marks that no schedule is active.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Passing null removes every pending callback and message, so a sample posted by a tick
        // that already fired does not start after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients that bind get no binder; the service only does work through onCreate once
        // started.
        return null;
    }

    /**
     * build network speed object
     */
    private NetworkSpeed buildNetworkSpeed(final NetworkInfo activeNetworkInfo) {
        // Maps the connection to a label: WiFi, WiMAX and Ethernet all become "WIFI", listed
        // mobile subtypes become 2G, 3G or 4G, other connected types become "Connected but
        // undefined", and null or disconnected info becomes "Not Connected".
        NetworkSpeed networkSpeed = new NetworkSpeed();
        // if default internet is connecting or connected
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            // get network type
            switch (activeNetworkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                case ConnectivityManager.TYPE_ETHERNET:
                    networkSpeed.setNetworkType("WIFI");
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    // Only the mobile subtypes listed here also get a speed, taken from
                    // readSignalStrength; any other subtype, such as HSDPA, falls to the default
                    // label with no speed set.
                    switch (activeNetworkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            networkSpeed.setNetworkType("3G");
                            networkSpeed.setNetworkSpeed(readSignalStrength());
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            networkSpeed.setNetworkType("4G");
                            networkSpeed.setNetworkSpeed(readSignalStrength());
                            break;
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            networkSpeed.setNetworkType("2G");
                            networkSpeed.setNetworkSpeed(readSignalStrength());
                            break;
                        default:
                            networkSpeed.setNetworkType("Connected but undefined");
                    }
                    break;
                default:
                    networkSpeed.setNetworkType("Connected but undefined");
                    break;
            }


        } else {
            networkSpeed.setNetworkType("Not Connected");
        }
        return networkSpeed;
    }

    /**
     * read signal strength in dBm, -1 if unavailable
     */
    private int readSignalStrength() {
        // Looks only at the first entry of getAllCellInfo and returns its dBm for GSM, CDMA or LTE
        // cells; any other cell type or any thrown exception, for example a SecurityException,
        // gives -1.
        try {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // getAllCellInfo and the CellInfo classes exist only from API 17 (JELLY_BEAN_MR1), so
            // older devices return -1 straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                List<CellInfo> cellInfo = tm.getAllCellInfo();
                if (cellInfo != null && cellInfo.size() > 0) {
                    final CellInfo cellInfo1 = cellInfo.get(0);
                    if (cellInfo1 instanceof CellInfoGsm) {
                        CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo1;
                        return cellInfoGsm.getCellSignalStrength().getDbm();
                    } else if (cellInfo1 instanceof CellInfoCdma) {
                        CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo1;
                        return cellInfoCdma.getCellSignalStrength().getDbm();
                    } else if (cellInfo1 instanceof CellInfoLte) {
                        CellInfoLte cellInfoLte = (CellInfoLte) cellInfo1;
                        return cellInfoLte.getCellSignalStrength().getDbm();
                    } else {
                        return -1;
                    }

                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            return -1;
        }
        // Reached when the cell list is null or empty, which also yields -1.
        return -1;
    }
}
