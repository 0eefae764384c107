/*
 * Runs document capture and submission for one order. The screen lists the document type's entries
 * in a RecyclerView through DocumentUploadAdapter. When an entry calls onDocumentInfoReady, its
 * callback is stored in uploadListener and one of its supported actions (signature, PDF or photo)
 * is launched, either directly or through a chooser dialog. Results come back in onActivityResult:
 * camera photos pass through resolveFilePath to actionListener.uploadImage, signatures hand a
 * token straight to the callback, and picked PDFs are copied to a temp file and uploaded through
 * ImageUploader, whose events return through the ImageUploadListener methods. Swiping the proceed
 * button submits the adapter's documents and, on success, reports the order as complete.
 */
package com.dortavel.logistics3p.resources.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.CompletionCallback;
import callback.DocumentCallback;
import callback.SubmitListener;
import callback.UploadListener;

import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.api.base.Logistics3P;
import com.dortavel.logistics3p.api.response.DocumentAction;
import com.dortavel.logistics3p.api.response.L3PDocumentTypeResponse;
import com.dortavel.logistics3p.api.response.L3PQuoteSummaryResponse;
import com.dortavel.logistics3p.api.response.L3PSubmitDocument;
import com.dortavel.logistics3p.listener.L3PActionListener;
import com.dortavel.logistics3p.resources.L3pSignatureActivity;
import com.dortavel.swipebtn.SwipeButton;

import uploader.CompressionQuality;

import logistics.documents.ui.DocumentUploadAdapter;
import logistics.documents.ui.DocumentViewHolder;
import verification.VerificationApi;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import media.MediaType;

import org.jetbrains.annotations.NotNull;

import listeners.ImageUploadListener;

import app.res2.ImageUploader;
import app.res2.UploadConfig;

import app.utils.UriFileHelper;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.app.util.PermissionUtils;
import util.FileUtils;
import util.UiUtils;

public class L3PCaptureIdFragmentV2 extends BaseL3PFragment implements VerificationApi, ImageUploadListener {
    /**
     * Read from the arguments in onCreate. Its document list feeds the adapter in onViewCreated,
     * so it must be set before the view is built.
     */
    private L3PDocumentTypeResponse documentType;
    /**
     * cameraImagePath is the output path returned by AppUtils.captureImage. It is held until the
     * camera result arrives with code 123 and is then cleared.
     */
    private String orderId, cameraImagePath;
    /**
     * The action picked in the chooser dialog. It starts as the first action and changes on each
     * tap until OK runs it.
     */
    private DocumentAction selectedAction;
    /**
     * Callback of the entry that last called onDocumentInfoReady. Every upload path, signature
     * token and ImageUploader event reports to this one field, so results always go to the entry
     * that asked most recently.
     */
    private DocumentCallback uploadListener;
    private DocumentUploadAdapter documentAdapter;
    /**
     * Set once a picked PDF is queued from the app's "temp" directory, so that completeUploading
     * knows to clear that directory.
     */
    private boolean tempFilesCreated = false;

    /**
     * Packs the order id, quote summary, document type and Aadhaar flag into the arguments.
     * onCreate reads back only the order id and the document type.
     */
    public static L3PCaptureIdFragmentV2 newInstance(String orderId, L3PQuoteSummaryResponse summaryResponse, L3PDocumentTypeResponse documentTypeResponse,boolean isAadhaarVerified) {
        Bundle args = new Bundle();
        args.putString("key_order_id", orderId);
        args.putParcelable("key_quote_detail", summaryResponse);
        args.putParcelable("key_id_category", documentTypeResponse);
        args.putBoolean("isAadhaarVerified",isAadhaarVerified);
        L3PCaptureIdFragmentV2 fragment = new L3PCaptureIdFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Converts the camera path with FileUtils.toFilePath on a background thread, then uploads the
     * result on the main thread. An empty path, a missing or finishing activity, or a null
     * converted path each end the flow with no upload.
     */
    private void resolveFilePath(final int requestCode, final String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        final FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... strings) {
                return FileUtils.toFilePath(activity, strings[0]);
            }

            @Override
            protected void onPostExecute(String filePath) {
                super.onPostExecute(filePath);

                if (filePath == null) {
                    return;
                }

                // uploadListener is read when the task finishes, not when it starts, so the result
                // goes to whichever callback is current at that moment.
                uploadDocumentImage(requestCode,filePath,uploadListener);
            }
        }.execute(path);
    }

    /**
     * Relays the host upload to callback in a fixed order: onStart before the call, onUploaded
     * with the path and token on success, then onComplete followed by onFinish.
     */
    private void uploadDocumentImage(int requestCode,final String path,final DocumentCallback callback) {
        if (path == null) {
            return;
        }

        callback.onStart();

        if (actionListener != null) {
            actionListener.uploadImage(path, new UploadListener() {
                @Override
                public void onFailure(String message) {

                }

                @Override
                public void onSuccess(String imageToken) {
                    // The token is dropped if the fragment was removed while the upload ran.
                    // onComplete and onFinish below still fire in that case.
                    if (L3PCaptureIdFragmentV2.this.isAdded()) {
                        callback.onUploaded(path, imageToken);
                    }
                }

                @Override
                public void onComplete() {
                    callback.onComplete();
                    callback.onFinish();
                }
            });
        }
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Records the action's type on the document info first, so getSelectedAction reflects it, then
     * opens the matching screen. Signature results return with code 124, PDF results with 4121 and
     * camera results with 123.
     */
    private void performDocumentAction(DocumentAction action, L3PDocumentInfo documentInfo) {
        documentInfo.selectedAction(action.getActionType());
        switch (action) {
            case SIGNATURE:
                openSignatureScreen();
                break;
            case PDF:
                openPdfPicker();
                break;
            case PHOTO:
                openCamera();
        }
    }

    /**
     * The dialog's OK handler. It runs whatever selectedAction holds at that moment: the last
     * tapped item, or the first item if none was tapped.
     */
    private void performSelectedAction(L3PDocumentInfo documentInfo, DialogInterface dialog, int id) {
        performDocumentAction(selectedAction, documentInfo);
    }

    /**
     * Called on every state change of the swipe button. Only an active swipe with an attached
     * activity submits, and with no network a dialog is shown instead of submitting.
     */
    private void onSubmitSwiped(SwipeButton swipeButton, boolean isActive) {
        if (isActive) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            if (!AppUtils.isNetworkConnected()) {
                showNoInternetDialog();
                return;
            }

            submitDocumentImages();
        }

        // Reached after a submit and on inactive state changes; the early returns above skip it.
        swipeButton.resetState();
    }

    // Deletes the file (and a directory's contents); with names given, only files carrying one of them
    private void deleteFiles(File file, String... names) {
        // Children are removed before the directory itself, because File.delete removes a
        // directory only once it is empty. The recursive call passes no names, so everything
        // inside a directory goes.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File child : files) {
                deleteFiles(child);
            }
        }

        // Example: deleteFiles(dir) empties dir and then removes it; deleteFiles(f, "a.pdf")
        // removes f only when its own name is exactly "a.pdf".
        if (names == null || names.length == 0) {
            file.delete();
        } else {
            for (String name : names) {
                if (file.getName().equals(name)) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Runs from the delayed handler after a PDF has been copied. onFinish closes the onStart
     * issued in onActivityResult, and queueUpload then opens a new one. Example: a pick shown as
     * "invoice.pdf" is uploaded from the temp directory as "/invoice.pdf" under that path.
     */
    private void uploadFromTempFile(String fileName) {
        uploadListener.onFinish();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        tempFilesCreated = true;
        queueUpload(activity.getExternalFilesDir("temp") + "/" + fileName);
    }

    @Override
    public void verify(String token, DocumentViewHolder.VerificationCallback callback) {
        // Verification is delegated to the host listener unchanged.
        actionListener.verify(token, callback);
    }

    /**
     * Builds a single-choice dialog with the first action preselected. Tapping an item only
     * records it; OK runs it through performSelectedAction, and Cancel just dismisses the dialog.
     */
    private void showActionChooser(final List<DocumentAction> actions, final L3PDocumentInfo documentInfo) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!isAdded()) return;
        // Matches the dialog's preselected index 0, so pressing OK without tapping runs the first
        // action.
        selectedAction = actions.get(0);

        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(requireActivity().getString(R.string.l3p_text_select));

        ArrayAdapter<DocumentAction> adapter = new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice, actions);
        builder.setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedAction = actions.get(which);
            }
        });

        builder.setNegativeButton(requireActivity().getString(R.string.l3p_cancel),(dialog, which) -> dismissDialog(dialog, which));
        builder.setPositiveButton(requireActivity().getString(R.string.l3p_txt_ok), (dialogInterface, i) -> performSelectedAction(documentInfo,dialogInterface, i));

        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Builds an ImageUploader request for the file at path, with this fragment as the listener, so
     * progress arrives in failedUploading, uploadingSuccess and completeUploading. Any exception
     * while building or starting the request, including one raised through getConfig, ends the
     * busy state with onFinish and is logged.
     */
    private void queueUpload(String path) {
        uploadListener.onStart();

        HashMap<String, String> params = new HashMap<>();

        try {
            Logistics3P.Config config = actionListener.getConfig();

            UploadConfig.Builder builder = new UploadConfig.Builder();
            // The URLs, bucket, poll id, region and app version all come from the host's
            // Logistics3P config. The media type is PDF, which matches the only caller, the
            // picked-PDF path.
            builder.setContext(getContext()).setBaseUrl(config.getApiUrl()).setCasUrl(config.getAuthUrl())
                    .setAuthUrl(config.getApiUrl()).setAuthEndUrl(config.getAuthEndUrl())
                    .setServiceGroup("logistics-integration").setServiceEndUrl("/v1/image-upload").
                    setKey("3pl_integration").setImagePath(path).setListener(this).
                    setParams(params).setQuality(CompressionQuality.THUMB).setSmallIcon(R.drawable.chat).setThumbnail(true).setType(MediaType.PDF).
                    setCacheEnabled(true).setNotifyProgress(true).setBucketName(config.getAwsBucketName()).setPollId(config.getAwsPollId()).
                    setRegion(config.getAwsRegion()).setAppVersion(config.getAppVersionName()).setCloudFrontPrefix(config.getCloudFrontUrlPrefix());
            ImageUploader.getInstance().prepareAndUpload(builder.build());
        } catch (Exception e) {
            uploadListener.onFinish();
            Log.e("error", "" + e.getMessage());
        }
    }

    /**
     * Passes the host config to the signature screen. Its result arrives with code 124 and carries
     * the token in the "imageToken" extra.
     */
    private void openSignatureScreen() {
        Intent intent = new Intent(getContext(), L3pSignatureActivity.class);
        intent.putExtra("key_config", actionListener.getConfig());
        startActivityForResult(intent, 124);
    }

    private void openPdfPicker() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        startPdfPicker();
    }

    /**
     * Opens a system chooser limited to openable PDF content. If starting the chooser throws, the
     * stack trace is printed and nothing else happens.
     */
    private void startPdfPicker() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("application/pdf");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(
                    Intent.createChooser(i, "Select pdf file"), 4121);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reports the order as completed to the host, but only while an activity is attached. The
     * completion callback does nothing on either outcome.
     */
    private void notifyCompletion() {
        if (getActivity() != null) {
            if (actionListener != null) {
                actionListener.onComplete(orderId, new CompletionCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(String errMessage) {

                    }
                });
            }
        }
    }

    /**
     * With the camera permission granted, it starts capture with code 123 and keeps the returned
     * output path. Without the permission, it requests it using the same code.
     */
    private void openCamera() {
        if (PermissionUtils.isPermissionGranted(getActivity(), "android.permission.CAMERA")) {
            cameraImagePath = AppUtils.captureImage(getActivity(), "img.jpg", 123);
        } else {
            PermissionUtils.requestPermissions(getActivity(), new String[]{"android.permission.CAMERA"}, 123);
        }
    }

    /**
     * Takes the submission list from the adapter; a null list ends the submit with no host call.
     * When the host reports success, notifyCompletion marks the order as done.
     */
    private void submitDocumentImages() {
        List<L3PSubmitDocument> documents = documentAdapter.getSubmitDocuments(getContext());
        if (documents == null) {
            return;
        }

        if (actionListener != null) {
            actionListener.submitUserImages(documents, orderId, new SubmitListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    notifyCompletion();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, documentType stays null, while onViewCreated needs its document list.
        Bundle args = getArguments();
        if (args != null)
        {
            documentType = getArguments().getParcelable("key_id_category");
            orderId = args.getString("key_order_id");
        }
    }

    @Nullable
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the document-list layout and applies the shared styling when a context is
        // available.
        View view = inflater.inflate(R.layout.fragment_l3p_quote_complete_detail_v2, container, false);
        Context context = getContext();
        if (context != null) {
            UiUtils.applyStyle(context, view);
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull final String[] permissions, @NotNull final int[] grantResults) {
        // Reopens the PDF picker only for code 1211, and only when the first permission in the
        // result was granted.
        if (requestCode == 1211 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPdfPicker();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the created view is the base class's error view, the list and button setup is
        // skipped.
        if (errorView != null && view == errorView.getView()) {
            return;
        }
        RecyclerView list = view.findViewById(R.id.document_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives this fragment as its callback, so its entries call back into
        // onDocumentInfoReady, verify and submitForVerification.
        documentAdapter = new DocumentUploadAdapter(documentType.getDocumentResponseList(), this, getContext());
        list.setAdapter(documentAdapter);
        TextView orderNoTextView = view.findViewById(R.id.tv_order_no);
        String orderNoString = getString(R.string.show_order_no);
        // Example: a label "L" and an orderId "42" display as "L42".
        orderNoTextView.setText(String.format(Locale.getDefault(), "%s%s", orderNoString, orderId));
        final SwipeButton button = view.findViewById(R.id.btn_complete);
        button.setText(requireActivity().getString(R.string.txt_proceed));
        // Each state change is passed to onSubmitSwiped together with the new state.
        button.setOnStateChangeListener(confirmed -> L3PCaptureIdFragmentV2.this.onSubmitSwiped(button, confirmed));
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled or failed results fall through with no
        // effect.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 123) {
                resolveFilePath(requestCode, cameraImagePath);
                // Cleared after the hand-off so that a later result cannot reuse a stale capture
                // path.
                cameraImagePath = null;
            } else if (requestCode == 124) {
                try {
                    // A null data intent throws here and shows the toast. A missing extra passes a
                    // null token to the callback.
                    String token = data.getStringExtra("imageToken");
                    uploadListener.onUploaded(null, token);
                } catch (Exception e) {
                    Toast.makeText(getContext(), getString(R.string.l3p_text_error_saving_signature), Toast.LENGTH_SHORT).show();
                }
            } else if ((requestCode == 4121) && (resultCode == Activity.RESULT_OK)) {
                if (data != null) {
                    Uri returnUri = data.getData();
                    if (returnUri == null) {
                        return;
                    }

                    // Copies the picked content into the temp directory under its display name, so
                    // uploadFromTempFile can rebuild the same path.
                    UriFileHelper fileCopier = new UriFileHelper(getActivity());
                    String destPath = fileCopier.getDisplayName(returnUri);
                    fileCopier.copyToTempFile(returnUri, destPath);

                    uploadListener.onStart();
                    // onStart shows the busy state right away, and the upload is queued 5000 ms
                    // later on the main thread.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> uploadFromTempFile(destPath), 5000);
                }
            }
        }
    }

    @Override
    public void onDocumentInfoReady(L3PDocumentInfo documentInfo, DocumentCallback callback,boolean uploadImage) {
        uploadListener = callback;
        List<DocumentAction> actions = documentInfo.getActionList();
        if (actions == null || actions.size() <= 0) {
            Toast.makeText(getContext(), requireActivity().getString(R.string.l3p_text_no_supported_action_found), Toast.LENGTH_SHORT).show();
            return;
        }

        if (actions.size() == 1) {
            performDocumentAction(actions.get(0), documentInfo);
        } else {
            showActionChooser(actions, documentInfo);
        }
    }

    @Override
    public void failedUploading(String imagePath, String error, HashMap<String, String> params) {

    }

    public void startUploading(int position, String path) {

    }

    @Override
    public void uploadingSuccess(String path, String url) {
        // The uploaded URL is forwarded as the token, with no local path.
        uploadListener.onUploaded(null, url);
    }

    @Override
    public void completeUploading() {
        // Ends the busy state. Only when a PDF copy was queued does it delete the whole temp
        // directory, the directory itself included.
        uploadListener.onFinish();
        Activity activity = getActivity();
        if (tempFilesCreated && activity != null) {
            deleteFiles(activity.getExternalFilesDir("temp"));
        }
    }

    @Override
    public void submitForVerification(String transactionId, List<L3PDocumentInfo> documents, DocumentViewHolder.VerificationCallback listener) {
        Log.e("verification","submitForVerification");
        // The host receives this fragment's orderId along with the transaction and documents.
        actionListener.submitForVerification(orderId,transactionId, documents, listener);

    }
}
