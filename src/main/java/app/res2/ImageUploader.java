/*
 * Runs one upload per UploadConfig. prepareAndUpload checks the config and shrinks an image or
 * renders a PDF to a PNG; startUpload then builds an UploadRequest and hands it to the shared
 * UploadManager. The manager calls failedUploading or uploadingSuccess on this object with the
 * request. Each callback looks up that request's config, saves or deletes the file on success, and
 * posts the outcome to the config's listener on the main thread. All uploads share the config
 * field (the last one started) and the configs map.
 */
package app.res2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import transfer.UploadManager;
import transfer.UploadRequest;

import in.dortavel.common_uploader.database.AppDatabase;

import records.ImageItemEntity;
import records.UploadRecordDao;

import callbacks.ImageSelectionListener;
import listeners.ImageUploadListener;

import media.MediaType;
import media.PdfUtils;

import uploader.CompressionQuality;
import uploader.ImageUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton that turns an UploadConfig into an upload and relays the upload callbacks to the
 * config's listener. Each request is mapped to its own config, so callbacks reach the listener of
 * the config that started that upload.
 */
public class ImageUploader implements ImageSelectionListener {

    private ImageUploadListener listener;
    /**
     * Config of the most recently started upload. configFor falls back to it and buildUrl reads
     * its prefix.
     */
    private UploadConfig config;
    /**
     * Filled just before upload() and emptied as each callback takes its entry.
     * Collections.synchronizedMap locks the map for each single put or remove.
     */
    private final Map<UploadRequest, UploadConfig> configs = Collections.synchronizedMap(new HashMap<UploadRequest, UploadConfig>());
    private UploadManager uploader;
    private static ImageUploader instance;

    /**
     * Created lazily on the first call. Because the static method is synchronized, concurrent
     * first calls receive the same instance.
     */
    public static synchronized ImageUploader getInstance() {
        if (null == instance) instance = new ImageUploader();
        return instance;
    }

    private void startUpload(UploadConfig config, String path) {
        this.config = config;
        UploadManager.Companion holder = UploadManager.Companion;
        // The conditional applies to the whole || chain. If the manager is already ready, or any
        // of bucket, pollId or region is null, getManager() is used as returned. Only when all
        // three are set and the manager is not ready is initialize called with them.
        uploader = holder.isReady() || config.getBucketName() == null || config.getPollId() == null || config.getRegion() == null ?
                holder.getManager() : holder.getManager().initialize(config.getContext(), config.getBucketName(), config.getPollId(), config.getRegion());
        try {
                UploadRequest request = new UploadRequest.UploadRequestBuilder()
                    .setContext(config.getContext())
                    .setKey(config.getContext().getString(StringResources.file_uploader_s3_image_key))
                    .setFilePath(path)
                    .setPublic(true)
                    .setListener(this)
                    .setParams(new HashMap<>())
                    .setFolder(config.getContext().getString(StringResources.file_uploader_s3_folder_name))
                    .setAppVersion(this.config.getAppVersion())
                    .build();
            // Second chance to initialize when getManager() returned null and all three values are
            // present. With a value missing and no manager, upload() below throws and the catch
            // reports the failure to the listener.
            if (uploader == null && config.getBucketName() != null && config.getPollId() != null && config.getRegion() != null) {
                uploader = holder.getManager().initialize(config.getContext(), config.getBucketName(), config.getPollId(), config.getRegion());
            }
            // The entry is added before upload() so that a callback fired during upload() already
            // finds this request's config.
            configs.put(request, config);
            uploader.upload(request);
        } catch (Exception e) {
            e.printStackTrace();
            // Removes one entry whose value is this config. The null request passed next makes
            // configFor fall back to this.config, which startUpload set to this same config at its
            // start.
            configs.values().remove(config);
            failedUploading(e.toString(), null);
        }



    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void prepareAndUpload(UploadConfig config) throws Exception {
        // Both checks throw before any file work, so no compressed copy is made for a config that
        // has no listener to report to.
        if (config == null) throw new Exception("Config should not be null");
        listener = config.getListener();
        if (listener ==null) throw new Exception("listener should not be null");
        String path = config.getImagePath();
        CompressionQuality quality = config.getQuality();
            // A null quality makes this switch throw NullPointerException; configs made by
            // UploadConfig.Builder always carry one. HIGH uploads the original path unchanged.
            switch (quality) {
                case HIGH:
                    break;
                default:
                    if(config.getType()== MediaType.IMAGE){
                        // The compressed file's path is uploaded, but the config's imagePath still
                        // names the original, and that is what the listener is given.
                        path = ImageUtils.compressImage(config.getContext(), path, quality.getCompressionQuality());
                    }else if(config.getType()== MediaType.PDF){
                        // The PDF is copied to a new PDF file and the config is pointed at the
                        // copy, so callbacks and the database row report the copy. The upload
                        // itself sends a PNG rendered from the original file.
                        File file = new File(path);
                        config.setImagePath(ImageUtils.copyFile(file, ImageUtils.createPdfFile(config.getContext())));
                        Bitmap bitmap = PdfUtils.renderPage(config.getContext(), file);
                        path = ImageUtils.saveBitmapAsPng(config.getContext(), bitmap, 10);
                    }else{
                        // Any other type gets a null path, which startUpload puts into the request
                        // as its file path.
                        path = null;
                    }
            }
        startUpload(config, path);
    }

    @Override
    public void completeUploading() {}

    private UploadConfig configFor(UploadRequest request) {
        // remove() hands out each request's config only once. A null request, or one whose entry
        // is already taken, falls back to the last started config.
        UploadConfig found = request == null ? null : configs.remove(request);
        return found != null ? found : config;
    }

    public String buildUrl(String key, String folder) {
        // Joins folder and key with a slash, using the prefix of the most recently started config.
        // For prefix P, folder f and key k the result is Pf/k, so the prefix must carry its own
        // trailing separator.
        return config.getCloudFrontPrefix() + folder + "/" + key;
    }

    public void saveOrDeleteFile(String url, UploadConfig config) {
        Uri uri=Uri.parse(url);
        // getLastPathSegment gives the last part of the URL path; for a URL ending in /a/b.jpg it
        // is b.jpg.
        String name=uri.getLastPathSegment();
        if (config.isSaveToDatabase()) {
            AppDatabase db =AppDatabase.getDatabase(config.getContext(), config.getAppVersion());
            ImageItemEntity entity = new ImageItemEntity();
            entity.completePath = config.getImagePath();
            entity.url = url;
            // Always true here, because this branch runs only when isSaveToDatabase is true.
            entity.uploaded = config.isSaveToDatabase();
            if (config.getType() == MediaType.PDF) {
                // Every .jpg in a PDF's name becomes .pdf (b.jpg turns into b.pdf); a name without
                // .jpg is kept as is.
                if (name == null) name = "image.pdf";
                else name = name.replace(".jpg",".pdf");
            } else if (name == null) name = "image";
            entity.name = name;
            entity.uploadStatus = 1;
            UploadRecordDao.insert(db, entity);
        } else {
            // UploadConfig.Builder always passes saveToDatabase true and deleteAfterUpload false,
            // so builder-made configs only take the database branch.
            if (config.isDeleteAfterUpload()) {
                try {
                    ImageUtils.deleteFile(config.getImagePath());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Log.i("ContentValues" ,"error while deleting file "+e.getMessage());
                }
            }
        }
    }


    @Override
    public void failedUploading(final String message, UploadRequest request) {
        // The config is looked up on the calling thread before posting. The runnable therefore
        // uses this request's config even if another upload starts in the meantime.
        final UploadConfig cfg = configFor(request);
        final ImageUploadListener target = cfg.getListener();
        // The toast and the listener calls run on the main looper. The toast appears even when the
        // config has no listener, and completeUploading is called before failedUploading.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(cfg.getContext(), message, Toast.LENGTH_SHORT).show();
                if (target != null) {
                    target.completeUploading();
                    // getHeaders returns the config's params map.
                    target.failedUploading(cfg.getImagePath(), message, cfg.getHeaders());
                }
            }
        });
    }

    @Override
    public void uploadingSuccess(String key, UploadRequest request) {
        final UploadConfig cfg = configFor(request);
        final ImageUploadListener target = cfg.getListener();
        // request must be non-null here, because its folder is read. The file is saved or deleted
        // on the calling thread before the listener is told of the result.
        saveOrDeleteFile(buildUrl(key, request.getFolder()), cfg);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.completeUploading();
                    // The URL is rebuilt when the runnable runs, from whichever config was most
                    // recently started at that moment.
                    target.uploadingSuccess(cfg.getImagePath(), buildUrl(key, request.getFolder()));
                }
            }
        });
    }

}
