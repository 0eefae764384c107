/*
 * Bottom sheet that lets the user pick an identity or address document before continuing. Once the
 * view exists, it fetches required documents for the deal source. The ADDRESS_PROOF group then
 * fills the spinner, framed by a SELECT_ID prompt and an optional OTHER entry; a failed call or an
 * empty group shows a fixed fallback list instead. The list that is shown also sets the submit
 * handler: the fetched list resolves the choice by key, the fallback list by position. Choices
 * reach the host only through a listener given to `setListener`.
 */
package com.solralio.partnersapp.resource.aadhaar;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.DocumentInfoRequest;
import com.solralio.partnersapp.app.api.response.DocumentGroup;
import com.solralio.partnersapp.app.api.response.DocumentSection;
import com.solralio.partnersapp.app.api.response.RequiredDocumentResponse;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.databinding.DialogIdSelectionBinding;

import app.remote.api.DealApi;

import apierror.ApiCallback;

import in.solralio.api.kotlin.exception.APIException;

import java.util.List;

import kotlinx.coroutines.Deferred;

import message.MessageType;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public class IDSelectionDialogFragment extends BottomSheetDialogFragment {

    private DialogIdSelectionBinding binding;
    private OnIdSelectionListener listener;
    private List<DocumentSection> documents;
    /**
     * Read from arguments in `onCreate`; when true, the OTHER option is added whatever the app
     * setting says.
     */
    private boolean enableOtherDoc;
    /**
     * Sent as the only argument of `getRequiredDocuments`.
     */
    private String dealSource;

    private void loadRequiredDocuments() {
        // Only `populateDefaultSpinner` or `populateDocumentSpinner` hide the progress bar again.
        // Since `onComplete` is empty, both outcomes handled below end in one of them.
        binding.progressBar.setVisibility(View.VISIBLE);
        new UserModuleService<DealApi, RequiredDocumentResponse>(DealApi.class, getActivity()).execute(new ApiCallback<DealApi, RequiredDocumentResponse>() {
            @NotNull
            @Override
            public Deferred<Response<RequiredDocumentResponse>> getAPIAsync(DealApi api) {
                return api.getRequiredDocuments(dealSource);
            }

            @Override
            protected Activity getHostActivity() {
                return getActivity();
            }

            @Override
            protected void onApiError(@NotNull APIException exception) {
                // The fallback list is shown before the message so the dialog stays usable. A null
                // error and a null message both fall back to the generic unknown-error text.
                populateDefaultSpinner();
                if (exception.getError() == null) {
                    AppUtils.showMessageText(getActivity(), getString(R.string.unknown_error), MessageType.ERROR);
                } else {
                    AppUtils.showMessageText(getActivity(), exception.getError().getMessage() == null ? getString(R.string.unknown_error) : exception.getError().getMessage(),
                            MessageType.ERROR);
                }
            }

            @Override
            protected void onApiSuccess(@NonNull RequiredDocumentResponse response) {
                // There is no break, so if several groups carry ADDRESS_PROOF the last one wins.
                // If none does, `documents` keeps whatever it held before, which is null on the
                // first load.
                for (DocumentGroup documentGroup : response.getDocumentGroupList()) {
                    if (documentGroup.getKey().equals("ADDRESS_PROOF"))
                        documents = documentGroup.getDocuments();
                }
                if (documents != null && !documents.isEmpty()) {
                    DocumentSection defaultOption = new DocumentSection();
                    defaultOption.setKey("SELECT_ID");
                    defaultOption.setTitle(getString(R.string.csh_select_id));
                    // The response list is changed in place, and the prompt takes index 0, so
                    // server documents move to positions 1..n. For example, two server documents
                    // plus OTHER give four entries: prompt, doc, doc, OTHER.
                    documents.add(0, defaultOption);
                    AppSettings appSettings = AppSettings.Companion.getInstance(getContext());
                    // Either flag appends one OTHER entry. The argument is checked first, and the
                    // stored setting only when the argument is false.
                    if (enableOtherDoc) {
                        DocumentSection otherOption = new DocumentSection();
                        otherOption.setTitle(getString(R.string.other));
                        otherOption.setKey("OTHER");
                        documents.add(documents.size(), otherOption);
                    } else if (appSettings.isOtherDocumentEnabled()) {
                        DocumentSection otherOption = new DocumentSection();
                        otherOption.setTitle(getString(R.string.other));
                        otherOption.setKey("OTHER");
                        documents.add(documents.size(), otherOption);
                    }
                    populateDocumentSpinner(documents);
                } else {
                    populateDefaultSpinner();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(@NotNull APIException e) {
                super.onFailure(e);
            }

            @Override
            public String getScenario() {
                return null;
            }
        });
    }

    // Positions follow the default options: select prompt, Aadhaar, other.
    private void onSubmitClicked(View v) {
        // Only reached from the fallback list. Without any OTHER flag, that adapter holds two
        // entries, so only positions 0 and 1 can be selected.
        if (binding.spinnerOption.getSelectedItemPosition() == 1) {
            if (listener != null) {
                listener.onAadhaarSelected();
            }
        } else if (binding.spinnerOption.getSelectedItemPosition() == 2) {
            if (listener != null) {
                // OTHER is passed as both name and key, with no interactive flag and no document
                // info.
                listener.onDocumentSelected("OTHER", "OTHER", false, null);
            }

        } else if (binding.spinnerOption.getSelectedItemPosition() == 0) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Toast.makeText(activity, requireActivity().getString(R.string.text_to_continue_pls_select), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void handleSubmitSelection(List<DocumentSection> documents, View v) {
        FragmentActivity activity = getActivity();
        // Every lookup reads the current selection index from the same list that backs the
        // adapter, so index and entry stay aligned.
        Boolean isItrType = documents.get(binding.spinnerOption.getSelectedItemPosition()).isInteractive();
        List<DocumentInfoRequest> docInfoList = documents.get(binding.spinnerOption.getSelectedItemPosition()).getDocumentInfos();

        // Keys pick the path. The Aadhaar address key opens the Aadhaar flow, and the prompt key
        // only shows a toast. Everything else, including the appended OTHER entry, is forwarded
        // with its title, key, interactive flag and document infos.
        switch (documents.get(binding.spinnerOption.getSelectedItemPosition()).getKey()) {
            case "AADHAAR_CARD_AS_ADDRESS":
                if (listener != null) {
                    listener.onAadhaarSelected();
                }
                break;
            case "SELECT_ID":
                if (activity != null) {
                    Toast.makeText(activity, getString(R.string.text_to_continue_pls_select), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                if (listener != null) {
                    listener.onDocumentSelected(documents.get(binding.spinnerOption.getSelectedItemPosition()).getTitle(),
                            documents.get(binding.spinnerOption.getSelectedItemPosition()).getKey(),isItrType,docInfoList);
                }
                break;
        }
    }

    public static IDSelectionDialogFragment newInstance(String dealSource, boolean enableOtherDoc) {
        IDSelectionDialogFragment fragment = new IDSelectionDialogFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in `onCreate`. Keeping the values in arguments lets
        // them survive when the fragment is recreated.
        args.putString("deal_source", dealSource);
        args.putBoolean("enable_other_doc", enableOtherDoc);
        fragment.setArguments(args);
        return fragment;
    }

    private void populateDefaultSpinner() {
        // The error callback can run after the fragment has lost its context, so it returns before
        // any `getString` call on a missing context.
        if (getContext() == null) {
            return;
        }
        AppSettings appSettings = AppSettings.Companion.getInstance(getContext());
        // With neither flag, the list is prompt and Aadhaar. With either flag, OTHER becomes
        // position 2, which `onSubmitClicked` maps to the OTHER document.
        String[] array = {getContext().getString(R.string.csh_select_id), getContext().getString(R.string.aadhar)};
        if (enableOtherDoc) {
            array = new String[]{getContext().getString(R.string.csh_select_id), getContext().getString(R.string.aadhar), getContext().getString(R.string.other)};
        } else if (appSettings.isOtherDocumentEnabled()) {
            array = new String[]{getContext().getString(R.string.csh_select_id), getContext().getString(R.string.aadhar), getContext().getString(R.string.other)};
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, array);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerOption.setAdapter(spinnerArrayAdapter);
        binding.progressBar.setVisibility(View.GONE);
        // This handler resolves by position, so it belongs only with the fixed fallback list built
        // here.
        binding.btnSubmit.setOnClickListener(v -> onSubmitClicked(v));
    }

    private void populateDocumentSpinner(List<DocumentSection> documents) {
        // ArrayAdapter shows each DocumentSection by its `toString()`. The same row layout is used
        // for both the closed spinner and the dropdown.
        ArrayAdapter<DocumentSection> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, documents);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerOption.setPrompt(getString(R.string.csh_select_id));
        binding.spinnerOption.setAdapter(spinnerArrayAdapter);
        binding.progressBar.setVisibility(View.GONE);
        // The lambda captures this list reference, so later reassignment of the `documents` field
        // does not change what submit resolves against.
        binding.btnSubmit.setOnClickListener(v -> handleSubmitSelection(documents, v));

    }

    public interface OnIdSelectionListener {
        /**
         * `docName` is the display title, `key` the document key, `isItrType` the document's
         * interactive flag, and `docInfoList` its document infos. `docInfoList` is null when OTHER
         * comes from the fallback list.
         */
        void onDocumentSelected(String docName, String key,boolean isItrType,List<DocumentInfoRequest> docInfoList);

        void onAadhaarSelected();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, `dealSource` stays null and `enableOtherDoc` stays false.
        if (getArguments() != null) {
            dealSource = getArguments().getString("deal_source");
            enableOtherDoc = getArguments().getBoolean("enable_other_doc");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_id_selection, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppSettings appSettings = AppSettings.Companion.getInstance(getActivity());
        if (appSettings.shouldShowSubtitle()) {
            binding.subtitle.setVisibility(View.VISIBLE);
        }
        // Fetching starts here rather than in `onCreate` because `loadRequiredDocuments` writes to
        // binding views straight away, and `binding` exists only after `onCreateView`.
        loadRequiredDocuments();
    }

    public void setListener(OnIdSelectionListener listener) {
        this.listener = listener;
    }
}
