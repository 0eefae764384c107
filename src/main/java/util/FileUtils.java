package util;

import android.content.Context;
import android.net.Uri;

/**
 * Files of the documents the pick-up SDK captures.
 */
public class FileUtils {

    /**
     * The file path of a capture: the camera's output is given as a "file:" address, a plain path
     * stays as it is; null when it names no file.
     */
    public static String toFilePath(Context context, String path) {
        if (path == null) {
            return null;
        }
        Uri uri = Uri.parse(path);
        // No scheme: a plain path such as "/sdcard/a.jpg" is returned as given; "content:" and
        // other schemes give null.
        if (uri.getScheme() == null) {
            return path;
        }
        return "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }
}
