package com.solralio.partnersapp.app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Paths of the images the gallery hands back.
 */
public class UriUtils {

    /**
     * The file path of a picked image: the DATA column of its content address, the address's own
     * path when the resolver has no cursor for it, or null when the cursor has no DATA column.
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        // A file address already holds the path, so no resolver query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        String path = null;
        // An empty cursor also gives null.
        if (cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // getColumnIndex gives -1 when the provider has no DATA column.
            if (index != -1) {
                path = cursor.getString(index);
            }
        }
        cursor.close();
        return path;
    }
}
