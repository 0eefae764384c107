package com.solralio.partnersapp;

import android.app.Application;
import android.content.Context;

import ui.ImageRequest;

/**
 * The application: holds the process-wide context that helpers reach statically, and sets up the
 * shared helpers before any screen starts.
 */
public class MainApplication extends Application {

    /**
     * All four fields are set together in onCreate and stay null before it runs; a and context
     * alias instance and appContext.
     */
    public static MainApplication instance;
    public static MainApplication a;
    public static Context appContext;
    public static Context context;

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context a() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        a = this;
        appContext = getApplicationContext();
        context = appContext;
        // Runs after the static context is set, so helpers reached from ImageRequest can already
        // use it.
        ImageRequest.init(appContext);
    }
}
