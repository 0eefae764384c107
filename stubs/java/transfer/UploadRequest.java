// Stand-in for the maker's image uploader SDK (common_uploader; not published), as app.res2.ImageUploader uses it:
// one file to put in the bucket, under folder/key.
package transfer;

import android.content.Context;

import java.util.HashMap;

import callbacks.ImageSelectionListener;

public class UploadRequest {
    private final Context context;
    private final String key;
    private final String filePath;
    private final boolean isPublic;
    private final ImageSelectionListener listener;
    private final HashMap<String, String> params;
    private final String folder;
    private final String appVersion;

    private UploadRequest(UploadRequestBuilder builder) {
        context = builder.context;
        key = builder.key;
        filePath = builder.filePath;
        isPublic = builder.isPublic;
        listener = builder.listener;
        params = builder.params;
        folder = builder.folder;
        appVersion = builder.appVersion;
    }

    public Context getContext() { return context; }
    public String getKey() { return key; }
    public String getFilePath() { return filePath; }
    public boolean isPublic() { return isPublic; }
    public ImageSelectionListener getListener() { return listener; }
    public HashMap<String, String> getParams() { return params; }
    public String getFolder() { return folder; }
    public String getAppVersion() { return appVersion; }

    public static class UploadRequestBuilder {
        private Context context;
        private String key;
        private String filePath;
        private boolean isPublic;
        private ImageSelectionListener listener;
        private HashMap<String, String> params;
        private String folder;
        private String appVersion;

        public UploadRequestBuilder setContext(Context context) { this.context = context; return this; }
        public UploadRequestBuilder setKey(String key) { this.key = key; return this; }
        public UploadRequestBuilder setFilePath(String filePath) { this.filePath = filePath; return this; }
        public UploadRequestBuilder setPublic(boolean isPublic) { this.isPublic = isPublic; return this; }
        public UploadRequestBuilder setListener(ImageSelectionListener listener) { this.listener = listener; return this; }
        public UploadRequestBuilder setParams(HashMap<String, String> params) { this.params = params; return this; }
        public UploadRequestBuilder setFolder(String folder) { this.folder = folder; return this; }
        public UploadRequestBuilder setAppVersion(String appVersion) { this.appVersion = appVersion; return this; }

        public UploadRequest build() { return new UploadRequest(this); }
    }
}
