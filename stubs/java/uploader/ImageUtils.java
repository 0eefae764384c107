// Stand-in for the maker's image uploader SDK (common_uploader; not published), as app.res2.ImageUploader uses it:
// the file work before an upload (compressing, copying, saving a picture, reading, deleting).
package uploader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ImageUtils {

    /** The image written again as a JPEG of the given quality in the cache; the path given when it can't be read. */
    public static String compressImage(Context context, String path, int quality) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        File out = File.createTempFile("upload_", ".jpg", context.getCacheDir());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        return out.getAbsolutePath();
    }

    public static File createPdfFile(Context context) throws IOException {
        return File.createTempFile("upload_", ".pdf", context.getCacheDir());
    }

    public static String copyFile(File source, File target) throws IOException {
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return target.getAbsolutePath();
    }

    public static String saveBitmapAsPng(Context context, Bitmap bitmap, int quality) throws IOException {
        File out = File.createTempFile("upload_", ".png", context.getCacheDir());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, stream);
        }
        return out.getAbsolutePath();
    }

    /** The file's bytes; null when it can't be read. */
    public static byte[] readFileBytes(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}
