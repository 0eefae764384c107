/*
 * Collects escalation filter criteria (a service number, a from/to date pair, a sort order and a
 * status) into an EscalationFilter and returns it to the caller as the activity result.
 * setupContentView binds the views, builds the two date pickers, and fills the status spinner. The
 * spinner's values come from a list already held by the filter or, failing that, from a network
 * request whose success handler fills the spinner and stores the list on the filter. A date picker
 * marks its text view with selectedTag. applyFilter treats a date as set only when that mark is
 * present, checks the pair, then finishes with the filter as the result.
 */
package com.solralio.partnersapp.resource.escalation.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.escalation.request.EscalationFilterRequest;

import app.remote.api.EscalationApi;
import apierror.ApiCallback;
import app.constants.Constants;
import filter.EscalationFilter;
import message.MessageType;

import in.solralio.api.kotlin.exception.APIException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import kotlinx.coroutines.Deferred;

public class EscalationFilterActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private RadioButton descendingRadio;
    private RadioButton ascendingRadio;
    private View mainLayout;

    private EscalationFilter filter;
    private EditText serviceNoEdit;
    private TextView dateFromView;
    private TextView dateToView;
    /**
     * Created in setupDatePickers; onClick shows them, so that method must have run before any
     * date view is clicked.
     */
    private DatePickerDialog fromDatePicker;
    private DatePickerDialog toDatePicker;
    /**
     * Used both to format picked dates and to parse them in isDateRangeValid, so the text the
     * pickers write always parses back with the same pattern.
     */
    private SimpleDateFormat dateFormat;
    protected final String dateFormatPattern = "dd-MM-yyyy";
    private Spinner statusSpinner;
    /**
     * Tag value put on a date view once it holds a real date; applyFilter compares tags to it
     * ignoring case.
     */
    private String selectedTag = "yes";

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        DataBindingUtil.setContentView(this, R.layout.activity_escalation_filter_activity);
        // Built before setupDatePickers and bindViews, whose date handling relies on it.
        dateFormat = new SimpleDateFormat(dateFormatPattern, Locale.getDefault());
        bindViews();
        if (filter == null)
            filter = new EscalationFilter();
        setupDatePickers();
        // A status list already on the filter is reused, which skips the network request.
        if (filter.getStatusList() != null) {
            mainLayout.setVisibility(View.VISIBLE);
            populateSpinner(statusSpinner, filter.getStatusList());
        } else {
            // The request's success handler makes mainLayout visible and fills the spinner.
            requestStatusFilters();
        }
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.date_from:
                fromDatePicker.show();
                break;
            case R.id.date_to:
                toDatePicker.show();
                break;
            case R.id.btn_search:
                onSearchClicked();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar up arrow behaves like the back button, leaving without setting a result.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onRadioButtonClicked(View view) {
        // Stores 1 for ascending and 2 for descending; restoreFilterState reads those same codes
        // back, and uncheck events leave the sort order as it was.
        final boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.radio_asending:
                if (checked) {
                    filter.setSortOrder(1);
                }
                break;
            case R.id.radio_desending:
                if (checked) {
                    filter.setSortOrder(2);
                }
                break;
        }

    }

    public void setupUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtils.hideKeyboard(EscalationFilterActivity.this);
                    // Returning false leaves the touch unconsumed, so the touched view still
                    // handles it normally.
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

    private void bindViews() {
        mainLayout = findViewById(R.id.main_layout);
        // Walks the whole layout tree once, giving every non-EditText view the keyboard-hiding
        // touch listener.
        setupUI(mainLayout);
        statusSpinner = (Spinner) findViewById(R.id.spinner_status);
        findViewById(R.id.btn_search).setOnClickListener(this);
        dateFromView = (TextView) findViewById(R.id.date_from);
        serviceNoEdit = (EditText) findViewById(R.id.et_service_no);
        dateToView = (TextView) findViewById(R.id.date_to);
        dateFromView.setOnClickListener(this);
        dateToView.setOnClickListener(this);
        descendingRadio = (RadioButton) findViewById(R.id.radio_desending);
        ascendingRadio = (RadioButton) findViewById(R.id.radio_asending);
        // Only a filter that already exists has values to show; when it is null here,
        // setupContentView creates an empty one afterwards.
        if (filter != null) {
            //show the values already held by the filter
            restoreFilterState();
        }
    }

    private void onSearchClicked() {
        applyFilter();
    }

    private void applyFilter() {
        // Empty text becomes null, so the filter carries no service number; the text is not
        // trimmed before this check.
        filter.setServiceNo(serviceNoEdit.getText().toString().isEmpty() ? null : serviceNoEdit.getText().toString());

        // A date counts only when its view carries selectedTag; text that was never picked, or was
        // restored as a placeholder, yields null.
        String fromDate = (dateFromView.getTag() != null && ((String) dateFromView.getTag()).equalsIgnoreCase(selectedTag) ? dateFromView.getText().toString().trim() : null);
        String toDate = (dateToView.getTag() != null && ((String) dateToView.getTag()).equalsIgnoreCase(selectedTag) ? dateToView.getText().toString().trim() : null);

        // Exactly one date set shows an alert and keeps the screen open. With neither set, the
        // filter's existing dates are left unchanged.
        if (fromDate == null && toDate != null) {
            AppUtils.showDialogByText(this, getString(R.string.alert_from_date_required), MessageType.ALERT);
            return;
        } else if ((fromDate != null && toDate == null)) {
            AppUtils.showDialogByText(this, getString(R.string.alert_to_date_required), MessageType.ALERT);
            return;
        } else if (fromDate != null) {
            // Example: a from date on the 10th and a to date on the 9th of the same month fail the
            // check and show the end-after-start alert.
            if (!isDateRangeValid(fromDate, toDate)) {
                AppUtils.showDialogByText(this, getString(R.string.alert_end_date_after_start_date), MessageType.ALERT);
                return;
            }
            filter.setDateFrom(fromDate);
            filter.setDateTo(toDate);
        }
        // The filter travels under the FILTER_VALUE key with RESULT_OK, and finish hands it back
        // to the caller.
        Intent data = new Intent();
        data.putExtra(Constants.IntentKey.FILTER_VALUE.getIntentKeys(), filter);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Method used for validate the date range
     *
     * @param strDate1 start date in String  format
     * @param strDate2 end date in String  format
     */
    private boolean isDateRangeValid(String strDate1, String strDate2) {
        // Gives true when the from date is on or before the to date. A parse failure falls through
        // to false, so the caller shows the date-order alert.
        try {
            Date fromDate = dateFormat.parse(strDate1);
            Date toDate = dateFormat.parse(strDate2);
            if (fromDate.compareTo(toDate) == 0)
                return true;
            if (fromDate.before(toDate))
                return true;
            else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void requestStatusFilters() {
        EscalationFilterRequest request = new EscalationFilterRequest();
        // Asks the server for the values of the filter named "status".
        request.setFilterName("status");
        fetchFilterList(request, new UserModuleService<>(EscalationApi.class, this));
    }

    private void setupDatePickers() {
        dateFromView.setOnClickListener(this);
        dateToView.setOnClickListener(this);
        // Both pickers open on today's date.
        Calendar now = Calendar.getInstance();
        fromDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar newFromDate = Calendar.getInstance();
                // The month from the picker is zero-based, matching Calendar.set. The time of day
                // stays current, but only the day reaches the text through dateFormat.
                newFromDate.set(year, month, dayOfMonth);
                dateFromView.setText(dateFormat.format(newFromDate.getTime()));
                // The tag tells applyFilter the text is a picked date rather than a placeholder.
                dateFromView.setTag(selectedTag);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        toDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar newToDate = Calendar.getInstance();
                newToDate.set(year, month, dayOfMonth);
                dateToView.setText(dateFormat.format(newToDate.getTime()));
                dateToView.setTag(selectedTag);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    private void populateSpinner(Spinner spinner, List<FilterData> filterList) {
        // With a null or empty list the spinner gets no adapter and no listener.
        if (filterList == null || filterList.isEmpty()) return;
        FilterData data = new FilterData();
        data.setName(getString(R.string.csh_mkp_select));
        // The placeholder is inserted into the given list itself. In onSuccess that same list is
        // then stored on the filter, so the stored list already begins with this entry.
        filterList.add(0, data);
        final ArrayAdapter<FilterData> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, filterList);
        adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        spinner.setAdapter(adapter);
        // Reselects the position saved on the filter without animating the change.
        spinner.setSelection(filter.getSelectedStatusPosition(), false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder; choosing it leaves the previously stored status
                // and position unchanged.
                if (position > 0) {
                    filter.setStatus(adapter.getItem(position).getName());
                    filter.setStatusPosition(position);
                }
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Restores the dates and sort order held by the filter into the views.
     */
    private void restoreFilterState() {
        dateFromView.setText(filter.getDateFrom());
        // A missing date, or the "Select date" text, gets no tag, so applyFilter ignores that
        // view.
        dateFromView.setTag(filter.getDateFrom() == null || filter.getDateFrom().equalsIgnoreCase("Select date") ? null : selectedTag);
        dateToView.setText(filter.getDateTo());
        dateToView.setTag(filter.getDateTo() == null || filter.getDateTo().equalsIgnoreCase("Select date") ? null : selectedTag);
        // The null check keeps the comparison with 1 or 2 from unboxing a null sort order.
        if (filter.getSortOrder() != null && filter.getSortOrder() == 1) {
            ascendingRadio.setChecked(true);
        } else if (filter.getSortOrder() != null && filter.getSortOrder() == 2) {
            descendingRadio.setChecked(true);
        }
    }

    private void fetchFilterList(final EscalationFilterRequest request, UserModuleService<EscalationApi, FilterCollectionResponse> service) {
        // Matched by hideProgressDialog in onComplete.
        showProgressDialog();
        service.execute(new ApiCallback<EscalationApi, FilterCollectionResponse>() {
            @NotNull
            @Override
            public Deferred<Response<FilterCollectionResponse>> getAPIAsync(EscalationApi service) {
                // Sends the request built in requestStatusFilters, captured by this callback.
                return service.getEscalationFilters(request);
            }

            @Override
            protected void onSuccess(@NotNull FilterCollectionResponse result) {
                mainLayout.setVisibility(View.VISIBLE);
                populateSpinner(statusSpinner, result.getData());
                // The spinner is filled from the response even when filter is null; only the
                // caching on the filter is skipped.
                if (filter != null) {
                    filter.setStatusList(result.getData());
                }
            }

            @Nullable
            @Override
            protected Activity getActivity() {
                return EscalationFilterActivity.this;
            }

            // Does nothing, so after a failed request mainLayout is not made visible by this
            // callback.
            @Override
            protected void onError(@NotNull APIException exception) {
            }

            @Override
            public void onComplete() {
                hideProgressDialog();
            }

            @Override
            public String getScenario() {
                return null;
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The keyboard's search action takes the same path as the search button. Other editor
        // actions return false so the default handling still runs.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            onSearchClicked();
            return true;
        }
        return false;
    }
}
