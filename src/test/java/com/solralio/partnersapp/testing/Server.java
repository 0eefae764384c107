package com.solralio.partnersapp.testing;

import app.prefs.AppConfig;
import backend.Backend;

/** Starts the backend stand-in on a free port and points the app at it. */
public final class Server {

    private Server() {
    }

    public static Backend start() {
        try {
            Backend backend = new Backend().start(0);
            pointAppAt(backend.port());
            // The phone has played the introduction video (a test of the video sets it unplayed).
            AppConfig.getInstance().putLong("ps_intro_play_time", 1L);
            return backend;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The settings that replace the strings cas_url and apiUrl. */
    public static void pointAppAt(int port) {
        AppConfig.getInstance().putString("ps_cas_url", "http://cas." + Backend.DOMAIN + ":" + port);
        AppConfig.getInstance().putString("ps_api_url", Backend.DOMAIN + ":" + port);
    }
}
