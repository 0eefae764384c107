/*
 * Lets the user pick one service area and one or more categories, then submits them for the
 * partner whose id comes from the fragment arguments. When the view is created, the fragment
 * fetches the area and category lists. It fills a multi-select category list and an area spinner
 * that starts with a prompt entry, and the select-all box sets every category through the adapter.
 * Pressing add checks the area and then the categories, asks for confirmation, and sends the
 * request. On success it shows a message, notifies the listener given to setDealsChangeListener if
 * one is set, and goes back.
 */
package com.solralio.partnersapp.resource.partner.fragment;

import adapter.CategoryAdapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;

import app.remote.api.PartnerApi;

import apierror.ApiCallback;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.partner.request.AddServiceAreaRequest;
import com.solralio.partnersapp.resource.partner.response.CategoryInfo;
import com.solralio.partnersapp.resource.partner.response.ServiceAreaInfo;
import com.solralio.partnersapp.resource.partner.response.ServiceAreaInfoResponse;

import app.constants.Constants;

import in.solralio.api.kotlin.exception.APIException;

import java.util.List;

import kotlinx.coroutines.Deferred;

import message.MessageType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import ui.DialogActionListener;
import ui.DialogHelper;

/**
 * The fragment itself is registered as the add button's click listener and the select-all box's
 * change listener, so both events come back to this class.
 */
public class AddServiceAreaFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Spinner areaSpinner;
    private CheckBox selectAllCheckBox;
    private Button addButton;
    /**
     * Stays 0 when the fragment has no arguments bundle, because Bundle.getInt returns 0 for an
     * absent key.
     */
    private int partnerId;
    /**
     * Null until showServiceAreas receives both lists non-empty; onCheckedChanged and onClick both
     * test for null before using it.
     */
    private CategoryAdapter categoryAdapter;
    private ListView categoryList;
    private View mainLayout;

    /**
     * Optional; remains null unless setDealsChangeListener is called before an add succeeds.
     */
    private DealsChangeListener listener;

    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceBundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_add_service_area, viewGroup, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            partnerId = bundle.getInt(Constants.IntentKey.PARTNER_ID.getIntentKeys());
        }
        mainLayout = rootView.findViewById(R.id.mainLayout);
        areaSpinner = rootView.findViewById(R.id.spinnerArea);
        categoryList = rootView.findViewById(R.id.spinnerCategory);
        addButton = rootView.findViewById(R.id.btnAddServiceArea);
        selectAllCheckBox = rootView.findViewById(R.id.checkboxSelectAll);
        selectAllCheckBox.setText(requireActivity().getString(R.string.select_all));
        // Wired before the data load, so ticking the box before the response arrives changes only
        // the box itself.
        selectAllCheckBox.setOnCheckedChangeListener(this);
        addButton.setOnClickListener(this);
        // Called after every view is bound, so the response callback can safely fill the spinner
        // and list.
        loadServiceAreas();
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceBundle) {

    }

    private void loadServiceAreas() {
        UserModuleService<PartnerApi, ServiceAreaInfoResponse> userModuleService = new UserModuleService<>(PartnerApi.class, getActivity());
        userModuleService.execute(new ApiCallback<PartnerApi, ServiceAreaInfoResponse>() {

            @NotNull
            @Override
            public Deferred<Response<ServiceAreaInfoResponse>> getAPIAsync(@NotNull PartnerApi partnerApi) {
                // Supplies the deferred Retrofit call that the service runs for this request.
                return partnerApi.getServiceAreaInfo();
            }

            @Override
            protected void onSuccess(@NotNull ServiceAreaInfoResponse serviceAreaInfoResponse) {
                showServiceAreas(serviceAreaInfoResponse);
            }

            @Override
            protected void onError(@NotNull APIException e) {

            }

            @Override
            public void onComplete() {

            }

            @Nullable
            @Override
            protected Activity getActivity() {
                // Returns the fragment's host activity, which is null once the fragment is
                // detached.
                return AddServiceAreaFragment.this.getActivity();
            }
        });
    }

    /**
     * If either list is null or empty, nothing is shown and categoryAdapter stays null. The
     * spinner then has no adapter and returns no selection, so pressing add shows the select-area
     * error.
     */
    private void showServiceAreas(ServiceAreaInfoResponse areaInfoResponse) {
        List<CategoryInfo> list = areaInfoResponse.getCategories();
        List<ServiceAreaInfo> areas = areaInfoResponse.getServiceAreas();
        if (list != null && !list.isEmpty()) {
            if (areas != null && !areas.isEmpty()) {
                mainLayout.setVisibility(View.VISIBLE);
                categoryAdapter = new CategoryAdapter(categoryList.getContext(), list);
                categoryList.setAdapter(categoryAdapter);
                // Prompt entry at the top of the spinner; its negative id marks "nothing selected"
                ServiceAreaInfo info = new ServiceAreaInfo();
                info.setId(-1);
                info.setLabel(requireActivity().getString(R.string.title_select_service_area));
                // Inserts the prompt into the response's own list at index 0, so every real area
                // moves down one place: three areas become four spinner items.
                areas.add(0, info);
                ArrayAdapter<ServiceAreaInfo> adapter =
                        new ArrayAdapter<>(getActivity(), R.layout.sppiner_layout, areas);
                areaSpinner.setAdapter(adapter);
            }
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.title_add_service_area;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Before the categories load there is no adapter, so the box is only toggled visually.
        if (categoryAdapter != null) {
            categoryAdapter.setAllSelected(isChecked);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnAddServiceArea) {
            // The spinner selects position 0 by default, which is the prompt with id -1, so the
            // check below fails until the user picks a real area.
            final ServiceAreaInfo selectedInfo = (ServiceAreaInfo) areaSpinner.getSelectedItem();
            final CategoryInfo selectedInfo2 = (CategoryInfo) categoryList.getSelectedItem();
            // A null selection (no adapter) and the prompt's negative id both fall through to the
            // select-area error.
            if (selectedInfo != null && selectedInfo.getId() >= 0) {
                // The error is shown when there is no adapter, no id list, or no ticked category,
                // and the method returns before any dialog opens.
                if (categoryAdapter == null || categoryAdapter.getSelectedIds() == null ||
                        categoryAdapter.getSelectedIds().isEmpty()) {
                    AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.select_category),
                            MessageType.ERROR);
                    return;
                }
                // Nothing is sent unless the user confirms. Cancelling does nothing, and the
                // category ids are read at confirmation time.
                DialogHelper.showConfirmDialog(view.getContext(),
                        requireActivity().getString(R.string.text_confirm), requireActivity().getString(R.string.alert_are_you_sure), requireActivity().getString(R.string.csh_mkp_yes), true, requireActivity().getString(R.string.csh_mkp_no), new DialogActionListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                addServiceArea(selectedInfo, categoryAdapter.getSelectedIds());
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }
                        });
            } else {
                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.select_area), MessageType.ERROR);
            }
        }
    }

    /**
     * Packs the chosen area id, the ticked category ids and the partner id from the arguments into
     * one request.
     */
    private void addServiceArea(ServiceAreaInfo area, List<Integer> categoryIds) {
        AddServiceAreaRequest request = new AddServiceAreaRequest();
        request.setAreaId(area.getId());
        request.setCategoryIds(categoryIds);
        request.setPartnerId(partnerId);
        // Progress is shown before the call; onComplete hides it.
        showProgress();
        UserModuleService<PartnerApi, KtApiBooleanResponse> userModuleService = new UserModuleService<>(PartnerApi.class, getActivity());
        userModuleService.execute(new ApiCallback<PartnerApi, KtApiBooleanResponse>() {

            @NotNull
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(@NotNull PartnerApi partnerApi) {
                return partnerApi.addServiceArea(request);
            }

            @Override
            protected void onSuccess(@NotNull KtApiBooleanResponse response) {
                // Skips all UI work if the host activity is gone or finishing by the time the
                // response arrives.
                if (getActivity()!=null && !getActivity().isFinishing()) {
                    AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.alert_service_area_added),
                            MessageType.SUCCESS);
                    if (listener != null) {
                        // The listener is told before the screen closes, so it can refresh while
                        // this fragment is still attached.
                        listener.onDealsChanged();
                    }
                    // Closes this screen through the activity's back handling.
                    getActivity().onBackPressed();
                }
            }

            @Override
            protected void onError(@NotNull APIException e) {

            }

            @Override
            public void onComplete() {
                hideProgress();
            }

            @Nullable
            @Override
            protected Activity getActivity() {
                return AddServiceAreaFragment.this.getActivity();
            }
        });

    }

    /**
     * Must be called before a successful add for the change to be reported.
     */
    public void setDealsChangeListener(DealsChangeListener dealsChangeListener) {
        this.listener = dealsChangeListener;
    }

}
