/*
 * Reads metadata and content of a content Uri through the ContentResolver of the Context passed at
 * construction. Name and size are read from the first row of a provider query, the extension is
 * cut from that name, and the content is read fully into memory and returned as single-line
 * Base64. Methods return null when the resolver yields no cursor or stream.
 */
package com.lantelio.base.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    private final String TAG = Util.getLogTag(this);
    private Context context;

    public FileUtil(Context context) {
        this.context = context;
    }

    @Nullable
    public String getFileName(@NonNull Uri uri) throws IllegalStateException {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            Log.e(TAG, "getFileName: Cursor returned for current uri was null.");
            return null;
        }
        cursor.moveToFirst();
        String fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
        cursor.close();

        return fileName;
    }

    @Nullable
    public String getFileExtension(@NonNull Uri uri) throws IllegalStateException {
        String fileName = getFileName(uri);
        if (fileName != null) {
            // The regex escapes the dot, so the name splits on literal dots and the last piece is
            // kept: "a.tar.gz" gives "gz", and a name with no dot comes back whole.
            String[] sourceSplit = fileName.split("\\.");
            return sourceSplit[sourceSplit.length - 1];
        }
        return null;
    }

    @Nullable
    public Long getFileSize(@NonNull Uri uri) throws IllegalStateException {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            Log.e(TAG, "getFileSize: Cursor returned for current uri was null.");
            return null;
        }
        cursor.moveToFirst();
        long fileSize = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
        cursor.close();

        return fileSize;
    }

    @Nullable
    public String convertUriToBase64(@NonNull Uri uri) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                Log.e(TAG, "convertUriToBase64: Input stream was null for given uri");
                return null;
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Reads in 8192-byte chunks and writes only the count actually read each time, since
            // the final chunk is usually partial.
            byte[] chunk = new byte[8192];
            int read;
            while ((read = inputStream.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            byte[] data = buffer.toByteArray();
            // NO_WRAP leaves out line breaks, so the whole encoding comes back as one line.
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (IOException ex) {
            ex.printStackTrace();
            Log.e(TAG, "convertUriToBase64: Some exception occurred.", ex);
        }
        return null;
    }
}
