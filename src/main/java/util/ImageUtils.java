package util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The files of the camera labeling screen: a picked image's file and a captured photo set upright.
 */
public class ImageUtils {

    /**
     * The file of a picked image: a "file:" address's path, the media store's file of a content
     * address, or else a copy of its content in the cache folder; null when it can't be read.
     */
    public static String getPathFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A provider without the DATA column, with a null value there, or one that throws, falls
        // through to the copy below.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 when the provider has no such column.
                if (index != -1 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // not a media store address: copied below
        }
        // Each call here makes a new file named picked_...jpg in the cache folder, whatever the
        // content's type.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            File out = File.createTempFile("picked_", ".jpg", context.getCacheDir());
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int count;
                // Copies 8 KB at a time until the stream ends.
                while ((count = in.read(buffer)) > 0) {
                    os.write(buffer, 0, count);
                }
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            // Any read or write failure of the copy gives null.
            return null;
        }
    }

    /**
     * Turns a photo the camera saved upright, as its EXIF orientation says, and saves it again at
     * the same path; the path is returned (unchanged when the photo needs no turning or can't be
     * read).
     */
    public static String prepareCapturedImage(Context context, String path) {
        if (path == null) {
            return null;
        }
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations count; mirrored orientations give 0 and leave the
            // photo as it is.
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees == 0) {
                return path;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return path;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // For 90 and 270 the width and height swap; filtering smooths the turned pixels.
            Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // Overwrites the camera's file at JPEG quality 90; Bitmap.compress writes no EXIF, so
            // the turn is not applied twice by a viewer.
            try (OutputStream os = new FileOutputStream(path)) {
                upright.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
        } catch (IOException e) {
            // left as the camera saved it
        }
        return path;
    }
}
