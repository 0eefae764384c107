package com.solralio.partnersapp;

import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.shadows.ShadowChoreographer;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.test.TestDispatchers;

/**
 * The application under Robolectric (it picks this class by its name). Each test has a new main
 * looper: coroutines' main dispatcher and the screen's frame clock are set up for it. The device
 * runs with animations off, as phones used for tests do; a test that looks at an animation turns
 * them on. The app's singletons that hold the previous test's application are dropped. The
 * manifest's providers that a device creates before the application (Picasso's) are created here.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        // These singletons hold the previous test's application. They are cleared before
        // super.onCreate so they get rebuilt with this one.
        forget(app.prefs.AppConfig.class, "instance");
        forget(in.dortavel.license.LicenseManager.LicenseManagerHolder, common.LicenseStoreProvider.class, "instance");
        forget(in.dortavel.common_uploader.database.AppDatabase.class, "instance");
        forget(app.res2.ImageUploader.class, "instance");
        forget(model.ImageStore.class, "instance");
        // "ready" is reset so the uploader doesn't keep the previous test's bucket folder.
        setFlag(transfer.UploadManager.class, "ready", false);
        forget(transfer.UploadManager.Companion.getManager(), transfer.UploadManager.class, "bucket");
        // Created before super.onCreate, as a device creates manifest providers before the
        // application.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "com.solralio.partnersapp.com.squareup.picasso");
        super.onCreate();
        // Each test has a new main looper, so the main dispatcher is bound to this one.
        TestDispatchers.setMain(Dispatchers.INSTANCE, HandlerDispatcherKt.from(new Handler(Looper.getMainLooper())));
        // The frame clock is reset for the new looper.
        ShadowChoreographer.reset();
        // A scale of 0 turns animator durations off.
        Settings.Global.putFloat(getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
    }

    /** An instance field of a singleton holder object (a Kotlin companion). */
    private static void forget(Object holder, Class<?> declaring, String field) {
        try {
            java.lang.reflect.Field f = declaring.getDeclaredField(field);
            f.setAccessible(true);
            f.set(holder, null);
        } catch (ReflectiveOperationException e) {
            // A field that can't be found or set stops the application start instead of leaving
            // old state behind.
            throw new IllegalStateException(e);
        }
    }

    /** A flag of a singleton (the uploader's "ready" holds the previous test's bucket folder). */
    private static void setFlag(Class<?> holder, String field, boolean value) {
        try {
            java.lang.reflect.Field f = holder.getDeclaredField(field);
            f.setAccessible(true);
            f.setBoolean(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forget(Class<?> holder, String field) {
        try {
            java.lang.reflect.Field f = holder.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
