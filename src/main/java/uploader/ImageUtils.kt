package uploader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/** Image files of the uploads: their compressed copies and their removal. */
object ImageUtils {

    /**
     * Writes the image at path as a JPEG of the given quality (0 to 100) in the cache folder and
     * returns that file's path; null when the image can't be read.
     */
    @JvmStatic
    fun compressImage(context: Context?, path: String?, quality: Int): String? {
        if (context == null || path == null) return null
        val bitmap: Bitmap = BitmapFactory.decodeFile(path) ?: return null
        val out = File(context.cacheDir, "compressed_" + File(path).name)
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return out.path
    }

    @JvmStatic
    fun deleteFile(path: String?) {
        File(path!!).delete()
    }
}
