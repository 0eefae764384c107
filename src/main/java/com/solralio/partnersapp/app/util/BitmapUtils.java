package com.solralio.partnersapp.app.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;

import androidx.exifinterface.media.ExifInterface;

import com.solralio.partnersapp.MainApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files and paths for the photos the screens take or pick.
 */
public class BitmapUtils {

    private static final BitmapUtils INSTANCE = new BitmapUtils();

    public static BitmapUtils getInstance() {
        return INSTANCE;
    }

    /** True for a web address (http or https), which must be downloaded rather than decoded. */
    public boolean isUrl(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** A new empty JPEG file, named by the time, in the app's pictures folder. */
    public File createImageFile() throws IOException {
        // Locale.US keeps the digits ASCII in any device language. createTempFile adds a random
        // part after the trailing "_", so two photos taken in the same second still get separate
        // files.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_";
        File dir = MainApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null when shared storage is unavailable. The photo then goes
        // to internal storage.
        if (dir == null) {
            dir = MainApplication.getAppContext().getFilesDir();
        }
        return File.createTempFile(name, ".jpg", dir);
    }

    /** The file as a "file:" address; its path part is the file's absolute path. */
    public String getFilePath(File file) {
        return "file:" + file.getAbsolutePath();
    }

    /**
     * Decodes the image file at path, sampled down to about the given size (0 keeps the image's
     * own) and turned upright by its EXIF orientation; null when it can't be decoded.
     */
    public Bitmap loadOrientedBitmap(String path, int width, int height) {
        Bitmap bitmap = AppUtils.decodeScaledBitmap(MainApplication.getAppContext(), path, width, height);
        if (bitmap == null) {
            return null;
        }
        int degrees;
        try {
            // The orientation is read from the file at path, since the decoded bitmap carries no
            // EXIF. Mirrored orientations and unreadable EXIF return the bitmap unrotated.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The rotated copy swaps width and height at 90° and 270°, and filtering smooths the
        // result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
