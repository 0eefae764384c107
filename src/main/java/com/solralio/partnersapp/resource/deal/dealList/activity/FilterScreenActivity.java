/*
 * Lets the user build a deal-list filter and returns it to the calling screen as an activity
 * result. The FilterParams from the intent, or a new one, is the shared state. Spinner and radio
 * listeners write into it as selections change. submitFilters copies the text fields and picked
 * dates into it, validates them, then returns it with RESULT_OK and finishes. The deal status from
 * the intent and the login type decide which optional filter sections are shown. Spinner options
 * come from lists FilterParams already holds, or else from a getDealFilters call whose results are
 * then stored in FilterParams for the next visit.
 */
package com.solralio.partnersapp.resource.deal.dealList.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.BaseActivity;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.response.FilterCollectionResponse;
import com.solralio.partnersapp.app.api.response.FilterData;
import com.solralio.partnersapp.app.api.response.Slot;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealList.request.DealFilterRequest;

import app.remote.api.DealApi;
import kotlinx.coroutines.Deferred;
import apierror.ApiCallback;
import app.constants.Constants;
import filter.FilterParams;
import in.solralio.api.kotlin.exception.APIException;
import message.MessageType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

/**
 * Handles clicks on the two date views and the search button, and the keyboard search action on
 * the text fields. Both the search button and the keyboard search action end in submitFilters.
 */
public class FilterScreenActivity extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener {


    /**
     * Root container of the form. setupUI walks it to attach keyboard hiding, and it is made
     * visible once the spinner options are bound.
     */
    private View                  mainLayout;
    private Spinner               categorySpinner;
    private Spinner               citySpinner;
    private Spinner               slotSpinner;
    private TextView              dateFromView;
    private TextView              dateToView;
    private RadioButton           ascendingRadio;
    private RadioButton           descendingRadio;
    private RadioButton           agentYesRadio;
    private RadioButton           agentNoRadio;
    private RadioButton           agentYesNoRadio;
    private EditText              serviceNoField;
    private EditText              mobileNoField;
    private EditText              pincodeField;
    private EditText              imeiField;
    private EditText              brandNameField;
    private EditText              dealerNameField;
    /**
     * The one filter state that every listener edits in place and that is returned to the caller.
     * It is non-null after setupContentView, because a missing intent extra is replaced with a new
     * instance.
     */
    private FilterParams          filterParams;
    /**
     * Status string from the intent, compared case-insensitively in initViews to choose which
     * optional sections appear. When it is null, the assigned-agent section is shown and the other
     * sections keep their layout visibility.
     */
    private String                dealStatus;
    private SimpleDateFormat      dateFormat;
    private DatePickerDialog      fromDatePicker;
    private DatePickerDialog      toDatePicker;
    /**
     * Tag put on a date view once it holds a picked or restored date. submitFilters reads a date
     * only from a view carrying this tag, so hint or placeholder text is never taken as a date.
     */
    private String                dateTagValue = "yes";

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        DataBindingUtil.setContentView(this,R.layout.activity_filter_activity);
        setTitle(getString(R.string.title_activity_filter_activity));
        // Either extra may be absent. filterParams is given a default only after initViews, so
        // restoreFormValues runs only when the caller passed saved values.
        Intent intent = getIntent();
        filterParams = (FilterParams) intent.getSerializableExtra(Constants.IntentKey.FILTER_VALUE.getIntentKeys());
        dealStatus = intent.getStringExtra(Constants.IntentKey.DEAL_STATUS.getIntentKeys());

        // The same pattern both formats picked dates and parses them in isDateRangeValid, so text
        // written by the pickers parses back.
        dateFormat = new SimpleDateFormat(
                "dd-MM-yyyy", Locale.getDefault());

        initViews();
        if (filterParams == null) {
            filterParams = new FilterParams();
        }
        // Both dialogs are created once here and reused by onClick each time a date view is
        // tapped.
        setupDatePickers();

        // Stored lists are expected to already start with the placeholder added on the first
        // fetch, so they are bound with addDefault false. Passing true would add a second
        // placeholder at index 0.
        if (filterParams.getCategories() != null) {
            mainLayout.setVisibility(View.VISIBLE);

            populateCategorySpinner(categorySpinner, filterParams.getCategories(), false);
            populateCitySpinner(citySpinner, filterParams.getCities(), false);
            populateSlotSpinner(slotSpinner, filterParams.getSlots(), false);
        } else {
            // With no stored options, the options are fetched, and the spinners stay unbound until
            // the response arrives.
            loadDefaultFilters();
        }
    }


    private void initViews() {


        // Assigns mainLayout and, in one recursive pass, gives every non-EditText view inside it a
        // touch listener that hides the keyboard.
        setupUI(mainLayout = findViewById(R.id.main_layout));

        categorySpinner = (Spinner) findViewById(R.id.spinner_category);
        slotSpinner = (Spinner) findViewById(R.id.spinner_slot);
        citySpinner = (Spinner) findViewById(R.id.spinner_city);

        serviceNoField = (EditText) findViewById(R.id.et_service_no);
        // Registering the editor listener lets the keyboard search action on this field submit the
        // form through onEditorAction.
        if (null != serviceNoField)
            serviceNoField.setOnEditorActionListener(this);
        mobileNoField = (EditText) findViewById(R.id.et_mobile_no);
        if (null != mobileNoField)
            mobileNoField.setOnEditorActionListener(this);
        pincodeField = (EditText) findViewById(R.id.et_pincode);
        if (null != pincodeField)
            pincodeField.setOnEditorActionListener(this);

        dealerNameField = (EditText) findViewById(R.id.et_dealer_name);
        if (null != dealerNameField)
            dealerNameField.setOnEditorActionListener(this);
        View assignedAgentFilter = findViewById(R.id.assigned_aent_filter);
        // The assigned-agent filter is hidden only for AVAILABLE and OPEN deals. It is shown for
        // every other status, and also when the status is null.
        if (null != dealStatus && (dealStatus.equalsIgnoreCase(Constants.DealStatus.AVAILABLE.getValue())
                || dealStatus.equalsIgnoreCase(Constants.DealStatus.OPEN.getValue()))) {
            assignedAgentFilter.setVisibility(View.GONE);
        } else {
            assignedAgentFilter.setVisibility(View.VISIBLE);
        }
        // The IMEI section is shown only for COMPLETE deals when the login type is dealer.
        if (null != dealStatus && dealStatus.equalsIgnoreCase(Constants.DealStatus.COMPLETE.getValue()) && SessionManager.getLoginType() == Constants.UserRole.DEALER_TYPE) {
            View imeiContainerView = findViewById(R.id.imei_container);
            if (null != imeiContainerView)
                imeiContainerView.setVisibility(View.VISIBLE);

        }
        // The pincode section is shown for AVAILABLE, OPEN and IN_PROGRESS deals, whatever the
        // login type.
        if (null != dealStatus && (dealStatus.equalsIgnoreCase(Constants.DealStatus.AVAILABLE.getValue())
                || dealStatus.equalsIgnoreCase(Constants.DealStatus.OPEN.getValue())
                || dealStatus.equalsIgnoreCase(Constants.DealStatus.IN_PROGRESS.getValue()))) {
            View pincodeContainerView = findViewById(R.id.pincode_container);
            if (null != pincodeContainerView)
                pincodeContainerView.setVisibility(View.VISIBLE);
        }

        // Managers and senior managers lose the mobile-number filter on AVAILABLE and OPEN deals.
        if (null != dealStatus && (dealStatus.equalsIgnoreCase(Constants.DealStatus.AVAILABLE.getValue())
                || dealStatus.equalsIgnoreCase(Constants.DealStatus.OPEN.getValue()))
                && (SessionManager.getLoginType() == Constants.UserRole.MANAGER_TYPE ||
                SessionManager.getLoginType() == Constants.UserRole.SR_MANAGER_TYPE)) {
            View mobileFilterContainerView = findViewById(R.id.mobileFilterContainer);
            if (null != mobileFilterContainerView)
                mobileFilterContainerView.setVisibility(View.GONE);
        }


        // The dealer-name filter is shown to managers and senior managers only for a known status
        // other than AVAILABLE or OPEN, which is the complement of the rule above.
        if (null != dealStatus && !dealStatus.equalsIgnoreCase(Constants.DealStatus.AVAILABLE.getValue())
                && !dealStatus.equalsIgnoreCase(Constants.DealStatus.OPEN.getValue()) &&
                (SessionManager.getLoginType() == Constants.UserRole.MANAGER_TYPE ||
                        SessionManager.getLoginType() == Constants.UserRole.SR_MANAGER_TYPE)) {
            View dealerNameLayout = findViewById(R.id.dealerNameLayout);
            if (null != dealerNameLayout)
                dealerNameLayout.setVisibility(View.VISIBLE);
        }


        imeiField = (EditText) findViewById(R.id.et_imei_number);
        brandNameField = (EditText) findViewById(R.id.et_brand_name);

        if (null != brandNameField)
            brandNameField.setOnEditorActionListener(this);


        View searchButton = findViewById(R.id.btn_search);
        if (null != searchButton)
            searchButton.setOnClickListener(this);

        dateFromView = (TextView) findViewById(R.id.date_from);
        dateToView = (TextView) findViewById(R.id.date_to);

        // Taps on either date view go to onClick, which opens the matching picker dialog.
        dateFromView.setOnClickListener(this);
        dateToView.setOnClickListener(this);


        descendingRadio = (RadioButton) findViewById(R.id.radio_desending);
        ascendingRadio = (RadioButton) findViewById(R.id.radio_asending);

        agentYesRadio = (RadioButton) findViewById(R.id.agent_yes);
        agentNoRadio = (RadioButton) findViewById(R.id.agent_no);
        agentYesNoRadio = (RadioButton) findViewById(R.id.agent_yes_no);

        // The hint shows only while the view has no text. restoreFormValues, called next, may fill
        // in a saved date.
        dateFromView.setHint(getString(R.string.csh_mkp_select_date));
        dateToView.setHint(getString(R.string.csh_mkp_select_date));

        // Here filterParams is null only when the caller passed none, because the default instance
        // is created later in setupContentView.
        if (filterParams != null)
            restoreFormValues();


    }

    /**
     * Shared entry for the search button and the keyboard search action.
     */
    private void triggerSearch() {
        submitFilters();
    }

    /**
     * Each text field is trimmed, and empty ones are stored as null so a cleared field drops its
     * filter. IMEI, mobile number and dates are then checked in that order. The first failure
     * shows an error and returns without finishing the screen.
     */
    private void submitFilters() {
        String serviceNo = serviceNoField.getText().toString().trim();
        String imeiNumber = imeiField.getText().toString().trim();
        String mobileNo = mobileNoField.getText().toString().trim();
        String pincode = pincodeField.getText().toString().trim();
        String dealerName = dealerNameField.getText().toString().trim();
        String brandNameNumber = brandNameField.getText().toString().trim();

        filterParams.setPincode(pincode.isEmpty() ? null : pincode);
        filterParams.setServiceNo(serviceNo.isEmpty() ? null : serviceNo);
        filterParams.setDealerName(dealerName.isEmpty() ? null : dealerName);
        filterParams.setBrandName(brandNameNumber.isEmpty() ? null : brandNameNumber);

        // IMEI and mobile number are checked only when non-empty. Clearing either field drops
        // that filter.
        if (!imeiNumber.isEmpty()) {
            // At least eight characters are needed. A seven-character entry shows the error, and
            // an eight-character one is stored exactly as typed.
            if (imeiNumber.length() <= 7) {
                AppUtils.showMessage(this, R.string.ENTER_LAST_EIGHT_DIGIT_IMEI, MessageType.ERROR);
                return;
            }
            filterParams.setImei(imeiNumber);
        } else {
            filterParams.setImei(null);
        }

        if (!mobileNo.isEmpty()) {
            // Whether the number is acceptable is decided entirely by
            // AppUtils.isValidMobileNumber.
            if (!AppUtils.isValidMobileNumber(mobileNo)) {
                AppUtils.showMessage(this, R.string.ENTER_VALID_MOBILE_NUMBER, MessageType.ERROR);
                return;
            }
            filterParams.setMobileNo(mobileNo);
        } else {
            filterParams.setMobileNo(null);
        }


        String startDate = null;
        String endDate = null;

        // A date counts only if its view carries the dateTagValue tag, which the pickers and
        // restoreFormValues set.
        if (dateFromView.getTag() != null && ((String) dateFromView.getTag()).equalsIgnoreCase(dateTagValue))
            startDate = dateFromView.getText().toString().trim();

        if (dateToView.getTag() != null && ((String) dateToView.getTag()).equalsIgnoreCase(dateTagValue))
            endDate = dateToView.getText().toString().trim();

        // Both dates or neither are required. A lone end date asks for the start date, and a lone
        // start date asks for the end date.
        if (startDate == null && endDate != null) {
            AppUtils.showMessage(this, R.string.alert_from_date_required, MessageType.ERROR);
            return;
        } else if (startDate != null && endDate == null) {
            AppUtils.showMessage(this, R.string.alert_to_date_required, MessageType.ERROR);
            return;
        }

        // When neither date is tagged, this block is skipped and the start and end dates already
        // on filterParams are left as they were.
        if (startDate != null) {
            // endDate is non-null here because a mismatched pair has already returned.
            if (!isDateRangeValid(startDate, endDate)) {
                AppUtils.showMessage(this, R.string.alert_end_date_after_start_date, MessageType.ERROR);
                return;
            }
            filterParams.setStartDate(startDate);
            filterParams.setEndDate(endDate);
        }

        // The updated filterParams goes back under the same intent key it arrived with, so the
        // caller can pass it in again next time.
        Intent intent = new Intent();
        intent.putExtra(Constants.IntentKey.FILTER_VALUE.getIntentKeys(), filterParams);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Parses both strings with dateFormat and returns true when the start is on or before the end.
     * For example, the same day gives true and a start one day after the end gives false. A parse
     * failure also gives false, which submitFilters reports as the end-before-start error.
     */
    private boolean isDateRangeValid(String startDate, String endDate) {

        try {
            Date date1 = dateFormat.parse(startDate);
            Date date2 = dateFormat.parse(endDate);
            if (date1.compareTo(date2) == 0) {
                return true;
            } else if (date1.before(date2)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void loadDefaultFilters() {
        DealFilterRequest dealFilterRequest = new DealFilterRequest();
        dealFilterRequest.setFilterName("category");
        // The service is bound to DealApi and to this activity, and it is handed to
        // fetchFilterOptions to run the call.
        fetchFilterOptions(dealFilterRequest, new UserModuleService<>(DealApi.class, this));
    }

    private void fetchFilterOptions(DealFilterRequest dealFilterRequest, UserModuleService dealModuleService) {

        // The progress dialog shown here is hidden in onComplete.
        showProgressDialog();
        dealModuleService.execute(new ApiCallback<DealApi, FilterCollectionResponse>(){

            @NotNull
            @Override
            public Deferred<Response<FilterCollectionResponse>> getAPIAsync(
                    DealApi dealApi) {
                // Options are loaded by calling getDealFilters with no arguments.
                return dealApi.getDealFilters();
            }

            @Override
            protected void onSuccess(@NotNull FilterCollectionResponse response) {
                mainLayout.setVisibility(View.VISIBLE);
                // Each spinner is bound with addDefault true, which puts a placeholder at index 0
                // of the response lists before they are stored below.
                populateCategorySpinner(categorySpinner, response.getData(), true);
                populateCitySpinner(citySpinner, response.getCities(), true);
                populateSlotSpinner(slotSpinner, response.getSlots(), true);
                if (filterParams != null) {
                    // Storing the lists lets a later visit with these params skip the network
                    // call, as setupContentView checks getCategories.
                    filterParams.setCategories(response.getData());
                    filterParams.setSlots(response.getSlots());
                    filterParams.setCities(response.getCities());
                }
            }

            @Override
            protected void onError(@NotNull APIException exception) {
                // Errors are only logged, so the spinners stay unbound.
                Log.e("Log", "" + exception);

            }

            @Override
            public String getScenario() {
                return null;
            }

            @Override
            @Nullable
            protected Activity getActivity() {
                return FilterScreenActivity.this;
            }


            @Override
            public void onComplete() {
                hideProgressDialog();
            }
        });

    }


    /**
     * Does nothing for a null or empty list. With addDefault, a placeholder is inserted at index 0
     * of the given list itself. An adapter is then bound over that list, and the saved position is
     * restored without animation.
     */
    private void populateCategorySpinner(Spinner dest, final List<FilterData> categories, boolean addDefault) {

        if (null != categories && !categories.isEmpty()) {

            if (addDefault) {
                FilterData selectCategory = new FilterData();
                selectCategory.setName(getString(R.string.csh_mkp_select));
                categories.add(0, selectCategory);
            }

            final ArrayAdapter<FilterData> adapter = new ArrayAdapter<FilterData>(this,
                    android.R.layout.simple_spinner_item, categories);
            adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            dest.setAdapter(adapter);

            dest.setSelection(filterParams.getCategoryPosition(), false);
            dest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                    // Index 0 is the placeholder and clears the category, storing -1 as its
                    // position. Any other index stores the item's name and index; picking the
                    // third entry, for example, stores its name and position 2.
                    if (pos > 0) {
                        filterParams.setCategory(adapter.getItem(pos).getName());
                        filterParams.setCategoryPosition(pos);
                    }

                    if (pos == 0) {
                        filterParams.setCategory(null);
                        filterParams.setCategoryPosition(-1);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });
        }
    }


    /**
     * Uses the same scheme as the category spinner, but stores the chosen city name and position.
     */
    private void populateCitySpinner(Spinner dest, final List<FilterData> cities, boolean addDefault) {

        if (null != cities && !cities.isEmpty()) {
            if (addDefault) {
                FilterData selectCity = new FilterData();
                selectCity.setName(getString(R.string.csh_mkp_select));
                cities.add(0, selectCity);
            }
            final ArrayAdapter<FilterData> adapter = new ArrayAdapter<FilterData>(this,
                    android.R.layout.simple_spinner_item, cities);
            adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            dest.setAdapter(adapter);

            dest.setSelection(filterParams.getCityPosition(), false);

            dest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
                    if (pos > 0) {
                        filterParams.setCity(adapter.getItem(pos).getName());
                        filterParams.setCityPosition(pos);
                    }
                    if (pos == 0) {
                        filterParams.setCity(null);
                        filterParams.setCityPosition(-1);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });
        }
    }

    /**
     * Both dialogs open on the date this method ran. A pick writes the date as dd-MM-yyyy and tags
     * the view with dateTagValue so submitFilters will read it.
     */
    private void setupDatePickers() {
        dateFromView.setOnClickListener(this);
        dateToView.setOnClickListener(this);
        final Calendar cal = Calendar.getInstance();
        fromDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The dialog's month is zero-based like Calendar's, so it is passed through
                // unchanged. The current time of day remains on newDate, but formatting keeps only
                // the date.
                newDate.set(year, monthOfYear, dayOfMonth);
                dateFromView.setText(dateFormat.format(newDate.getTime()));
                dateFromView.setTag(dateTagValue);
            }
        },
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
        );

        toDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                dateToView.setText(dateFormat.format(newDate.getTime()));
                dateToView.setTag(dateTagValue);
            }
        },
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
        );

    }


    /**
     * The slot placeholder carries id -1, but selecting index 0 sets slotId to null, so -1 is
     * never stored.
     */
    private void populateSlotSpinner(Spinner dest, final List<Slot> slots, boolean addDefault) {

        if (null != slots && !slots.isEmpty()) {
            if (addDefault) {
                Slot slot = new Slot(-1, getString(R.string.csh_mkp_select_slot));
                slots.add(0, slot);
            }
            final ArrayAdapter<Slot> adapter = new ArrayAdapter<Slot>(this,
                    android.R.layout.simple_spinner_item, slots);
            adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            dest.setAdapter(adapter);

            dest.setSelection(filterParams.getSlotPosition(), false);

            dest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
                    if (pos > 0) {
                        filterParams.setSlotId(adapter.getItem(pos).getId());
                        filterParams.setSlotPosition(pos);
                    }
                    if (pos == 0) {
                        filterParams.setSlotId(null);
                        filterParams.setSlotPosition(-1);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });
        }
    }

    /**
     * Copies saved values back into the form. Each date tag is set from its saved date, and
     * "Select date" is treated as no date.
     */
    private void restoreFormValues() {
        // Values that were never set come back as null and leave the field empty.
        serviceNoField.setText(filterParams.getServiceNo());
        mobileNoField.setText(filterParams.getMobileNo());
        pincodeField.setText(filterParams.getPincode());
        dealerNameField.setText(filterParams.getDealerName());
        brandNameField.setText(filterParams.getBrandName());
        if (filterParams.getStartDate() != null)
            dateFromView.setText(filterParams.getStartDate());
        if (filterParams.getEndDate() != null)
            dateToView.setText(filterParams.getEndDate());
        // Mirrors the tag check in submitFilters, so a restored date is submitted again unless the
        // user changes it.
        dateFromView.setTag((filterParams.getStartDate() != null && !filterParams.getStartDate().equalsIgnoreCase("Select date")) ? dateTagValue : null);
        dateToView.setTag((filterParams.getEndDate() != null && !filterParams.getEndDate().equalsIgnoreCase("Select date")) ? dateTagValue : null);

        // Sort codes are 1 for ascending and 2 for descending. The assigned-agent codes below are
        // 1 for yes, 0 for no and 2 for either. Null or other values leave the radios as inflated.
        if (filterParams.getSortOrder() != null && filterParams.getSortOrder() == 1) {
            ascendingRadio.setChecked(true);
        } else if (filterParams.getSortOrder() != null && filterParams.getSortOrder() == 2) {
            descendingRadio.setChecked(true);

        }
        if (filterParams.getAssignedAgent() != null && filterParams.getAssignedAgent() == 1) {
            agentYesRadio.setChecked(true);
        } else if (filterParams.getAssignedAgent() != null && filterParams.getAssignedAgent() == 0) {
            agentNoRadio.setChecked(true);
        } else if (filterParams.getAssignedAgent() != null && filterParams.getAssignedAgent() == 2) {
            agentYesNoRadio.setChecked(true);
        }

    }

    @Override
    public void onClick(View view) {

        // Only the two date views and the search button are registered with this listener.
        switch (view.getId()) {

            case R.id.date_from:
                fromDatePicker.show();
                break;

            case R.id.date_to:
                toDatePicker.show();
                break;

            case R.id.btn_search:
                triggerSearch();
                break;

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow goes through onBackPressed, and no result is set here.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the same codes that restoreFormValues reads back. A click changes filterParams only
     * when it leaves the button checked.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radio_asending:
                if (checked) {
                    filterParams.setSortOrder(1);
                }
                break;
            case R.id.radio_desending:
                if (checked) {
                    filterParams.setSortOrder(2);
                }
                break;


            case R.id.agent_yes:
                if (checked) {
                    filterParams.setAssignedAgent(1);
                }
                break;
            case R.id.agent_no:
                if (checked) {
                    filterParams.setAssignedAgent(0);
                }
                break;
            case R.id.agent_yes_no:
                if (checked) {
                    filterParams.setAssignedAgent(2);
                }
                break;
        }
    }

    /**
     * Walks the whole view tree recursively. Each touch listener returns false, so the touch still
     * reaches the view's own handling after the keyboard is hidden.
     */
    public void setupUI(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtils.hideKeyboard(FilterScreenActivity.this);
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    /**
     * Only the search action submits the form and is consumed. Any other action returns false and
     * gets the default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            triggerSearch();
            return true;
        }
        return false;
    }

    /**
     * Returns false, so this screen reports to BaseActivity that it has no navigation drawer.
     */
    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }
}
