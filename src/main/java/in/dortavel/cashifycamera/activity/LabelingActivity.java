/*
 * Shows a photo in a labelling view and hands back its label rectangles plus a JPEG of the view as
 * drawn. onCreate reads the photo path, a second path for the marked JPEG and a label string from
 * saved state or the starting intent, then either starts the camera or shows the photo. Camera
 * capture, gallery picking and permission retries come back through onActivityResult under request
 * codes 0 to 3, which update currentPhotoPath before the image is shown. Submit writes the view's
 * drawing cache to markPhotoPath and returns both paths and the current labels with RESULT_OK.
 */
package in.dortavel.cashifycamera.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.view.ViewIds;
import resources.Layouts;
import app.labeling.MainStrings;

import util.ImageUtils;
import com.solralio.partnersapp.app.util.PermissionUtils;

import in.dortavel.cashifycamera.labeling.CustomImageView;
import in.dortavel.localization.core.StringStorage;
import in.dortavel.localization.ui.LocalizationActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Activity used to mark damages in the camera
 *
 * Flow of activity creation
 *
 * meta data -> image view resource -> image path
 */
public class LabelingActivity extends LocalizationActivity implements View.OnClickListener, View.OnLongClickListener {


    public static final String TAG = LabelingActivity.class.getSimpleName();

    public CustomImageView labelImageView;
    /**
     * currentPhotoPath is the photo shown and returned under key_current_photo_path; markPhotoPath
     * is where submit writes the JPEG of the view, and submit creates it when it is empty.
     */
    public String currentPhotoPath, markPhotoPath;
    /**
     * Holds the path shown before the latest capture started; it is not put in saved state, so
     * after the activity is recreated it is null and a cancelled capture then closes the activity.
     */
    private String previousPhotoPath;
    /**
     * Label string taken from key_meta_data, the same key under which getLabelRect's output is
     * saved and returned.
     */
    public String metaData;
    /**
     * Static, so these values are shared by all instances and kept across recreation in the same
     * process; they are only read from a fresh intent and default to 0 when the extra is missing.
     */
    public static int maxWidth, maxHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.activity_labeling);
        labelImageView = findViewById(ViewIds.label_image);
        labelImageView.setOnLongClickListener(this);
        labelImageView.setFocusable(true);
        labelImageView.setLongClickable(true);
        // Enabled so that submit can compress getDrawingCache() into the marked JPEG.
        labelImageView.setDrawingCacheEnabled(true);

        findViewById(ViewIds.button_submit).setOnClickListener(this);
        findViewById(ViewIds.button_submit).setOnLongClickListener(this);
        findViewById(ViewIds.button_capture).setOnClickListener(this);
        findViewById(ViewIds.button_undo).setOnClickListener(this);
        findViewById(ViewIds.iv_help).setOnClickListener(this);

        //Step 1: Read meta data for image view
        if (savedInstanceState != null) {
            // Saved state wins over the intent, so a recreated activity keeps the photo and labels
            // it had rather than the ones it was started with; maxWidth and maxHeight are not
            // saved and keep their static values.
            currentPhotoPath = savedInstanceState.getString("key_current_photo_path");
            markPhotoPath = savedInstanceState.getString("key_current_photo_path_mark");
            metaData = savedInstanceState.getString("key_meta_data");
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                metaData = intent.getStringExtra("key_meta_data");
                currentPhotoPath = intent.getStringExtra("key_current_photo_path");
                markPhotoPath = intent.getStringExtra("key_current_photo_path_mark");
                maxWidth = intent.getIntExtra("key_max_width", 0);
                maxHeight = intent.getIntExtra("key_max_height", 0);
            }
        }

        //Step 2: Create image view
        if (currentPhotoPath == null) {
            // With no photo the camera opens at once; if that capture fails and there was no
            // earlier photo, case 3 of onActivityResult finishes the activity.
            launchCamera();
        } else {
            // Showing from a path also schedules metaData to be applied to the view.
            showCurrentImage();
        }
        // The up arrow enabled here is handled in onOptionsItemSelected as a back press.
        ActionBar actionBar= getSupportActionBar();
        if(actionBar!=null) {
            actionBar.setTitle(getString(MainStrings.cc_mark_dent_scrach));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * apply meta data to image view
     */
    private void applyMetaData() {
        // Only called from showImageFromPath, and only when metaData is non-null.
        labelImageView.setLabelRect(metaData);
    }

    /**
     * @return a new temporary jpeg file in the app's external pictures directory
     * @throws IOException
     */
    public final File createImageFile() throws IOException {
        // The name is JPEG_ plus a yyyyMMdd_HHmmss stamp plus _, and createTempFile appends its
        // own unique part and .jpg, so two calls within the same second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    // return specific string value from the prefs
    public final String getLocalizedString(final String label) {
        return StringStorage.INSTANCE.getStringFromPrefsWithDefault(this, label);
    }

    /**
     * Clears the labels and never re-applies metaData, so a gallery photo always starts
     * unlabelled; a null uri or any exception while loading is logged and ends in the localized
     * image_picker_error toast, while success returns before that toast.
     */
    public void showPickedImage(Uri uri) {
        if (uri != null) {
            try {
                labelImageView.clearRects();
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                labelImageView.setImageBitmap(bitmap);
                return;
            } catch (Exception e) {
                Log.d(TAG, "Image picking failed because " + e.getMessage());
            }
        } else {
            Log.d(TAG, "Image picker gave us a null image.");
        }
        Toast.makeText(this, getLocalizedString("image_picker_error"), Toast.LENGTH_LONG).show();
    }

    public final void launchCamera() {
        //Check for camera permission
        if (!PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA)) {
            // Asks for both storage write and camera under code 2 and stops; case 2 of
            // onActivityResult calls this method again once CAMERA is granted.
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
            return;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles ACTION_IMAGE_CAPTURE nothing happens: no file is made and both paths
        // stay as they were.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // On IOException the method returns before either path is changed.
                photoFile = createImageFile();
                // The path is set before the capture, so a cancelled capture must restore the
                // previous one, as case 3 does.
                previousPhotoPath = currentPhotoPath;
                currentPhotoPath = photoFile.getAbsolutePath();
            } catch (IOException ex) {
                // Error occurred while creating the File
                return;
            }

            String authority = null;
            try {
                // The FileProvider authority comes from the application meta-data entry named
                // authority; if the meta-data bundle is missing the lookup throws and the toast
                // and log explain it, if only the key is missing authority stays null, and in both
                // cases the camera is not started.
                authority = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("authority");
            } catch (Exception e) {
                Toast.makeText(this, "Dear developer. Don't forget to configure <meta-data android:name=\"authority\" android:value=\"${applicationId}\"/> in your AndroidManifest.xml file.", Toast.LENGTH_SHORT).show();
                Log.e("OTEX", "Dear developer. Don't forget to configure <meta-data android:name=\"authority\" android:value=\"${applicationId}\"/> in your AndroidManifest.xml file.");
            }

            // Continue only if authority is not null
            if (authority != null) {
                // The camera app writes into photoFile through this content URI; the code-3 result
                // is then read back from currentPhotoPath rather than from the returned intent.
                Uri photoURI = FileProvider.getUriForFile(this, authority, photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 3);
            }
        }
    }

    /**
     * Clears labels, decodes the file and, when metaData is set, applies it 300 ms later through a
     * Handler on the calling thread's looper, after the new bitmap is in place. A file that cannot
     * be decoded makes decodeFile return null rather than throw, so the view gets a null bitmap
     * and no toast appears; a null path or an exception ends in the image_picker_error toast.
     */
    public void showImageFromPath(String mCurrentPhotoPath) {
        if (mCurrentPhotoPath != null) {
            try {
                labelImageView.clearRects();
                Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
                labelImageView.setImageBitmap(bitmap);
                if (metaData != null) {
                    new Handler().postDelayed(() -> this.applyMetaData(), 300);
                }
                return;
            } catch (Exception e) {
                Log.d(TAG, "Image picking failed because " + e.getMessage());
            }
        } else {
            Log.d(TAG, "Image picker gave us a null image.");
        }
        Toast.makeText(this, getLocalizedString("image_picker_error"), Toast.LENGTH_LONG).show();
    }

    @Override
    /**
     * IMAGE CAPTURE OR IMAGE PICKER here
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 0 is the storage-read permission retry, 1 the gallery pick, 2 the camera
        // permission retry, 3 the camera capture; any other code is ignored.
        switch (requestCode) {
            case 0:
                // Only the permission state is checked here, not resultCode.
                if (PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    pickImageFromGallery();
                }
                return;

            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    // currentPhotoPath takes whatever getPathFromUri returns for the picked
                    // content URI, while the bitmap itself is loaded from the URI.
                    currentPhotoPath = ImageUtils.getPathFromUri(uri, this);
                    showPickedImage(uri);
                }
                return;

            case 2:
                if (PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA)) {
                    launchCamera();

                }
                return;

            case 3:
                if (resultCode == RESULT_OK) {
                    // On success the stored capture path is passed through prepareCapturedImage,
                    // and the path it returns is the one shown and later returned.
                    currentPhotoPath = ImageUtils.prepareCapturedImage(this, currentPhotoPath);
                    showImageFromPath(currentPhotoPath);
                } else {
                    // Any non-OK result restores the earlier path; the temp file created for the
                    // capture is left on disk.
                    currentPhotoPath = previousPhotoPath;
                    // Cancelling the capture with no earlier photo closes the activity without
                    // setting a result.
                    if (currentPhotoPath == null) {
                        this.finish();
                    }
                }
                return;

            default:
                return;
        }
    }

    @Override
    public void onClick(View v) {
        if (ViewIds.button_submit == v.getId()) {
            // Submit with no photo starts the camera instead of returning a result.
            if (currentPhotoPath == null) {
                launchCamera();
                return;
            } else {
                Intent intent = new Intent();
                // Labels are read from the view at submit time, so they include any drawn or
                // undone since metaData was applied.
                intent.putExtra("key_meta_data", labelImageView.getLabelRect());

                try {
                    // A markPhotoPath passed by the caller is overwritten; otherwise a new temp
                    // file is made once and then carried in saved state.
                    if (TextUtils.isEmpty(markPhotoPath)) {
                        try {
                            markPhotoPath = createImageFile().getAbsolutePath();
                        } catch (IOException e) {
                            // Error occurred while creating the File
                            e.printStackTrace();
                        }
                    }
                    // The drawing cache is the view as rendered; JPEG quality 100 is the highest
                    // setting.
                    labelImageView.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(markPhotoPath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }


                // These are the same keys onCreate reads, so the caller can start the activity
                // again with these extras to resume on the same photo and labels.
                intent.putExtra("key_current_photo_path_mark", markPhotoPath);
                intent.putExtra("key_current_photo_path", currentPhotoPath);
                setResult(RESULT_OK, intent);
                // After finish the remaining id checks still run, but none of them match the
                // submit button.
                finish();
            }
        }
        if (ViewIds.button_capture == v.getId()) {
            launchCamera();
        }
        if (ViewIds.button_undo == v.getId()) {
            labelImageView.removeLastRect();
        }
        if (ViewIds.iv_help == v.getId()) {
            showHelpDialog();
        }
    }


    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed on both the image view and the submit
        // button.
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Paths and the view's current labels are saved, so after recreation onCreate shows the
        // same photo with the labels as drawn, not as first passed in.
        outState.putString("key_current_photo_path", currentPhotoPath);
        outState.putString("key_current_photo_path_mark", markPhotoPath);

        if (labelImageView != null) {
            outState.putString("key_meta_data", labelImageView.getLabelRect());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, which already read these keys and showed the image, so setting them
        // again does not redraw anything.
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("key_current_photo_path");
            metaData = savedInstanceState.getString("key_meta_data");
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    public final void showCurrentImage() {
        showImageFromPath(currentPhotoPath);
    }

    public final void showHelpDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // One bullet line per localized instruction; the OK button has no listener and just
        // dismisses the dialog.
        builder.setMessage(" ● " + getString(MainStrings.cc_capture_image) + " " +
                "\n ● " + getString(MainStrings.cc_mark_dent) +
                "\n ● " + getString(MainStrings.cc_long_press_delete_dent) + "." +
                "\n ● " + getString(MainStrings.cc_click_undo_dent) +
                "\n ● " + getString(MainStrings.cc_click_retru_dent)+
                "\n ● " + getString(MainStrings.cc_submit_dent))
                .setPositiveButton(getString(MainStrings.cc_text_ok), null).setTitle(getString(MainStrings.cc_text_help));
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No result is set on this path, so leaving through the up arrow gives the caller
        // RESULT_CANCELED; super is still called afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void pickImageFromGallery() {
        // Missing read permission is requested under code 0, and case 0 of onActivityResult
        // retries this method.
        if (!PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},0);
            return;
        }

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The pick comes back under code 1 with the chosen content URI.
        startActivityForResult(Intent.createChooser(intent, getLocalizedString("select_a_photo")), 1);
    }
}
