// Stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection (firebase-perf is not
// served): instrument hands the connection back unchanged, so nothing is measured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /** The connection to measure; returned as it is. */
    public static Object instrument(Object connection) {
        // Firebase wraps HTTP connections here to time their requests; this stub never does.
        return connection;
    }
}
