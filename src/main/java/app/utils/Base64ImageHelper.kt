package app.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

object Base64ImageHelper {

    private fun decodeBase64Bitmap(base64String: String): Bitmap? {

        // Throws IllegalArgumentException if the string is not valid Base64.
        val decodedString = Base64.decode(base64String, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
    }

    private fun downscaleBase64Image(base64image: String): String {

        val byteInput = base64image.toByteArray()
        val decodedString = Base64.decode(byteInput, Base64.DEFAULT)
        val options = BitmapFactory.Options()

        // decodeByteArray returns null for bytes it cannot decode; those are returned unchanged.
        val bmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size, options)
            ?: return base64image

        // Images up to 400 px on both sides are returned unchanged, without re-encoding.
        if (bmp.height <= 400 && bmp.width <= 400) {
            return base64image
        }

        // Anything larger becomes exactly 640x480 whatever its proportions, so a 1200x300 image
        // also ends up 640x480.
        val decodedByte = Bitmap.createScaledBitmap(bmp, 640, 480, false)

        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect.
        decodedByte.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)

        val byteArray = byteArrayOutputStream.toByteArray()

        System.gc()

        return Base64.encodeToString(
            byteArray,
            Base64.NO_WRAP
        )
    }

    /**
     * A large image is decoded, scaled, re-encoded as PNG and then decoded again; null when the
     * bytes are no image.
     */
    fun decodeImage(base64String: String): Bitmap? {
        return decodeBase64Bitmap(downscaleBase64Image(base64String))
    }
}
