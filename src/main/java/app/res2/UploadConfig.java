/*
 * Carries the settings of one upload, which ImageUploader reads: media type, file path, listener,
 * compression quality, storage flags, and the bucket, pollId, region, prefix and app version used
 * to set up the upload manager. The constructor keeps these in fields. It writes the service URLs,
 * the small icon and the headers into the shared UploaderPreferences instead, so each new config
 * replaces what the previous one stored there. Builder checks the required values, fills in
 * defaults for quality and small icon, and always passes saveToDatabase true and deleteAfterUpload
 * false.
 */
package app.res2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.HashMap;

import listeners.ImageUploadListener;
import media.MediaType;
import uploader.CompressionQuality;
import uploader.ImageUtils;
import uploader.UploaderPreferences;

public class UploadConfig {
    private media.MediaType type;
    private Context context;
    private String imagePath;
    private ImageUploadListener listener;
    private HashMap<String, String> params;
    private uploader.CompressionQuality quality;
    private boolean saveToDatabase, cacheEnabled, deleteAfterUpload;
    private String region, pollId, bucketName;
    private String cloudFrontPrefix;
    private String appVersion;

    public UploadConfig(Context context, String baseUrl, String cas_url,String auth_url, String auth_end_url, String key_service_group,
                        String key_service_end_url,  String key, String imagePath, media.MediaType type, ImageUploadListener listener,
                        HashMap<String, String> params, uploader.CompressionQuality quality, int smallIcon,
                        boolean saveToDatabase, boolean cacheEnabled, boolean deleteAfterUpload, HashMap<String, String> headers, String bucketName, String pollId, String region, String cloudFrontPrefix, boolean useAws, String appVersion) {
        this.context = context;
        this.type = type;
        this.imagePath = imagePath;
        this.listener = listener;
        this.params = params;
        this.quality = quality;
        this.saveToDatabase = saveToDatabase;
        this.cacheEnabled = cacheEnabled;
        this.deleteAfterUpload = deleteAfterUpload;
        this.bucketName = bucketName;
        this.pollId = pollId;
        this.region = region;
        this.cloudFrontPrefix = cloudFrontPrefix;
        this.appVersion = appVersion;
        // Each construction overwrites these preference keys. Readers such as getSmallIconRes
        // therefore see only the values of the most recently built config.
        Gson gson = new Gson();
        UploaderPreferences preferences = UploaderPreferences.getInstance(context);
        preferences.putString("key_base_url", baseUrl);
        preferences.putString("cas_url", cas_url);
        preferences.putString("auth_url",auth_url);
        preferences.putString("auth_end_url",auth_end_url);
        preferences.putString("key_service_group", key_service_group);
        preferences.putString("key_service_end_url", key_service_end_url);
        preferences.putInt("key_small_icon_res", smallIcon);
        // Headers are kept only as this JSON string; no field holds them.
        preferences.putString("key_header_map", gson.toJson(headers));
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * The notification icon the last config stored (0 when none was).
     */
    public static int getSmallIconRes(Context context) {
        return UploaderPreferences.getInstance(context).getInt("key_small_icon_res");
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getPollId() {
        return pollId;
    }

    public String getRegion() {
        return region;
    }

    public String getCloudFrontPrefix() {
        return cloudFrontPrefix;
    }

    public Context getContext() {
        return context;
    }

    public MediaType getType() {
        return type;
    }

    public CompressionQuality getQuality() {
        return quality;
    }

    public String getImagePath() {
        return imagePath;
    }

    public ImageUploadListener getListener() {
        return listener;
    }

    /**
     * Returns the params map given to the constructor, not the headers. ImageUploader passes it to
     * the listener's failedUploading.
     */
    public HashMap<String, String> getHeaders() {
        return params;
    }

    public boolean isSaveToDatabase() {
        return saveToDatabase;
    }

    public boolean isDeleteAfterUpload() {
        return deleteAfterUpload;
    }

    public static class Builder {
        private String baseUrl;
        private String casUrl;
        private String authUrl;
        private String authEndUrl;
        private String serviceGroup;
        private String serviceEndUrl;
        private String key;
        private Context context;
        /**
         * Builder defaults are type IMAGE, with useThumbnail and notifyProgress true. quality
         * stays null until build picks one.
         */
        private MediaType type = MediaType.IMAGE;
        private CompressionQuality quality;
        private String imagePath;
        private ImageUploadListener listener;
        private HashMap<String, String> params;
        private HashMap<String, String> headers;

        private boolean cacheEnabled;
        private boolean useThumbnail = true;
        private boolean notifyProgress = true;
        private int smallIcon;
        private String region, pollId, bucketName;
        private String cloudFrontPrefix;
        private boolean useAws;
        private String appVersion;


        /**
         * Deletes the file at imagePath when the path is non-empty, ignoring any error from that,
         * then always throws with the given message. The first failed check in build therefore
         * both stops the build and removes the caller's file.
         */
        private void failWith(String x) throws Exception {
          try {
            if (!TextUtils.isEmpty(imagePath)) ImageUtils.deleteFile(imagePath);
          }catch (Exception e){ }
            throw new Exception(x);
        }

        public UploadConfig build() throws Exception {

          // With useAws, missing AWS values are only logged and never stop the build.
          // ImageUploader then skips manager initialization if bucket, pollId or region is
          // missing.
          if (useAws) {
            if (region == null) Log.e("Logistics3P", "awsRegion is null");
            if (pollId == null) Log.e("Logistics3P", "awsPollId is null");
            if (bucketName == null) Log.e("Logistics3P", "awsBucketName is null");
            if (cloudFrontPrefix == null) Log.e("Logistics3P", "cloudFrontUrlPrefix is null");
            if (appVersion == null) Log.e("Logistics3p", "appVersionName is null");

          }else {

            // Without useAws, all six service values must be set; TextUtils.isEmpty rejects null
            // and zero-length strings alike.
            if (TextUtils.isEmpty(baseUrl)) failWith("base Url should not be null");
            if (TextUtils.isEmpty(authUrl)) failWith("auth Url should not be null");
            if (TextUtils.isEmpty(casUrl)) failWith("cas url should not be null");
            if (TextUtils.isEmpty(authEndUrl)) failWith("auth end url should not be null");
            if (TextUtils.isEmpty(serviceGroup)) failWith("service group  should not be null");
            if (TextUtils.isEmpty(serviceEndUrl)) failWith("service end url should not be null");

          }
            // These four checks run in both modes and only after the mode checks. A missing
            // service URL is therefore reported before a missing context.
            if (context == null) failWith("Context should not be null");
            if (TextUtils.isEmpty(key)) failWith("key should not be null");
            if (TextUtils.isEmpty(imagePath)) failWith("image path should not be null");
            if (listener == null) failWith("Image upload listener should not be null");


            // An explicit quality always wins. Otherwise useThumbnail picks THUMB (the default) or
            // HIGH, and HIGH makes ImageUploader send the file uncompressed. For example,
            // setThumbnail(false) with no setQuality gives HIGH.
            if(useThumbnail && quality==null ) quality= CompressionQuality.THUMB;
            else if(!useThumbnail && quality==null) quality=CompressionQuality.HIGH;


            // A small icon of zero or below becomes Drawables.ic_notification, and the constructor
            // then stores that value under key_small_icon_res.
            if (smallIcon <= 0) smallIcon = Drawables.ic_notification;

            // These assignments change only the builder. quality and smallIcon also stay as build
            // filled them in, so calling build again on the same builder reuses those values.
            useThumbnail = true;
            notifyProgress =false;
            // saveToDatabase is passed as true and deleteAfterUpload as false, whatever the caller
            // intended. cacheEnabled, params, headers and the AWS values pass through as set.
            return new UploadConfig(context, baseUrl,casUrl, authUrl, authEndUrl, serviceGroup, serviceEndUrl, key, imagePath, type
                    , listener, params, quality,smallIcon, true, cacheEnabled, false, headers, bucketName, pollId, region, cloudFrontPrefix, useAws, appVersion);
        }

        public Builder setAuthUrl(String authUrl) {
            this.authUrl = authUrl;
            return this;
        }

        public Builder setAppVersion(@NonNull String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        /**
         * build reads this only when no quality was set.
         */
        public Builder setThumbnail(boolean useThumbnail) {
            this.useThumbnail = useThumbnail;
            return this;
        }

        public Builder setAuthEndUrl(String authEndUrl) {
            this.authEndUrl = authEndUrl;
            return this;
        }


        public Builder setBucketName(@NonNull String bucketName) {
            this.bucketName = bucketName;
            return this;
        }

        public Builder setPollId(@NonNull String pollId) {
            this.pollId = pollId;
            return this;
        }

        public Builder setRegion(@NonNull String region) {
            this.region = region;
            return this;
        }


        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setCasUrl(String casUrl) {
            this.casUrl = casUrl;
            return this;
        }
        public Builder setCloudFrontPrefix(@NonNull String cloudFrontPrefix) {
            this.cloudFrontPrefix = cloudFrontPrefix;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }



        public Builder setType(MediaType type) {
            this.type = type;
            return this;
        }



        public Builder setQuality(CompressionQuality quality) {
            this.quality = quality;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public Builder setNotifyProgress(boolean notifyProgress) {
            this.notifyProgress = notifyProgress;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setListener(ImageUploadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setParams(HashMap<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }


        /**
         * Values of zero or below are replaced in build.
         */
        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setUseAws(@NonNull boolean useAws) {
            this.useAws = useAws;
            return this;
        }

        public Builder setServiceEndUrl(String serviceEndUrl) {
            this.serviceEndUrl = serviceEndUrl;
            return this;
        }

        public Builder setServiceGroup(String serviceGroup) {
            this.serviceGroup = serviceGroup;
            return this;
        }
    }
}
