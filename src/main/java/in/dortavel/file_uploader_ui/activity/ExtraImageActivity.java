/*
 * Collects images into sections defined by JSON tags in the launch settings, shows them in a
 * three-column sectioned grid, and returns the uploaded image IDs to the caller. The adapter asks
 * for a capture at a (section, offset) slot. The labeling screen opens with request code 4123, and
 * its result is stored in that slot, stamped with EXIF metadata and handed to ImageUploader.
 * Upload callbacks set the slot's image ID or offer retry or removal. The inherited section,
 * offset and maxSection fields carry the current slot between launchCamera, onActivityResult and
 * loadSections.
 */
package in.dortavel.file_uploader_ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import app.labeling.LabelingLauncher;
import listeners.ImageUploadListener;
import model.ImageItem;
import model.ImageSection;
import model.ImageStore;
import app.res2.ImageUploader;
import app.res2.UploadConfig;
import app.view.ViewIds;
import app.upload.Layouts;
import app.upload.StringResIds;
import app.upload.UploadSettings;
import uploader.ImageUtils;

import in.dortavel.common_uploader.activity.CommonExtraImageActivity;
import in.dortavel.file_uploader_ui.adapter.ExtraImageAdapter;
import in.dortavel.file_uploader_ui.adapter.StickyHeaderGridLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtraImageActivity extends CommonExtraImageActivity implements ExtraImageAdapter.AdapterListener, View.OnClickListener,
        ImageUploadListener {

    /**
     * One entry per section in display order; slots inside a section may be null to mark an empty
     * required position.
     */
    private ArrayList<ImageSection> images;
    private ExtraImageAdapter adapter;
    /**
     * Request that retryUpload resends; it is the last one built unless failedUploading swaps in
     * the failed path's own request.
     */
    private UploadConfig uploadRequest;
    /**
     * Built requests keyed by the marked photo path, so a retry targets the image that failed
     * rather than the latest capture.
     */
    private final HashMap<String, UploadConfig> requestsByPath = new HashMap<>();
    /**
     * Launch settings; besides upload options, isAutoCapture gates loadSections and isCompressed
     * decides whether saveProgress keeps local files.
     */
    private UploadSettings config;

    /**
     * Cancel branch of the upload-failure dialog: deletes the file and nulls its slot, so onClick
     * rejects that section until the slot is captured again.
     */
    private void removeFailedImage(String path, DialogInterface dialog, int which) {
        removeImageByPath(path);
        adapter.updateSections(images);
        // Dismissal is skipped once the activity is finishing, the same guard each dialog handler
        // here uses.
        if (!isFinishing()) {
            dialog.dismiss();
        }
    }

    private void dismissDialog3(DialogInterface dialog, int which) {
        if (!isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * Exit branch of the back-press dialog: saveProgress runs before finish, so local files are
     * removed unless the settings are compressed, and no result is set.
     */
    private void cancelAndExit(DialogInterface dialog, int which) {
        if (!isFinishing()) {
            saveProgress();
            dialog.dismiss();
            finish();
        }
    }

    private void dismissAlertDialog(DialogInterface dialog, int which) {
        if (!isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * Slots below the section minimum are required, so deleting one keeps a placeholder: with min
     * 2 and three images, deleting slot 1 removes it and leaves two; with exactly two, slot 1
     * becomes null so the grid still shows the missing required image. Slots at or above min are
     * optional and are simply removed, without deleting their file.
     */
    private void deleteImageAt(int sectionPos, int imagePos, DialogInterface dialog, int which) {
        ImageSection section = images.get(sectionPos);
        ArrayList<ImageItem> imagesList = section.getImages();
        if (imagePos < section.getMin()) {
            ImageItem item = imagesList.get(imagePos);
            if (item != null) {
                // Clears the uploaded ID and uploading flag before the slot is dropped or nulled.
                item.setImageId("");
                item.setUploading(false);
                adapter.updateSections(images);
            }
            ImageItem i = imagesList.get(imagePos);
            if (imagesList.size() > section.getMin()) {
                imagesList.remove(imagePos);
            } else {
                imagesList.set(imagePos, null);
            }
            if (i != null) {
                try {
                    ImageUtils.deleteFile(i.getPath());
                } catch (Exception e) {
                }
            }
        } else {
            section.getImages().remove(imagePos);
        }
        adapter.updateSections(images);
    }

    /**
     * Nulls the first slot whose path matches and deletes that file, keeping the slot position; a
     * section with a null image list ends the search for all later sections.
     */
    private void removeImageByPath(String path) {
        for (int i = 0; i < images.size(); i++) {
            ArrayList<ImageItem> im = images.get(i).getImages();
            if (im == null)
                return;
            for (int j = 0; j < im.size(); j++) {
                ImageItem image = im.get(j);
                if (image != null && image.getPath().equals(path)) {
                    try {
                        ImageUtils.deleteFile(path);
                    } catch (Exception e) {
                    }
                    im.set(j, null);
                    return;
                }
            }
        }
    }

    /**
     * Writes the rect metadata and the section key as label into the photo's EXIF user comment, as
     * Base64 of a JSON object, then builds and starts an upload that sends the same two values as
     * params.
     */
    private void saveItemMetadata(ImageItem image, String label) {
        String photoPath = image.getPath();
        String rect = image.getMetaData();
        HashMap<String, String> params = new HashMap<>();
        params.put("rect", rect);
        params.put("label", label);
        try {
            ExifInterface exifInterface = new ExifInterface(photoPath);
            exifInterface.setAttribute(ExifInterface.TAG_USER_COMMENT, android.util.Base64.encodeToString(
                    new JSONObject(params).toString().getBytes(), android.util.Base64.DEFAULT));
            exifInterface.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The built request is also kept per image path, so a Retry in failedUploading resends
            // the failed image's request. The upload reads currentPhotoPathMark, not
            // image.getPath(), so that field must be set before this is called.
            UploadConfig.Builder builder = new UploadConfig.Builder();
            builder.setContext(this)
                    .setUseAws(true)
                    .setKey(config.getFileName())
                    .setImagePath(currentPhotoPathMark)
                    .setListener(this)
                    .setParams(params)
                    .setQuality(config.getQuality())
                    .setThumbnail(config.isCompressed())
                    .setCacheEnabled(config.isPublic())
                    .setNotifyProgress(config.isResumable())
                    .setBucketName(config.getBucket())
                    .setPollId(config.getToken())
                    .setRegion(config.getRegion())
                    .setCloudFrontPrefix(config.getEndpoint())
                    .setAppVersion(config.getDeviceId());
            uploadRequest = builder.build();
            requestsByPath.put(currentPhotoPathMark, uploadRequest);
            ImageUploader.getInstance().prepareAndUpload(uploadRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the labeling screen for the current slot with request code 4123, which
     * onActivityResult matches. If the slot already holds an image with a path, its paths and
     * metadata are passed so it can be relabeled; otherwise an empty capture starts. Width and
     * height are 200 by 200 only when the section has a key and isSectionLabeled accepts it, else
     * 0 by 0.
     */
    private void launchCamera() {
        ImageSection section = images.get(this.section);
        int width = 0;
        int height = 0;
        if (section != null) {
            if (section.getKey() != null && isSectionLabeled(section)) {
                width = 200;
                height = 200;
            }
            // A negative offset means a new image will be appended, so no existing slot is read.
            if (offset >= 0) {
                ImageItem i = section.getImages().get(offset);
                if (i != null) {
                    String photo = i.getPath();
                    if (photo != null) {
                        LabelingLauncher.launchLabelingWithData(this, 4123, photo, i.getOriginalPath(), i.getMetaData(), width, height);
                        return;
                    }
                }
            }
        }
        LabelingLauncher.launchLabeling(this, 4123, width, height);
    }

    /**
     * Each string is a JSON object whose optional ei array lists sections; each entry's min, max,
     * key, head and label build one ImageSection, with the opt getters supplying defaults for
     * missing fields. For example one tag {"ei":[{"min":2,"max":4,"key":"front"}]} gives one
     * section needing two to four images. A parse error stops the loop and returns the sections
     * gathered so far; a null list yields an empty one.
     */
    private ArrayList<ImageSection> parseSections(ArrayList<String> jsonArray) {
        ArrayList<ImageSection> sections = new ArrayList<>();
        try {
            if (jsonArray == null)
                return sections;
            for (int i = 0; i < jsonArray.size(); i++) {
                String json = jsonArray.get(i);
                JSONObject object = new JSONObject(json);
                if (object.has("ei")) {
                    JSONArray jsonSections = object.optJSONArray("ei");
                    for (int j = 0; j < jsonSections.length(); j++) {
                        JSONObject section = jsonSections.optJSONObject(j);
                        int min = section.optInt("min");
                        int max = section.optInt("max");
                        String label = section.optString("key");
                        String head = section.optString("head");
                        String extra = section.optString("label");
                        ImageSection sec = new ImageSection(min, max, label, head, extra);
                        sections.add(sec);
                    }
                }
            }
        } catch (Exception e) {
        }
        return sections;
    }

    /**
     * Returns the first image whose path matches, for uploadingSuccess; as in removeImageByPath, a
     * section with a null image list stops the search and returns null.
     */
    private ImageItem findImageByPath(String path) {
        for (int i = 0; i < images.size(); i++) {
            ArrayList<ImageItem> im = images.get(i).getImages();
            if (im == null)
                return null;
            for (int j = 0; j < im.size(); j++) {
                ImageItem image = im.get(j);
                if (image != null && image.getPath().equals(path))
                    return image;
            }
        }
        return null;
    }

    /**
     * Resends whatever uploadRequest holds, then closes the dialog; a failure to start is only
     * logged.
     */
    private void retryUpload(DialogInterface dialog, int which) {
        try {
            ImageUploader.getInstance().prepareAndUpload(uploadRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isFinishing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showDeleteConfirm(final int sectionPos, final int imagePos) {
        // The no label sits on the positive button and only dismisses, while yes on the negative
        // button runs deleteImageAt for the given slot.
        AlertDialog builder = new AlertDialog.Builder(this)
                .setTitle(getString(StringResIds.txt_exit))
                .setMessage(getString(StringResIds.comon_uploader_delete_image))
                .setPositiveButton(getString(StringResIds.txt_no), (dialog, which) -> dismissAlertDialog(dialog, which))
                .setNegativeButton(getString(StringResIds.txt_yes), (dialog, which) -> deleteImageAt(sectionPos, imagePos, dialog, which))
                .create();
        if (!isFinishing()) {
            builder.show();
        }
    }

    @Override
    public void onAddImageRequested(int position, int offset) {
        section = position;
        this.offset = offset;
        launchCamera();
    }

    @Override
    public void failedUploading(final String photoPath, final String message, HashMap<String, String> params) {
        // An empty path shows no dialog, since there is no slot or stored request to match.
        if (TextUtils.isEmpty(photoPath))
            return;
        // Retry resends the failed image's request. Cancel deletes the file and leaves an empty slot.
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(StringResIds.txt_alert))
                .setMessage(message == null || message.isEmpty() ? "Some Error." : message)
                .setPositiveButton(getString(StringResIds.text_retry), (dialog, which) -> {
                    // Without a stored request for this path, the current uploadRequest is resent.
                    UploadConfig request = requestsByPath.get(photoPath);
                    if (request != null)
                        uploadRequest = request;
                    retryUpload(dialog, which);
                })
                .setNegativeButton(getString(StringResIds.txt_cancel), (dialog, which) -> removeFailedImage(photoPath, dialog, which))
                .create();
        // Any error while showing the dialog is swallowed so this upload callback cannot crash the
        // activity.
        try {
            if (!isFinishing()) {
                alertDialog.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void completeUploading() {

    }

    @Override
    public void uploadingSuccess(String path, String url) {
        // Matches the upload to its slot by path, stores the returned URL as the image ID and
        // clears the uploading flag, which onClick needs before it accepts the section. The
        // sections also go to ImageStore, so a recreated activity restores this state instead of
        // the saved bundle.
        ImageItem item = findImageByPath(path);
        if (item != null) {
            item.setImageId(url);
            item.setUploading(false);
            ImageStore p = ImageStore.getInstance();
            p.setSections(images);
            adapter.updateSections(images);
        }
    }

    @Override
    public void saveProgress() {
        // Unless the settings are compressed, deletes the local file of every image in every
        // section; a null slot throws inside the try and is skipped.
        if (config.isCompressed())
            return;
        for (int i = 0; i < images.size(); i++) {
            ArrayList<ImageItem> im = images.get(i).getImages();
            for (int j = 0; j < im.size(); j++) {
                try {
                    ImageUtils.deleteFile(im.get(j).getPath());
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void loadSections() {
        // In auto-capture mode, finds the next slot to fill and opens the camera for it. When the
        // current section's min is at most offset, it resets offset, advances section and
        // maxSection and recurses. Example with sections of min 2 and min 1: at section 0, offset
        // 2 it moves to section 1, offset 0 and captures; after that capture offset is 1, so it
        // moves to section 2, and since size 2 is not greater than maxSection 2 it stops.
        if (!config.isAutoCapture())
            return;
        try {
            int size = images.size();
            if (size > maxSection && size >= section) {
                // A section of -1 is treated as the first section.
                if (section == -1)
                    section = 0;
                ImageSection sec = images.get(section);
                int count = sec.getMin();
                if (count <= offset) {
                    offset = 0;
                    section++;
                    maxSection = section;
                    loadSections();
                } else {
                    onAddImageRequested(section, offset);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results carrying request code 4123 from launchCamera are handled.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 4123 && data != null) {
            currentPhotoPath = data.getStringExtra("key_current_photo_path");
            currentPhotoPathMark = data.getStringExtra("key_current_photo_path_mark");
            // With no marked path, the raw photo path serves as the item path, the upload path and
            // the request map key.
            if (TextUtils.isEmpty(currentPhotoPathMark))
                currentPhotoPathMark = currentPhotoPath;
            String data1 = data.getStringExtra("key_meta_data");
            if (currentPhotoPathMark == null)
                return;
            try {
                // The item holds the marked path, the labeling metadata and the raw path as its
                // original path; its EXIF tag is written and its upload started before it is
                // placed in the section.
                ImageItem image = new ImageItem(currentPhotoPathMark, data1, currentPhotoPath);
                ImageSection section = images.get(this.section);
                saveItemMetadata(image, section.getKey());
                // A negative offset appends a new image; otherwise the chosen slot is replaced.
                if (offset < 0) {
                    section.getImages().add(image);
                } else {
                    section.getImages().set(offset, image);
                }
                adapter.updateSections(images);
                // Advancing offset lets loadSections pick the next slot in auto-capture mode;
                // otherwise loadSections returns at once.
                offset++;
                loadSections();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving: cancel keeps the screen open, exit goes through cancelAndExit.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(StringResIds.txt_alert))
                .setMessage(getString(StringResIds.error_progress_will_be_lost))
                .setPositiveButton(getString(StringResIds.txt_cancel), (dialog, which) -> dismissDialog3(dialog, which))
                .setNegativeButton(getString(StringResIds.txt_exit), (dialog, which) -> cancelAndExit(dialog, which));
        AlertDialog dialog = alert.create();
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (images == null || images.isEmpty()) {
            Toast.makeText(this, getString(StringResIds.common_uploader_error_empty_image), Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < images.size(); i++) {
            ArrayList<String> im = new ArrayList<>();
            ImageSection section = images.get(i);
            if (section != null && section.getMin() <= 0)
                continue;
            if (section == null || section.getImages() == null || section.getImages().isEmpty() || section.getImages().size() < section.getMin()) {
                Toast.makeText(this, getString(StringResIds.common_uploader_error_min_number_image), Toast.LENGTH_SHORT).show();
                adapter.setErrorState(1);
                return;
            }
            // This local list shadows the images field inside the loop; the intent below uses
            // this.images.
            ArrayList<ImageItem> images = section.getImages();
            for (int j = 0; j < images.size(); j++) {
                if (images.get(j) == null) {
                    Toast.makeText(this, getString(StringResIds.common_uploader_error_min_number_image), Toast.LENGTH_SHORT).show();
                    adapter.setErrorState(1);
                    return;
                } else {
                    ImageItem image = images.get(j);
                    if (image.isUploading()) {
                        Toast.makeText(this, getString(StringResIds.common_uploader_error_upload_image_in_progress), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    im.add(image.getImageId());
                }
            }
            sectionImages.put(section.getKey(), im);
        }
        // Local files are deleted before finishing unless the settings are compressed; the result
        // carries the parcelled sections and the ID map.
        this.saveProgress();
        Intent data = new Intent();
        data.putParcelableArrayListExtra("key_extra_image", this.images);
        data.putExtra("key_image_id_map", sectionImages);
        setResult(RESULT_OK, data);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing intent ends the activity at once. A fresh start parses sections from the
        // settings' tags; on recreation the sections in ImageStore win over the saved bundle,
        // since upload success keeps them current.
        super.onCreate(savedInstanceState);

        setContentView(Layouts.activity_extra_image);

        Intent data = getIntent();
        if (data == null) {
            Toast.makeText(this, getString(StringResIds.error_extra_image_array_empty), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (savedInstanceState == null) {
            config = data.getParcelableExtra("key_config");
            if (config != null) {
                images = this.parseSections(config.getTags());
            }
        } else {
            ImageStore p = ImageStore.getInstance();
            ArrayList<ImageSection> imSectionsList = p.getSections();
            if (imSectionsList == null || imSectionsList.isEmpty()) {
                images = savedInstanceState.getParcelableArrayList("key_extra_image");
            } else {
                images = imSectionsList;
            }
            config = savedInstanceState.getParcelable("key_config");
            currentPhotoPath = savedInstanceState.getString("key_current_photo_path");
            currentPhotoPathMark = savedInstanceState.getString("key_current_photo_path_mark");
            offset = savedInstanceState.getInt("key_offset");
            section = savedInstanceState.getInt("key_section");
            maxSection = savedInstanceState.getInt("key_max_section");
            sectionImages = (HashMap<String, ArrayList<String>>) savedInstanceState.getSerializable("key_image_id_map");
        }
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(this.getString(StringResIds.capture_image));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        RecyclerView recyclerView = findViewById(ViewIds.rv_extra_images);
        // Three columns, and the span lookup gives every image one column, so each row holds three
        // thumbnails.
        StickyHeaderGridLayoutManager layoutManager = new StickyHeaderGridLayoutManager(3) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        layoutManager.setSpanSizeLookup(new StickyHeaderGridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int section, int position) {
                return 1;
            }
        });
        adapter = new ExtraImageAdapter(this, images);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        findViewById(ViewIds.btn_done).setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the settings, sections and ID map under the keys onCreate reads back.
        outState.putParcelable("key_config", config);
        outState.putParcelableArrayList("key_extra_image", images);
        outState.putSerializable("key_image_id_map", sectionImages);
        super.onSaveInstanceState(outState);
    }

    private boolean isSectionLabeled(ImageSection section) {
        return false;
    }
}
