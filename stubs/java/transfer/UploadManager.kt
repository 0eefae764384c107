// Stand-in for the maker's image uploader SDK (common_uploader; not published), as app.res2.ImageUploader
// uses it: the transfer of a file to the cloud bucket (identity pool, region). The cloud can't be
// reached here, so the bucket is a folder of the app's files: a file is copied to
// <files>/buckets/<bucket>/<folder>/<key_millis.ext> and its key reported, on the main thread.
package transfer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.Executors

class UploadManager private constructor() {

    private var bucket: File? = null
    private val executor = Executors.newSingleThreadExecutor()

    fun initialize(context: Context, bucketName: String, poolId: String, region: String): UploadManager {
        bucket = File(context.filesDir, "buckets/$bucketName")
        ready = true
        return this
    }

    fun upload(request: UploadRequest) {
        val listener = request.listener ?: return
        val main = Handler(Looper.getMainLooper())
        val source = request.filePath?.let { File(it) }
        val root = bucket
        if (source == null || !source.exists() || root == null) {
            main.post { listener.failedUploading("File not found", request) }
            return
        }
        executor.execute {
            val key = request.key + "_" + System.currentTimeMillis() + "." + source.extension
            try {
                source.copyTo(File(File(root, request.folder ?: ""), key), overwrite = true)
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
