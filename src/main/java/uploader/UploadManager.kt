package uploader

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.s3.S3ClientManager
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.services.s3.model.PutObjectRequest
import com.solralio.partnersapp.app.util.AppSettings
import java.io.File
import java.util.concurrent.Executors

/**
 * Uploads images to the storage bucket (S3) with the storage keys the login gave: each file goes
 * to folder/prefix_millis.ext, and the request's listener hears the outcome on the main thread.
 * One manager per process, set up once with init; the storage address of the app's settings is
 * read at each upload.
 */
class UploadManager private constructor() {

    private var bucketName: String? = null
    /**
     * One background thread, so uploads run one at a time in the order upload was called.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Listener calls are posted here so they reach the main thread whatever thread called upload.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Sets up the S3 client with the keys and the bucket. Returns null when a key or the bucket
     * is missing.
     */
    fun init(context: Context?, accessKey: String?, secretKey: String?, bucketName: String?): UploadManager? {
        // A null context or empty bucket leaves the manager as it was; a null from the S3 client's
        // init refuses too.
        if (context == null || TextUtils.isEmpty(bucketName)) {
            return null
        }
        S3ClientManager.getInstance().init(accessKey, secretKey) ?: return null
        this.bucketName = bucketName
        // Set only after the client and bucket are in place, so isInitialized never reports a half
        // set-up manager.
        initialized = true
        return this
    }

    /**
     * Starts the upload in the background. A request without a listener or a context is refused;
     * a missing file path or folder is reported to the listener as a failure.
     */
    @Throws(Exception::class)
    fun upload(request: UploadRequest?) {
        if (request == null) {
            throw Exception("Request should not be null")
        }
        val listener = request.listener ?: throw Exception("listener should not be null")
        // Without a context the request is dropped: nothing is thrown and the listener hears
        // nothing.
        if (request.context == null) {
            return
        }
        if (TextUtils.isEmpty(request.filePath)) {
            // Every outcome, here and from the background, calls completeUploading before the
            // success or failure.
            listener.completeUploading()
            listener.failedUploading("File path should not be null", request)
            return
        }
        if (TextUtils.isEmpty(request.folderName)) {
            listener.completeUploading()
            listener.failedUploading("Folder name should not be empty", request)
            return
        }
        val file = File(request.filePath!!)
        // A name with no dot gets "jpg"; "scan.v2.png" gives "png".
        val extension = file.name.substringAfterLast('.', "jpg")
        // For example prefix "img" at millis 1234 gives "img_1234.jpg".
        val key = request.fileNamePrefix + "_" + System.currentTimeMillis() + "." + extension
        // Set before the put runs, so a failed request still carries the key it was tried under.
        request.uploadKey = key
        // Captured now: a later init with another bucket doesn't move an upload already queued.
        val bucket = bucketName
        val client = S3ClientManager.getInstance().client
        // The shared client is changed before the task is queued; with no storage address the
        // client keeps whatever endpoint it had.
        AppSettings.getInstance(request.context).getStorageEndpoint()?.let {
            // Another address than the region's holds the bucket in its path.
            client.setEndpoint(it)
            client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
        }
        executor.execute {
            try {
                val metadata = ObjectMetadata()
                request.metadata?.forEach { (name, value) -> metadata.addUserMetadata(name, value) }
                // The object's key is folder/key, for example "docs/img_1234.jpg".
                val put = PutObjectRequest(bucket, request.folderName + "/" + key, file).withMetadata(metadata)
                if (request.isPublic) {
                    put.cannedAcl = CannedAccessControlList.PublicRead
                }
                client.putObject(put)
                mainHandler.post {
                    listener.completeUploading()
                    listener.uploadingSuccess(key, request)
                }
            } catch (e: Exception) {
                // Any exception of the put ends as failedUploading with its message, which may be
                // null.
                Log.e("UploadManager", "Upload failed", e)
                mainHandler.post {
                    listener.completeUploading()
                    listener.failedUploading(e.message, request)
                }
            }
        }
    }

    companion object {

        private var instance: UploadManager? = null
        /**
         * One flag for the process; it stays true once an init succeeded.
         */
        private var initialized = false

        /** True once init set the manager up with its keys. */
        @JvmStatic
        fun isInitialized(): Boolean = initialized

        @JvmStatic
        @Synchronized
        fun getInstance(): UploadManager {
            // Synchronized so two threads can't each create a manager.
            if (instance == null) {
                instance = UploadManager()
            }
            return instance!!
        }
    }
}
