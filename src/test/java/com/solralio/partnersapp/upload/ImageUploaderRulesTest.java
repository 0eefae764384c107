/*
 * Checks the image uploader's rules in six Robolectric tests. Four of them cover the extra-images
 * screen: a deleted required photo, the sticky section heading, cancelling a failed upload and
 * leaving, and a cancelled capture. Two cover ImageUploadService and the rows it reads from the
 * app's Room database. Screen tests open ExtraImageActivity through Uploads and wait on grid slots
 * and dialogs with Await. Service tests seed ImageItemEntity rows through onDatabase, start the
 * service, wait for it to stop itself, and read the rows back with rows(), which also goes through
 * onDatabase.
 */
package com.solralio.partnersapp.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Server;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.AgentState;
import backend.Backend;
import app.res2.UploadConfig;
import in.dortavel.cashifycamera.activity.LabelingActivity;
import in.dortavel.common_uploader.database.AppDatabase;
import in.dortavel.file_uploader.task.ImageUploadService;
import in.dortavel.file_uploader_ui.activity.ExtraImageActivity;
import listeners.ImageUploadListener;
import upload.imagedb.ImageItemEntity;

@RunWith(RobolectricTestRunner.class)
public class ImageUploaderRulesTest {

    /**
     * Once a photo has uploaded into the one required slot, deleting it must empty the slot again,
     * and Done must then refuse with a toast, because min is 1 and no photo is left.
     */
    @Test
    public void aDeletedPhotoEmptiesItsRequiredSlotAndDoneThenAsksForIt() {
        Backend backend = Server.start();
        Uploads.storageAt(backend);
        Uploads.cameraAvailable();
        ExtraImageActivity screen = Uploads.open(Uploads.settings("partners-images"));
        Uploads.slot(screen, 1).performClick();
        Uploads.returnLabel(screen, Uploads.labelingTakesPhoto(screen));
        Await.until(() -> Uploads.shows(screen, 1, R.id.iv_delete_image) && !Uploads.shows(screen, 1, R.id.pb_uploading));

        Uploads.slot(screen, 1).findViewById(R.id.iv_delete_image).performClick();
        // button() first waits for the dialog to be showing, since the delete click may post it
        // later.
        button(DialogInterface.BUTTON_NEGATIVE).performClick();   // "Yes"
        Await.until(() -> Uploads.shows(screen, 1, R.id.tv_add_image));

        screen.findViewById(R.id.btn_done).performClick();
        assertEquals("Add the minimum number of images", ShadowToast.getTextOfLatestToast());
        // Not finishing shows that Done kept the screen open instead of returning a result.
        assertFalse(screen.isFinishing());
        backend.stop();
    }

    @Test
    public void theHeadingOfTheSectionAtTheTopStaysThereAsItsPhotosScroll() {
        StringBuilder sections = new StringBuilder();
        for (String side : new String[]{"Front", "Back", "Left", "Right"}) {
            // Appends entries like {"min":0,"max":1,"key":"Front","head":"Front side","label":""},
            // with a comma before each entry after the first, so there are four sections of one
            // optional slot each.
            sections.append(sections.length() == 0 ? "" : ",").append("{\"min\":0,\"max\":1,\"key\":\"")
                    .append(side).append("\",\"head\":\"").append(side).append(" side\",\"label\":\"\"}");
        }
        ExtraImageActivity screen = Uploads.open(Uploads.settings("partners-images", "{\"ei\":[" + sections + "]}"));
        RecyclerView grid = screen.findViewById(R.id.rv_extra_images);
        // Scrolling by the first row's height plus 10 pixels moves the heading row at position 0
        // fully out of view.
        grid.scrollBy(0, grid.getChildAt(0).getHeight() + 10);
        // Idling the main looper runs the layout pass of the scroll before holders are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.findViewHolderForAdapterPosition(0) == null);   // the heading row scrolled off

        // The grid drawn: the first section's heading is drawn at its top.
        List<String> drawn = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
        // This Canvas records text instead of drawing pixels. Overriding both char-array and
        // CharSequence forms of drawText and drawTextRun catches the text whichever form a view
        // uses.
        grid.draw(new Canvas(bitmap) {
            @Override
            public void drawText(@NonNull char[] text, int index, int count, float x, float y, @NonNull Paint paint) {
                drawn.add(new String(text, index, count));
            }

            @Override
            public void drawText(@NonNull CharSequence text, int start, int end, float x, float y, @NonNull Paint paint) {
                drawn.add(text.subSequence(start, end).toString());
            }

            @Override
            public void drawTextRun(@NonNull char[] text, int index, int count, int contextIndex, int contextCount,
                                    float x, float y, boolean isRtl, @NonNull Paint paint) {
                drawn.add(new String(text, index, count));
            }

            @Override
            public void drawTextRun(@NonNull CharSequence text, int start, int end, int contextStart, int contextEnd,
                                    float x, float y, boolean isRtl, @NonNull Paint paint) {
                drawn.add(text.subSequence(start, end).toString());
            }
        });
        // The heading's row has no holder any more, so finding "Front side" among the drawn text
        // shows that the heading is drawn on top of the grid.
        assertTrue(drawn.toString(), drawn.contains("Front side"));
    }

    @Test
    public void aFailedUploadCanBeCancelledAndLeavingDropsThePhotos() throws Exception {
        // No storageAt here, and the bucket is null, so the upload cannot succeed.
        Uploads.cameraAvailable();
        ExtraImageActivity screen = Uploads.open(Uploads.settings(null));   // no bucket: the upload fails
        Uploads.slot(screen, 1).performClick();
        LabelingActivity labeling = Uploads.labelingTakesPhoto(screen);
        Uploads.drag(labeling.labelImageView, 20, 20, 120, 100);
        // Two boxes and then undo leave one box, which the metadata length check below confirms.
        Uploads.drag(labeling.labelImageView, 150, 40, 220, 120);
        labeling.findViewById(R.id.button_undo).performClick();
        Uploads.returnLabel(screen, labeling);
        // The labeling result carries the box metadata as a JSON array and the path of the marked
        // photo.
        Intent labelled = shadowOf(labeling).getResultIntent();
        assertEquals(1, new JSONArray(labelled.getStringExtra("key_meta_data")).length());
        File photo = new File(labelled.getStringExtra("key_current_photo_path_mark"));

        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // A failure dialog opens, and the toast reports the failure.
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());
        button(DialogInterface.BUTTON_NEGATIVE).performClick();   // "Cancel"
        Await.until(() -> Uploads.shows(screen, 1, R.id.tv_add_image));
        // Cancelling the failed upload empties the slot and deletes the marked photo from disk.
        assertFalse(photo.exists());

        screen.onBackPressed();
        button(DialogInterface.BUTTON_NEGATIVE).performClick();   // "Exit"
        Await.until(screen::isFinishing);
        // Exiting after the back-press dialog returns RESULT_CANCELED, so the caller gets no image
        // map.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void aCancelledCaptureClosesTheLabelingWithoutAPhoto() {
        Uploads.cameraAvailable();
        ExtraImageActivity screen = Uploads.open(Uploads.settings("partner-images"));
        Uploads.slot(screen, 1).performClick();
        LabelingActivity labeling = Robolectric.buildActivity(LabelingActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // Delivers RESULT_CANCELED with no data to the labeling screen's capture request, as if
        // the camera app was closed without a photo.
        shadowOf(labeling).receiveResult(shadowOf(labeling).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(labeling.isFinishing());
        assertNull(labeling.currentPhotoPath);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(labeling).getResultCode());
    }

    /**
     * Four rows go through one service run. "queued" is async with status 0 and an existing file.
     * "missing" points to an absent file. "held" is not async. "done" already has status 1.
     */
    @Test
    public void theUploadServiceSkipsHeldAndDoneRecordsDropsMissingFilesAndKeepsFailuresForRetry() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getFilesDir(), "queued.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        onDatabase(() -> {
            AppDatabase.getDatabase(context).imageItem().insert(record("queued", photo.getPath(), true, 0));
            AppDatabase.getDatabase(context).imageItem().insert(record("missing", photo.getPath() + ".gone", true, 0));
            AppDatabase.getDatabase(context).imageItem().insert(record("held", photo.getPath(), false, 0));
            AppDatabase.getDatabase(context).imageItem().insert(record("done", photo.getPath(), true, 1));
            return null;
        });

        // No upload server is set: the request for "queued" fails and is kept for a retry.
        ServiceController<ImageUploadService> service = Robolectric.buildService(ImageUploadService.class).create().startCommand(0, 1);
        // The wait ends when the service has stopped itself, only three rows remain ("missing" has
        // been removed), and "queued" has status 4 after its failed request.
        Await.until(() -> shadowOf(service.get()).isStoppedBySelf() && rows(context).size() == 3
                && rows(context).get("queued").status == 4);
        Map<String, ImageItemEntity> rows = rows(context);
        // The one failed attempt raised retryCount from 0 to 1.
        assertEquals(1, rows.get("queued").retryCount);
        assertEquals(0, rows.get("held").status);
        assertEquals(1, rows.get("done").status);
        assertEquals(0, rows.get("done").retryCount);
        // The file of the failed row stays on disk for the retry.
        assertTrue(photo.exists());
    }

    @Test
    public void theUploadServiceSendsAPendingPhotoToTheUploadServerAndDropsItsRow() throws Exception {
        Backend backend = Server.start();
        Context context = RuntimeEnvironment.getApplication();
        // The addresses the uploader's config keeps, as the pick-up SDK's upload sets them.
        String port = ":" + backend.port();
        // Builds the uploader's config with this backend's port as base, CAS and auth address; the
        // listener methods do nothing, since only the service's effect on rows and files is
        // checked.
        new UploadConfig.Builder().setContext(context).setBaseUrl(Backend.DOMAIN + port).setCasUrl("http://cas." + Backend.DOMAIN + port)
                .setAuthUrl(Backend.DOMAIN + port).setAuthEndUrl("v1/auth/token").setServiceGroup("logistics-integration")
                .setServiceEndUrl("/v1/image-upload").setKey("3pl_integration").setImagePath("unused.jpg")
                .setListener(new ImageUploadListener() {
                    public void completeUploading() { }
                    public void failedUploading(String path, String error, HashMap<String, String> params) { }
                    public void uploadingSuccess(String path, String url) { }
                }).build();
        File photo = new File(context.getFilesDir(), "pending.jpg");
        // The distinct bytes {4, 5, 6} let the check below find this exact file among the
        // backend's received files.
        Files.write(photo.toPath(), new byte[]{4, 5, 6});
        onDatabase(() -> {
            AppDatabase.getDatabase(context).imageItem().insert(record("pending", photo.getPath(), true, 0));
            return null;
        });

        ServiceController<ImageUploadService> service = Robolectric.buildService(ImageUploadService.class).create().startCommand(0, 1);
        // An empty table after the stop shows that the sent photo's row was deleted.
        Await.until(() -> shadowOf(service.get()).isStoppedBySelf() && rows(context).isEmpty());
        assertFalse(photo.exists());
        assertTrue(AgentState.files(backend).stream().anyMatch(f -> java.util.Arrays.equals(f, new byte[]{4, 5, 6})));
        backend.stop();
    }

    /**
     * Keys rows by imageName; if two rows share a name, the later one in getAll's order wins.
     */
    private static Map<String, ImageItemEntity> rows(Context context) {
        Map<String, ImageItemEntity> rows = new HashMap<>();
        List<ImageItemEntity> all = onDatabase(() -> AppDatabase.getDatabase(context).imageItem().getAll());
        for (ImageItemEntity row : all) {
            rows.put(row.imageName, row);
        }
        return rows;
    }

    /** Room refuses the main thread; the work runs in turn with the app's row tasks. */
    private static <T> T onDatabase(Callable<T> work) {
        try {
            java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(work);
            // SERIAL_EXECUTOR runs tasks one at a time in the order they were submitted, off the
            // main thread, and task.get blocks the test until this task ends.
            android.os.AsyncTask.SERIAL_EXECUTOR.execute(task);
            return task.get();
        } catch (Exception e) {
            // Wraps any failure, including an ExecutionException from the work, so that callers
            // need no checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets only name, local path, async flag and status; other fields such as retryCount keep what
     * the entity's constructor leaves.
     */
    private static ImageItemEntity record(String name, String path, boolean async, int status) {
        ImageItemEntity row = new ImageItemEntity();
        row.imageName = name;
        row.imageLocalPath = path;
        row.isAsyncUpload = async;
        row.status = status;
        return row;
    }

    private static View button(int which) {
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The cast assumes the latest dialog is an androidx AlertDialog; any other dialog type
        // would throw ClassCastException here.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
    }
}
