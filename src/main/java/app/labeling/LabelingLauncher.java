/*
 * Starts LabelingActivity for a result, passing image paths, optional metadata and maximum image
 * dimensions as intent extras under the caller's request code.
 */
package app.labeling;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import in.dortavel.cashifycamera.activity.LabelingActivity;

public class LabelingLauncher {

    public static void launchLabeling(Activity activity, int requestCode,int maxWidth,int maxHeight) {
        // All three strings are null, so the intent carries only a null mark path and the size
        // limits.
        launchLabelingWithData(activity, requestCode, null, null, null, maxWidth, maxHeight);
    }

    public static void launchLabelingWithData(Activity activity, int requestCode, String finalImageUrl, String currentImageUrl,String metaData,int maxWidth,int maxHeight) {
        Intent intent = new Intent(activity, LabelingActivity.class);
        // Metadata is attached only when a current path is given, even if metaData itself is
        // non-null.
        if (currentImageUrl != null) {
            intent.putExtra("key_current_photo_path", currentImageUrl);
            intent.putExtra("key_meta_data", metaData);
        }
        // A null or empty final URL falls back to the current URL, so with both null the mark
        // extra is null.
        intent.putExtra("key_current_photo_path_mark", TextUtils.isEmpty(finalImageUrl)? currentImageUrl : finalImageUrl);
        intent.putExtra("key_max_width", maxWidth);
        intent.putExtra("key_max_height", maxHeight);
        activity.startActivityForResult(intent, requestCode);
    }

}
