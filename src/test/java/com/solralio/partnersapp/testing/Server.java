package com.solralio.partnersapp.testing;

import app.prefs.AppConfig;
import backend.Backend;

/** Starts the backend stand-in on a free port and points the app at it. */
public final class Server {

    private Server() {
    }

    public static Backend start() {
        try {
            // Port 0 lets the system pick a free port, which port() then reports.
            Backend backend = new Backend().start(0);
            // The app is pointed at the backend before any screen is built.
            pointAppAt(backend.port());
            // The tests' seed: no introduction video, no agent selfie and the day's feedback given
            // (their tests undo it).
            backend.deals.legoConfig().remove("video_id");
            backend.deals.legoConfig().remove("functionality_list");
            // Four deals, 9301 to 9304, are included.
            for (int deal = 9301; deal <= 9304; deal++) {
                backend.lists.find("targets", "di", deal).add("feedback", new com.google.gson.JsonObject());
            }
            return backend;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The settings that replace the strings cas_url and apiUrl. */
    public static void pointAppAt(int port) {
        // The CAS address carries the http scheme, while the API address is host and port only.
        AppConfig.getInstance().putString("ps_cas_url", "http://cas." + Backend.DOMAIN + ":" + port);
        AppConfig.getInstance().putString("ps_api_url", Backend.DOMAIN + ":" + port);
    }
}
