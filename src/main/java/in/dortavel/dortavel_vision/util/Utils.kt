/*
 * Launches the camera app to capture a photo into a fresh JPEG in the app's external pictures
 * directory and returns that file's path. dispatchTakePictureIntent first checks that a camera
 * activity exists, then asks createImageFile for a temp file. It reads a FileProvider authority
 * from the app's manifest metadata and passes the resulting content URI as the output target. It
 * returns null when any of those steps fails.
 */
package `in`.dortavel.dortavel_vision.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.Keep
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Keep
@Throws(IOException::class)
private fun createImageFile(context: Context, name: String): File {
    // Create an image file name
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    // createTempFile appends random digits and the suffix, giving name, yyyyMMdd_HHmmss, an
    // underscore, digits and .jpg, so calls within the same second still differ.
    val imageFileName = name + timeStamp + "_"
    val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    return File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir      /* directory */
    )
}

@Keep
fun dispatchTakePictureIntent(activity: Activity, fileName: String, requestCode: Int): String? {
    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    // Ensure that there's a camera activity to handle the intent
    if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
        // Create the File where the photo should go
        var photoFile: File? = null
        // An IOException is swallowed, leaving photoFile null so the function returns null.
        try {
            photoFile = createImageFile(activity, fileName)
        } catch (ex: IOException) {
            // Error occurred while creating the File
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            val authority: String? = try {
                val ai = activity.packageManager
                        .getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
                // The FileProvider authority comes from a manifest meta-data entry named
                // authority; a missing entry gives null, and a missing bundle throws and is caught
                // below.
                ai.metaData.getString("authority")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (authority == null) {
                return null
            }
            // The camera app receives a content URI instead of the raw path and writes the JPEG
            // through it.
            val photoURI: Uri = FileProvider.getUriForFile(activity,
                    authority, photoFile)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            activity.startActivityForResult(takePictureIntent, requestCode)
            // The absolute file path is returned; the content URI is not.
            return photoFile!!.absolutePath
        }
    }
    return null
}
