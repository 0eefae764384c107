package uploader

import android.content.Context
import listeners.ImageListener

/**
 * One image upload: the file, the folder and name prefix it is stored under, the metadata sent
 * with it and the listener that hears the outcome. Built with UploadRequestBuilder.
 */
class UploadRequest private constructor(builder: UploadRequestBuilder) {

    /**
     * Each value is read from the builder once, at build; reassigning a builder field later leaves
     * this request as it was.
     */
    val context: Context? = builder.context
    val fileNamePrefix: String? = builder.fileNamePrefix
    val filePath: String? = builder.filePath
    val listener: ImageListener? = builder.listener
    val metadata: HashMap<String, String>? = builder.metadata
    val folderName: String? = builder.folderName
    val appVersion: String? = builder.appVersion
    val isPublic: Boolean = builder.isPublic

    /** The name the file got in its folder, once the upload started. */
    var uploadKey: String? = null

    /**
     * Nothing is required here and build checks nothing; UploadManager.upload refuses or fails
     * requests without a listener, context, path or folder.
     */
    class UploadRequestBuilder {
        internal var context: Context? = null
        internal var fileNamePrefix: String? = null
        internal var filePath: String? = null
        internal var listener: ImageListener? = null
        internal var metadata: HashMap<String, String>? = null
        internal var folderName: String? = null
        internal var appVersion: String? = null
        /**
         * Private unless setPublic(true): only then is the stored object given public read.
         */
        internal var isPublic: Boolean = false

        fun context(context: Context?) = apply { this.context = context }

        fun fileNamePrefix(prefix: String?) = apply { this.fileNamePrefix = prefix }

        fun filePath(path: String?) = apply { this.filePath = path }

        fun listener(listener: ImageListener?) = apply { this.listener = listener }

        /**
         * Each pair is sent as user metadata of the stored object.
         */
        fun metadata(metadata: HashMap<String, String>?) = apply { this.metadata = metadata }

        fun folderName(folder: String?) = apply { this.folderName = folder }

        fun appVersion(version: String?) = apply { this.appVersion = version }

        /** A public file can be read by anyone with its address (the app shows it by URL). */
        fun setPublic(isPublic: Boolean) = apply { this.isPublic = isPublic }

        fun build(): UploadRequest = UploadRequest(this)
    }
}
