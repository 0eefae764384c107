// Stand-in for the maker's image uploader SDK (common_uploader; not published), as app.res2.ImageUploader
// uses it: the transfer of a file to the cloud bucket (identity pool, region). The file is put on the
// storage service with S3's PUT Object (the served AWS S3 client, as uploader.UploadManager does), with
// the storage keys and address of the app's settings, under <folder>/<key_millis.ext>; its key is
// reported on the main thread.
package transfer

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.s3.S3ClientManager
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.PutObjectRequest
import com.solralio.partnersapp.app.util.AppSettings
import java.io.File
import java.util.concurrent.Executors

class UploadManager private constructor() {

    private var bucket: String? = null
    private val executor = Executors.newSingleThreadExecutor()

    fun initialize(context: Context, bucketName: String, poolId: String, region: String): UploadManager {
        bucket = bucketName
        ready = true
        return this
    }

    fun upload(request: UploadRequest) {
        val listener = request.listener ?: return
        val main = Handler(Looper.getMainLooper())
        val source = request.filePath?.let { File(it) }
        val bucketName = bucket
        if (source == null || !source.exists() || bucketName == null) {
            main.post { listener.failedUploading("File not found", request) }
            return
        }
        val settings = AppSettings.getInstance(request.context)
        val client = S3ClientManager.getInstance().init(settings.getAccessKey(), settings.getSecretKey())?.client
        if (client == null) {
            main.post { listener.failedUploading("No storage keys", request) }
            return
        }
        settings.getStorageEndpoint()?.let {
            // Another address than the region's holds the bucket in its path.
            client.setEndpoint(it)
            client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
        }
        executor.execute {
            val key = request.key + "_" + System.currentTimeMillis() + "." + source.extension
            try {
                val put = PutObjectRequest(bucketName, (request.folder ?: "") + "/" + key, source)
                if (request.isPublic) {
                    put.cannedAcl = CannedAccessControlList.PublicRead
                }
                client.putObject(put)
                main.post { listener.uploadingSuccess(key, request) }
            } catch (e: Exception) {
                main.post { listener.failedUploading(e.message, request) }
            }
        }
    }

    companion object {
        private val manager = UploadManager()
        private var ready = false

        fun isReady(): Boolean = ready

        fun getManager(): UploadManager = manager
    }
}
