/*
 * Uploads files to S3 through Amplify and records uploads in a local database. A caller gets the
 * shared instance from getOrCreate and calls initAmplify once, which patches the bundled Amplify
 * JSON and configures the auth and storage plugins. It then calls uploadFile or compressAndUpload
 * for each request. When isAsync is false, an Amplify upload starts and the companion callbacks
 * report to the request's listener. When isAsync is true, the request is only saved as a database
 * row and reported as successful at once.
 */
package app.uploader

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.listener.ImageSelectionListener
import app.resources.extra.AmplifyConfigIds
import app.resources.extra.LogsStrings
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.amplifyframework.storage.result.StorageTransferProgress
import com.amplifyframework.storage.result.StorageUploadFileResult
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.amplifyframework.storage.s3.configuration.AWSS3StoragePluginConfiguration
import `in`.dortavel.common_uploader.database.AppDatabase
import org.json.JSONObject
import upload.imagedb.ImageItemEntity
import upload.imagedb.UploadRecordDao
import uploader.CompressionQuality
import uploader.ImageUtils
import java.io.File

class UploadManager private constructor() {

    /**
     * Reads the raw Amplify config and overwrites the S3 bucket and region and the Cognito
     * identity pool id and region. A missing key makes JSONObject.get throw JSONException, and a
     * value that is not an object throws ClassCastException. The context must not be null.
     */
    private fun buildAmplifyConfig(context: Context?,bucketName : String,pollId : String,region : String): JSONObject {

        val inputStream = context!!.resources
            .openRawResource(AmplifyConfigIds.amplifyconfiguration)

        val jsonObject =  inputStream
            .bufferedReader()
            .use { it.readText() }

        val jsonConfig = JSONObject(jsonObject)

        val storage = jsonConfig["storage"] as JSONObject

        val plugins = storage["plugins"] as JSONObject

        val s3Plugin = plugins["awsS3StoragePlugin"] as JSONObject

        s3Plugin.put("bucket", bucketName)
        s3Plugin.put("region", region)

        val auth = jsonConfig["auth"] as JSONObject

        val plugin = auth["plugins"] as JSONObject

        val cognitoPlugin = plugin["awsCognitoAuthPlugin"] as JSONObject

        val credentialsProvider = cognitoPlugin["CredentialsProvider"] as JSONObject

        val cognitoIdentity = credentialsProvider["CognitoIdentity"] as JSONObject

        val identityDefault = cognitoIdentity["Default"] as JSONObject

        identityDefault.put("PoolId", pollId)

        identityDefault.put("Region", region)

        return jsonConfig
    }

    /**
     * Inserts one row that links the request's local file path to the server path passed in as
     * filePath, with keyTemp as the image name.
     */
    private fun saveUploadRecord(
        filePath: String,
        config: UploadRequest,
        keyTemp: String
    ) {
        val database = AppDatabase.getDatabase(config.context,config.databaseName)

        val entity = ImageItemEntity()
        entity.imageLocalPath = config.filePath
        entity.imageServerPath = filePath
        entity.isAsyncUpload = config.isAsync
        entity.imageName = keyTemp

        UploadRecordDao.insertImageItem(database, entity)
    }

    /**
     * Returns null without touching Amplify when an argument is empty, checked in the order
     * bucket, pool id, region. Otherwise it returns this even if configuration fails; only a
     * successful configure sets amplifyInitialized to true.
     */
    fun initAmplify(context : Context?,bucketName: String,pollId : String,region : String): UploadManager? {

        if (bucketName.isEmpty()) {
            print("Bucket name can't be empty")
            return null
        }
        if (pollId.isEmpty()) {
            print("Poll Id can't be empty")
            return null
        }
        if (region.isEmpty()) {
            print("Region can't be empty")
            return null
        }

        // Built outside the try, so an unreadable or malformed config throws to the caller instead
        // of being logged.
        val config = buildAmplifyConfig(context,bucketName,pollId,region)
        try {
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSS3StoragePlugin())
            Amplify.addPlugin(AWSS3StoragePlugin(AWSS3StoragePluginConfiguration.invoke(StoragePluginConfigurer::configure)))
            val amplifyConfiguration = AmplifyConfiguration.fromJson(config)
            Amplify.configure(amplifyConfiguration, context!!)
            amplifyInitialized = true
            Log.i("MyAmplifyApp", "Initialized Amplify")
        } catch (error: Exception) {
            Log.e("MyAmplifyApp", "Could not initialize Amplify", error)
        }

        return this
    }

    @Throws(Exception::class)
    fun uploadFile(uploadRequest: UploadRequest?): UploadRequest? {

        // A null request or listener throws, and a null context returns null silently. An empty
        // file path or folder name is reported through failedUploading before returning null.
        if (uploadRequest == null) {
            throw Exception("Config should not be null")
        }
        if (uploadRequest.context == null) {
            return null
        }
        val listener = uploadRequest.listener
        if (listener == null) {
            throw Exception("listener should not be null")
        }

        val filePath = uploadRequest.filePath
        val metadata = uploadRequest.metadata

        if (TextUtils.isEmpty(filePath)) {
            listener.failedUploading(
                "File path should not be null",
                uploadRequest
            )
            return null
        }

        if (TextUtils.isEmpty(uploadRequest.folderName)) {
            listener.failedUploading(
                uploadRequest.context.getString(LogsStrings.common_uploader_folder_name_empty),
                uploadRequest
            )
            return null
        }

        val folderName = uploadRequest.folderName + "/"

        var filesMetaDataHashMap: HashMap<String, String>? = HashMap()
        if (metadata != null) {
            filesMetaDataHashMap = uploadRequest.metadata
        }

        // Example: folderName "docs", fileNamePrefix "img", fileExtension ".jpg" and a clock of
        // 1234 give s3IdentityId "img_1234.jpg" and key "docs/img_1234.jpg".
        val s3IdentityId = uploadRequest.fileNamePrefix + "_" + System.currentTimeMillis() + uploadRequest.fileExtension

        // Async requests are not sent to S3 here. The folder-qualified server path is saved and
        // reported as a success straight away, and an exception in this block is dropped while the
        // request is still returned.
        if (uploadRequest.isAsync) {

            try {
                val serverPath = uploadRequest.folderName + "/"+ s3IdentityId
                saveUploadRecord(serverPath, uploadRequest, s3IdentityId)

                listener.completeUploading()

                listener.uploadingSuccess(
                    serverPath,
                    uploadRequest
                )
            }catch (e : Exception){

            }

            return uploadRequest
        } else {

            val key = folderName + s3IdentityId

            // Metadata options mark the file PUBLIC; without hasMetadata the default options are
            // used and the metadata map is not passed on.
            val options = if (uploadRequest.hasMetadata) {
                StorageUploadFileOptions.builder()
                    .accessLevel(StorageAccessLevel.PUBLIC)
                    .metadata(filesMetaDataHashMap!!)
                    .build()
            } else {
                StorageUploadFileOptions.defaultInstance()
            }

            // Amplify performs the transfer in the background, so these callbacks may run after
            // this method has returned.
            Amplify.Storage.uploadFile(key, File(filePath), options,
                { UploadManager.logProgress(it) },
                { UploadManager.onUploadSuccess(uploadRequest, s3IdentityId, this, listener, it) },
                { UploadManager.onUploadFailure(listener, uploadRequest, it) }
            )
            // uploadKey holds only the file name part, without the folder.
            uploadRequest.uploadKey = s3IdentityId
            return uploadRequest
        }
    }

    @Throws(Exception::class)
    fun compressAndUpload(uploadRequest: UploadRequest): UploadRequest? {

        // With compression off, compressedPath is left unchanged. HIGH quality reuses the original
        // path, and any other quality stores the path of a copy written by ImageUtils.
        if (uploadRequest.isCompressionEnabled) {

            uploadRequest.compressedPath = when(uploadRequest.quality){

                CompressionQuality.HIGH -> uploadRequest.filePath

                else -> ImageUtils.compressImage(
                    uploadRequest.context,
                    uploadRequest.filePath,
                    uploadRequest.quality.compressionQuality
                )
            }
        }

        return uploadFile(uploadRequest)
    }

    companion object {

        var instance: UploadManager? = null
        var amplifyInitialized: Boolean? = false
            private set

        /**
         * Synchronized so that concurrent first calls create only one instance. Because instance
         * is a public var, other code can replace or clear it.
         */
        @Synchronized
        fun getOrCreate(): UploadManager? {
            if (instance == null) {
                instance = UploadManager()
            }
            return instance
        }

        private fun logProgress(progress: StorageTransferProgress) {
            Log.d("MyAmplifyApp", "Fraction completed: " + progress.fractionCompleted)
        }

        private fun onUploadSuccess(
            uploadRequest: UploadRequest,
            keyTemp: String,
            uploader: UploadManager,
            listener: ImageSelectionListener,
            result: StorageUploadFileResult
        ) {
            Log.d("MyAmplifyApp", "Successfully uploaded: " + result.key)

            // A row is saved only when both DB saving and compression are enabled; otherwise the
            // local file is deleted if isDeleteLocalFile is set. The branches are exclusive, so a
            // file whose row was saved is not deleted here.
            if (uploadRequest.isDbSaveEnabled && uploadRequest.isCompressionEnabled) {

                try {
                    uploader.saveUploadRecord(uploadRequest.folderName + "/" + keyTemp, uploadRequest, keyTemp)
                }catch (e : Exception){
                    e.printStackTrace()
                }

            }else if (uploadRequest.isDeleteLocalFile) {
                try {
                    ImageUtils.deleteFile(uploadRequest.filePath)
                }catch (e : NullPointerException){
                    e.printStackTrace()
                }
            }

            // Unlike the async path, the success value here is the bare file name without the
            // folder.
            listener.completeUploading()
            listener.uploadingSuccess(
                keyTemp,
                uploadRequest
            )
        }

        private fun onUploadFailure(
            listener: ImageSelectionListener,
            uploadRequest: UploadRequest,
            storageFailure: StorageException
        ) {
            Log.d("MyAmplifyApp", "Upload failed", storageFailure)
            // As on success, completeUploading comes before the outcome callback; the listener
            // gets a localized message rather than the storage exception.
            listener.completeUploading()
            listener.failedUploading(
                uploadRequest.context.getString(LogsStrings.common_uploader_failed_to_upload),
                uploadRequest
            )
        }
    }
}
