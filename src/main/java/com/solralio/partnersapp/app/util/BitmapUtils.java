package com.solralio.partnersapp.app.util;

import android.os.Environment;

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
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_";
        File dir = MainApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = MainApplication.getAppContext().getFilesDir();
        }
        return File.createTempFile(name, ".jpg", dir);
    }

    /** The file as a "file:" address; its path part is the file's absolute path. */
    public String getFilePath(File file) {
        return "file:" + file.getAbsolutePath();
    }
}
