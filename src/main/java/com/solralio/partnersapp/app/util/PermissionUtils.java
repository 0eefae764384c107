/*
 * Runtime-permission helpers: permission checks and requests guarded against old Android versions
 * and null input, a shortcut to the app's settings page, and a camera request that falls back to a
 * settings dialog once the system will no longer prompt.
 */
package com.solralio.partnersapp.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ui.DialogActionListener;
import ui.DialogHelper;

public class PermissionUtils {
    /**
     * Below API 23 permissions are granted at install, so this returns true before even checking
     * the arguments; a null or blank name gives false.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (context == null || permission == null || permission.trim().isEmpty()) {
            return false;
        }

        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer reaches the activity's onRequestPermissionsResult with resultCode as the request
     * code; nothing is asked without an activity or with an empty list.
     */
    public static void requestPermissions(@Nullable Activity activity, String[] permissions, int resultCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (activity == null || permissions == null || permissions.length == 0) {
            return;
        }
        activity.requestPermissions(permissions, resultCode);
    }

    /**
     * Unlike isPermissionGranted, there is no version or null guard here, so activity must not be
     * null.
     */
    public static boolean hasCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void openAppSettings(Activity activity) {
        if (activity == null) return;
        Intent i = new Intent();
        i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(i);
    }
    /**
     * Static and not persisted, so it resets when the process restarts, and the next request goes
     * to the system prompt again.
     */
    private static boolean cameraPermissionRequested;

    /**
     * When the permission was already requested and no rationale should be shown (which also covers
     * "don't ask again"), the user is sent to app settings. Otherwise the permission is requested with
     * request code 11.
     */
    public static void requestCameraPermission(final Activity activity) {
        // The rationale flag is false both before the first request and after "don't ask again",
        // so cameraPermissionRequested is what tells the two apart.
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                activity, Manifest.permission.CAMERA);
        if (!showRationale && cameraPermissionRequested) {
            // Confirming opens the settings page; cancelling does nothing.
            DialogHelper.showOptionsDialog(activity, "", "Permission for camera denied from setting.Please enable.", true, new DialogActionListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }

                @Override
                public void onConfirm(DialogInterface dialog) {
                    openAppSettings(activity);
                }
            });
        } else {
            cameraPermissionRequested = true;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                    11);
        }
    }

}
