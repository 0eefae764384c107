package app.uploader

import android.content.Context
import app.listener.ImageSelectionListener
import uploader.CompressionQuality
import java.io.File

/**
 * One upload of the storage uploader (UploadManager): the file, the folder and name prefix it is
 * stored under, the metadata sent with it and the listener that hears the outcome. Uploading
 * later (async), compressing, recording the upload and deleting the local file are options, all
 * off unless set. Built with UploadRequestBuilder.
 */
class UploadRequest private constructor(builder: UploadRequestBuilder) {

    /**
     * Context is the only required value: build throws IllegalArgumentException when it was not
     * set.
     */
    val context: Context = builder.context ?: throw IllegalArgumentException("Context should not be null")
    val listener: ImageSelectionListener? = builder.listener
    val filePath: String? = builder.filePath
    /**
     * The builder's map itself, not a copy, so later changes to that map show here.
     */
    val metadata: HashMap<String, String>? = builder.metadata
    val folderName: String? = builder.folderName
    val fileNamePrefix: String? = builder.fileNamePrefix
    val appVersion: String? = builder.appVersion
    val isAsync: Boolean = builder.isAsync
    val isCompressionEnabled: Boolean = builder.isCompressionEnabled
    val quality: CompressionQuality = builder.quality
    val isDbSaveEnabled: Boolean = builder.isDbSaveEnabled
    val isDeleteLocalFile: Boolean = builder.isDeleteLocalFile
    val databaseName: String? = builder.databaseName

    /** The file's extension with its dot, for example ".jpg"; ".jpg" when the file has none. */
    val fileExtension: String
        get() = "." + File(filePath ?: "").extension.ifEmpty { "jpg" }

    /** Metadata is sent only when there is some. */
    val hasMetadata: Boolean
        get() = !metadata.isNullOrEmpty()

    /** The compressed copy of the file, once compressAndUpload made one. */
    var compressedPath: String? = null

    /** The name the file got in its folder, once the upload started. */
    var uploadKey: String? = null

    /**
     * Every value starts null or off, with quality HIGH; build reads them once, so later builder
     * calls leave a built request unchanged.
     */
    class UploadRequestBuilder {
        internal var context: Context? = null
        internal var listener: ImageSelectionListener? = null
        internal var filePath: String? = null
        internal var metadata: HashMap<String, String>? = null
        internal var folderName: String? = null
        internal var fileNamePrefix: String? = null
        internal var appVersion: String? = null
        internal var isAsync = false
        internal var isCompressionEnabled = false
        internal var quality = CompressionQuality.HIGH
        internal var isDbSaveEnabled = false
        internal var isDeleteLocalFile = false
        internal var databaseName: String? = null

        /**
         * Each setter returns the builder for chaining; passing null clears the value.
         */
        fun context(context: Context?) = apply { this.context = context }

        /**
         * Sets fileNamePrefix, the prefix of the name the file is stored under.
         */
        fun keyFilePrefix(prefix: String?) = apply { this.fileNamePrefix = prefix }

        fun filePath(path: String?) = apply { this.filePath = path }

        fun listener(listener: ImageSelectionListener?) = apply { this.listener = listener }

        fun metadata(metadata: HashMap<String, String>?) = apply { this.metadata = metadata }

        fun folder(folder: String?) = apply { this.folderName = folder }

        fun version(version: String?) = apply { this.appVersion = version }

        fun build(): UploadRequest = UploadRequest(this)
    }
}
