package imageurl

import android.content.Context

/**
 * Builds the address of an image the server names: the image base address, then the name.
 */
class ImageUrlHelper {
    companion object {
        /**
         * Joins with exactly one slash: "b/" and "/a.png" give "b/a.png".
         */
        fun getImageUrl(context: Context, baseUrl: String, imageName: String): String =
            baseUrl.trimEnd('/') + "/" + imageName.trimStart('/')

        /** Whether an image is named: it needs a base address and a file name. */
        fun hasImage(baseUrl: String?, imageUri: String?, imageName: String?): Boolean =
            !baseUrl.isNullOrBlank() && !imageName.isNullOrBlank()

        /**
         * The address of an image in one of its folders (e.g. "thumb"): base address, the image's
         * path, the folder, the file name.
         */
        fun buildUrl(context: Context, baseUrl: String?, imageUri: String?, imageName: String, folder: String): String {
            // A blank path adds nothing. Otherwise its slashes are trimmed and one is added: uri
            // "/p/", folder "thumb", name "a.jpg" give "p/thumb/a.jpg".
            val path = if (imageUri.isNullOrBlank()) "" else imageUri.trim('/') + "/"
            // A null base becomes "", so the result starts with "/".
            return getImageUrl(context, baseUrl ?: "", path + folder + "/" + imageName)
        }
    }
}
