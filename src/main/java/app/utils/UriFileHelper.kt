/*
 * Turns content URIs into local data. One method reads a URI's display name, and the other copies
 * the URI's bytes into a file under the app's external "temp" directory on a background thread.
 * The copy returns at once and reports its outcome only through log lines.
 */
package app.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread

class UriFileHelper(val context: Context){

    fun getDisplayName(uri: Uri): String {

        // This fallback is used when the query returns no cursor or no rows; a missing
        // DISPLAY_NAME column throws IllegalArgumentException.
        var filename = System.currentTimeMillis().toString()

        val cursor = context.getContentResolver().query(uri, null, null, null, null)
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst()
            filename = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
            cursor.close()
        }

        return filename
    }

    fun copyToTempFile(uri: Uri,fileName : String) {


        thread {

            val inputStream = context.getContentResolver().openInputStream(uri);

            val rootDir = context.getExternalFilesDir("temp")

            var file: File?

            if (inputStream != null && rootDir != null) {

                file = File(rootDir.toString() + "/"+ fileName)
                // Rejects names that resolve outside the temp directory, for example "../x".
                if (!file.canonicalPath.startsWith(rootDir.canonicalPath + File.separator)) {
                    inputStream.close()
                    Log.d("file", "Copy file into " + rootDir + " failed: invalid file name.")
                    return@thread
                }
                val out = FileOutputStream(file)
                val `in` = BufferedInputStream(inputStream)
                val buffer = BufferedOutputStream(out)
                val buffer_size = 1024
                val bytes = ByteArray(buffer_size)

                var count = bytes.size
                // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                // stream.
                while (`in`.read(bytes).also { count = it } > 0) {
                    buffer.write(bytes, 0, count)
                    buffer.flush()
                }
                buffer.close()
                out.close()
                `in`.close()

                Log.d("file", "Copy file into " + rootDir + " succeeded.")
            }

        }
    }

}
