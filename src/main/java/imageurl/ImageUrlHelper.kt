package imageurl

import android.content.Context

/**
 * Builds the address of an image the server names: the image base address, then the name.
 */
class ImageUrlHelper {
    companion object {
        fun getImageUrl(context: Context, baseUrl: String, imageName: String): String =
            baseUrl.trimEnd('/') + "/" + imageName.trimStart('/')
    }
}
