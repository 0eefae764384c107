// Stand-in for Amplify's S3 storage plugin (com.amplifyframework:aws-storage-s3; not served
// here): the Storage category's plugin that puts files into the configured bucket, under the key
// prefix of the request's access level, and reports progress, the stored key or the failure on the
// main thread. The real plugin signs with the Cognito identity's credentials, which need Cognito's
// service; here the bucket is the app's storage service (the backend stand-in), reached as the
// app's other uploads reach it: the storage address and keys of the app's settings.
package com.amplifyframework.storage.s3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amplifyframework.AmplifyException;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageAccessLevel;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StoragePlugin;
import com.amplifyframework.storage.operation.StorageDownloadFileOperation;
import com.amplifyframework.storage.operation.StorageGetUrlOperation;
import com.amplifyframework.storage.operation.StorageListOperation;
import com.amplifyframework.storage.operation.StorageRemoveOperation;
import com.amplifyframework.storage.operation.StorageUploadFileOperation;
import com.amplifyframework.storage.operation.StorageUploadInputStreamOperation;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageGetUrlOptions;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StorageRemoveOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageGetUrlResult;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.result.StorageUploadInputStreamResult;
import com.amplifyframework.storage.s3.configuration.AWSS3StoragePluginConfiguration;
import com.solralio.partnersapp.app.util.AppSettings;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AWSS3StoragePlugin extends StoragePlugin<AmazonS3Client> {

    private static final String PLUGIN_KEY = "awsS3StoragePlugin";

    private final AWSS3StoragePluginConfiguration configuration;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String bucket;
    private String region;

    public AWSS3StoragePlugin() {
        this(AWSS3StoragePluginConfiguration.invoke(builder -> kotlin.Unit.INSTANCE));
    }

    public AWSS3StoragePlugin(AWSS3StoragePluginConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public String getPluginKey() {
        return PLUGIN_KEY;
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) throws AmplifyException {
        if (pluginConfiguration == null || pluginConfiguration.optString("bucket").isEmpty()) {
            throw new StorageException("Missing the bucket of the storage plugin", "Name the bucket in amplifyconfiguration's storage section");
        }
        this.context = context.getApplicationContext();
        this.bucket = pluginConfiguration.optString("bucket");
        this.region = pluginConfiguration.optString("region");
    }

    @Override
    public AmazonS3Client getEscapeHatch() {
        return client();
    }

    @Override
    public String getVersion() {
        // A fixed string here, whereas the real plugin reports the version it was built as.
        return "1.35.1";
    }

    /** A client of the bucket with the app's storage keys, at the app's storage address when it has one. */
    private AmazonS3Client client() {
        AppSettings settings = AppSettings.Companion.getInstance(context);
        AmazonS3Client client = new AmazonS3Client(new BasicAWSCredentials(String.valueOf(settings.getAccessKey()),
                String.valueOf(settings.getSecretKey())));
        if (!region.isEmpty()) {
            client.setRegion(Region.getRegion(Regions.fromName(region)));
        }
        String endpoint = settings.getStorageEndpoint();
        if (endpoint != null) {
            client.setEndpoint(endpoint);
            client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
        return client;
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, Consumer<StorageUploadFileResult> onSuccess,
                                                    Consumer<StorageException> onError) {
        return uploadFile(key, local, StorageUploadFileOptions.defaultInstance(), progress -> { }, onSuccess, onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options,
                                                    Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return uploadFile(key, local, options, progress -> { }, onSuccess, onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options,
                                                    Consumer<StorageTransferProgress> onProgress,
                                                    Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        StorageUploadFileOperation<String> operation = new StorageUploadFileOperation<String>(key) {
            private volatile boolean cancelled;

            @Override
            public void start() {
                // Options without an access level take the plugin's default, public.
                StorageAccessLevel accessLevel = options.getAccessLevel() != null ? options.getAccessLevel() : StorageAccessLevel.PUBLIC;
                configuration.getAWSS3PluginPrefixResolver().resolvePrefix(accessLevel, options.getTargetIdentityId(),
                        prefix -> executor.execute(() -> put(prefix + key, local, options.getMetadata(), onProgress,
                                () -> cancelled, () -> onSuccess.accept(StorageUploadFileResult.fromKey(key)), onError)),
                        error -> mainHandler.post(() -> onError.accept(error)));
            }

            @Override
            public void cancel() {
                // Cancelling here only stops an upload that has not yet reached put; once
                // putObject is running, the upload goes on to the end and still reports success,
                // whereas the real plugin cancels the running transfer.
                cancelled = true;
            }

            // Pause and resume do nothing in this stub, unlike the real plugin, where they pause
            // and resume the underlying transfer.
            @Override
            public void pause() {
            }

            @Override
            public void resume() {
            }
        };
        operation.start();
        return operation;
    }

    private interface Flag {
        boolean isSet();
    }

    /** Puts the file into the bucket under the key; the outcome is reported on the main thread. */
    private void put(String fullKey, File local, Map<String, String> metadata, Consumer<StorageTransferProgress> onProgress,
                     Flag cancelled, Runnable onDone, Consumer<StorageException> onError) {
        if (cancelled.isSet()) {
            return;
        }
        if (!local.isFile()) {
            mainHandler.post(() -> onError.accept(new StorageException("No such file: " + local, "Upload an existing file")));
            return;
        }
        try {
            ObjectMetadata objectMetadata = new ObjectMetadata();
            if (metadata != null) {
                for (Map.Entry<String, String> entry : metadata.entrySet()) {
                    objectMetadata.addUserMetadata(entry.getKey(), entry.getValue());
                }
            }
            client().putObject(new PutObjectRequest(bucket, fullKey, local).withMetadata(objectMetadata));
            long size = local.length();
            mainHandler.post(() -> {
                // Progress comes once, at full size, after the whole put, where the real plugin
                // reports bytes as they are sent.
                onProgress.accept(new StorageTransferProgress(size, size));
                onDone.run();
            });
        } catch (Exception e) {
            mainHandler.post(() -> onError.accept(new StorageException("Failed to upload " + fullKey, e, "Check the storage service and the keys")));
        }
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
                                                                  Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        // Every stream upload, URL, download, remove and list call throws in this stub, while the
        // real plugin carries out each of them against the bucket.
        throw new UnsupportedOperationException("This stand-in uploads files only");
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local, StorageUploadInputStreamOptions options,
                                                                  Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException("This stand-in uploads files only");
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local, StorageUploadInputStreamOptions options,
                                                                  Consumer<StorageTransferProgress> onProgress,
                                                                  Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException("This stand-in uploads files only");
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String key, Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException("This stand-in uploads files only");
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String key, StorageGetUrlOptions options, Consumer<StorageGetUrlResult> onSuccess,
                                            Consumer<StorageException> onError) {
        throw new UnsupportedOperationException("This stand-in uploads files only");
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, Consumer<StorageDownloadFileResult> onSuccess,
                                                        Consumer<StorageException> onError) {
        throw new UnsupportedOperationException("This stand-in uploads files only");
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options,
                                                        Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException("This stand-in uploads files only");
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options,
                                                        Consumer<StorageTransferProgress> onProgress,
                                                        Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException("This stand-in uploads files only");
    }

    @Override
    public StorageRemoveOperation<?> remove(String key, Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException("This stand-in uploads files only");
    }

    @Override
    public StorageRemoveOperation<?> remove(String key, StorageRemoveOptions options, Consumer<StorageRemoveResult> onSuccess,
                                            Consumer<StorageException> onError) {
        throw new UnsupportedOperationException("This stand-in uploads files only");
    }

    @Override
    public StorageListOperation<?> list(String path, Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException("This stand-in uploads files only");
    }

    @Override
    public StorageListOperation<?> list(String path, StorageListOptions options, Consumer<StorageListResult> onSuccess,
                                        Consumer<StorageException> onError) {
        throw new UnsupportedOperationException("This stand-in uploads files only");
    }
}
