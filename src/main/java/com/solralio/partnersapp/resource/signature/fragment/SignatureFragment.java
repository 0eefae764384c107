/*
 * Collects the customer's signature once they tick the terms box, writes it as a JPEG to the cache
 * folder and hands it to the shared upload manager, with the fragment itself as the upload
 * listener. onClick gates the upload: the clear button wipes the pad, and any other click needs
 * the terms ticked and a non-null signature. On success the returned key is added to the screen's
 * arguments and passed to dealListener, but only when the deal status is FAIL. The progress shown
 * before uploading is hidden in completeUploading, or in the catch if upload throws.
 */
package com.solralio.partnersapp.resource.signature.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import app.constants.Constants;
import in.solralio.signpad.SignaturePad;
import in.solralio.signpad.SignatureView;
import listeners.ImageListener;
import message.MessageType;
import uploader.UploadManager;
import uploader.UploadRequest;

/**
 * The customer signs for the outcome of the deal after accepting the terms. The signature is
 * uploaded to the storage bucket and its name goes, with this screen's arguments, to the deal's
 * host: for a failed deal as the proof of the failure.
 */
public class SignatureFragment extends BaseFragment implements View.OnClickListener, ImageListener {

    /**
     * Set by the opener through setDealStatus before the screen runs, and saved under
     * "key_deal_status" so a re-created screen keeps it.
     */
    private Constants.DealStatus dealStatus;
    private SignatureView signatureView;
    private CheckBox termsCheckBox;

    /** The outcome the customer signs for. */
    public void setDealStatus(Constants.DealStatus dealStatus) {
        this.dealStatus = dealStatus;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_customer_signature;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signature, container, false);
        signatureView = view.findViewById(R.id.signature_view);
        termsCheckBox = view.findViewById(R.id.cb_tnc);
        termsCheckBox.setText(R.string.agree_to);
        ((TextView) view.findViewById(R.id.txt_tnc)).setText(R.string.term_and_condition_signature);
        // Both buttons share onClick, which checks only for clear_btn, so any other id is handled
        // as the OK button.
        view.findViewById(R.id.ok_btn).setOnClickListener(this);
        view.findViewById(R.id.clear_btn).setOnClickListener(this);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A screen made again (after a rotation) takes back the outcome its opener set.
        if (savedInstanceState != null) {
            dealStatus = (Constants.DealStatus) savedInstanceState.getSerializable("key_deal_status");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key_deal_status", dealStatus);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.clear_btn) {
            signatureView.clear();
            return;
        }
        // The terms are checked before the signature, so with both missing only the terms message
        // is shown.
        if (!termsCheckBox.isChecked()) {
            AppUtils.showMessageRes(getActivity(), R.string.error_accept_terms, MessageType.ERROR);
            return;
        }
        SignaturePad signature = signatureView.getSignature();
        // A null signature stops here with a message, before any file is written.
        if (signature == null) {
            AppUtils.showMessageRes(getActivity(), R.string.error_signature_required, MessageType.ERROR);
            return;
        }
        uploadSignature(signature.getBitmap());
    }

    /** The signature as a JPEG in the cache folder, uploaded like the deal's other pictures. */
    private void uploadSignature(Bitmap bitmap) {
        // The name is fixed, so each signature overwrites the previous file in the cache folder.
        File file = new File(requireActivity().getCacheDir(), "SIGN_IMG.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            AppUtils.showMessageRes(getActivity(), R.string.error_somthing_wrong, MessageType.ERROR);
            return;
        }
        AppSettings settings = AppSettings.Companion.getInstance(requireActivity());
        UploadManager uploader = UploadManager.Companion.getInstance();
        // The shared manager is initialised once with the keys and bucket from AppSettings. A null
        // result reports a failed upload before any progress is shown.
        if (!UploadManager.Companion.isInitialized()) {
            uploader = uploader.init(getActivity(), settings.getAccessKey(), settings.getSecretKey(), settings.getBucketName());
        }
        if (uploader == null) {
            AppUtils.showMessageRes(getActivity(), R.string.IMAGE_NOT_UPLOADED, MessageType.ERROR);
            return;
        }
        // Shown before upload so that completeUploading, or the catch below when upload throws at
        // once, has a spinner to hide.
        showProgress();
        try {
            uploader.upload(new UploadRequest.UploadRequestBuilder().context(getActivity())
                    .fileNamePrefix(getString(R.string.key_file_name_prefix))
                    .filePath(file.getPath())
                    .listener(this)
                    .metadata(new HashMap<>())
                    .folderName(getString(R.string.s3_folder_name))
                    .build());
        } catch (Exception e) {
            hideProgress();
            AppUtils.showMessageRes(getActivity(), R.string.IMAGE_NOT_UPLOADED, MessageType.ERROR);
        }
    }

    @Override
    public void uploadingSuccess(String key, UploadRequest uploadRequest) {
        // The callback can arrive after the screen is detached or has no listener, and then the
        // key is dropped.
        if (!isAdded() || dealListener == null) {
            return;
        }
        // The opener's arguments bundle is reused when there is one, so the signature key is added
        // next to the values it already holds.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        arguments.putStringArray("key_signature", new String[]{key});
        // For any status other than FAIL, the key is not passed on.
        if (dealStatus == Constants.DealStatus.FAIL) {
            dealListener.onProofSubmitted(arguments);
        }
    }

    @Override
    public void failedUploading(String errorMessage, UploadRequest uploadRequest) {
        // Hiding the progress is left to completeUploading.
        AppUtils.showMessageRes(getActivity(), R.string.IMAGE_NOT_UPLOADED, MessageType.ERROR);
    }

    @Override
    public void completeUploading() {
        hideProgress();
    }
}
