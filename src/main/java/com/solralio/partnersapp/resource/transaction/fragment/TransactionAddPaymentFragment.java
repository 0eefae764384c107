/*
 * Shows a form for recording a payment against a dealer. initData binds the views through the
 * inner form controller and asks navHost for payment modes; the response fills a payment mode
 * spinner and an account type spinner, each with a placeholder item at index 0. The dealer is
 * picked on a separate search screen, and its result arrives in onActivityResult, which stores it
 * in selectedDealer, a field shared with the form. On submit, collectFormData validates the fields
 * in a fixed order and builds a Bundle, a confirmation dialog follows, and then navHost.addPayment
 * is called, with the form reset on success.
 */
package com.solralio.partnersapp.resource.transaction.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.AccountType;
import com.solralio.partnersapp.app.api.response.DealerListResponse;
import com.solralio.partnersapp.app.api.response.PaymentModeCollectionResponse;
import com.solralio.partnersapp.app.api.response.PaymentModeResponse;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.databinding.FragmentTransactionAddPaymentBinding;
import com.solralio.partnersapp.resource.transaction.activity.DealerSearchActivity;

import app.constants.Constants;
import ui.DialogActionListener;
import ui.DialogHelper;
import app.navigation.BaseFormController;
import message.MessageType;

import java.util.Calendar;
import java.util.List;

/**
 * The fragment owns the dealer chosen on the search screen, and the inner form reads it during
 * validation and clears it on reset.
 */
public class TransactionAddPaymentFragment extends BaseFragment {
    private ProgressBar progressBar;
    /**
     * Made visible only when a non-null payment mode response arrives.
     */
    private LinearLayout mainContainer;
    /**
     * Set only from a dealer search result and cleared by resetForm; collectFormData refuses to
     * submit while it is null and sends its id as the partner id.
     */
    private DealerListResponse selectedDealer;
    /**
     * Created in initData; loadPaymentModes and onActivityResult both dereference it, so they rely
     * on initData having run first.
     */
    private PaymentForm paymentForm;

    /**
     * Requests the payment modes and fills the form once they arrive
     */
    private void loadPaymentModes() {
        // With no navHost nothing is requested, and this method never hides the progress bar.
        if (navHost != null) {
            navHost.fetchPaymentModes(new PaymentModeCallback() {
                @Override
                public void onLoaded(PaymentModeCollectionResponse paymentModeResponse) {
                    // A null response leaves the container as it was; a non-null response shows it
                    // even if showPaymentModes then returns early on an empty list.
                    if (paymentModeResponse != null) {
                        mainContainer.setVisibility(View.VISIBLE);
                        paymentForm.showPaymentModes(paymentModeResponse);
                    }
                }

                // Errors get no handling here; hiding the progress bar is left to onComplete.
                @Override
                public void onError() {
                }

                @Override
                public void onComplete() {
                    // This is the only place the progress bar is hidden, so it depends on navHost
                    // calling onComplete.
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void initData(Bundle paramBundle) {
        // Every lookup goes through rootView, which createContentView assigns, so that method must
        // have run before this one.
        mainContainer=rootView.findViewById(R.id.mainContainer);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        paymentForm = new PaymentForm();
        // Views and listeners are bound before loading starts because the load callback writes
        // into the form's spinners.
        paymentForm.bindViews();
        loadPaymentModes();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a dealer search result with RESULT_OK and non-null data is handled; any other
        // request code or a cancelled search is ignored.
        if (requestCode == Constants.RequestCode.SEARCH_DEALER.getRequestCode() && resultCode == Activity.RESULT_OK && data != null) {
            selectedDealer = data.getParcelableExtra("key_item_detail");
            if (selectedDealer != null) {
                // Setting the text fires the form's text watcher, which clears every field error.
                paymentForm.dealerNameField.setText(selectedDealer.getName());
            }
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.csh_mkp_add_payment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding object is not kept; only its root view is stored, and views are later looked
        // up by id.
        rootView = FragmentTransactionAddPaymentBinding.inflate(inflater, container, false).getRoot();
        return rootView;
    }

    /**
     * Callback interface for payment modes loading
     */
    public interface PaymentModeCallback {
        /**
         * loadPaymentModes ignores a null response, so onLoaded may receive one without effect.
         */
        void onLoaded(PaymentModeCollectionResponse paymentModeResponse);
        void onError();
        void onComplete();
    }

    /**
     * BaseFormController implementation for payment form
     */
    private class PaymentForm extends BaseFormController implements View.OnClickListener, AdapterView.OnItemSelectedListener {
        /**
         * Read-only for the user; its text comes only from the dealer search result, and the outer
         * fragment writes it directly.
         */
        private EditText dealerNameField;
        private EditText amountField;
        private EditText bankNameField;
        private EditText instrumentNumberField;
        private EditText remarkField;
        /**
         * Both date views hold either a picked date or the select-date placeholder text, and
         * validation treats the placeholder as empty.
         */
        private TextView instrumentDateView;
        private TextView transactionDateView;
        private Spinner paymentModeSpinner;
        private  Spinner accountTypeSpinner;
        private Button submitButton;

        /**
         * Replaced with a new Bundle on every collectFormData call, including calls that fail
         * validation.
         */
        private Bundle formData;


        /**
         * Written by onItemSelected; it holds the placeholder with a null id while index 0 is
         * selected and stays null until a selection event fires.
         */
        private PaymentModeResponse selectedPaymentMode;
        /**
         * Written by the account spinner's own listener; the placeholder carries id -1.
         */
        private  AccountType selectedAccountType;

        /**
         * TextWatcher for clearing errors when user modifies fields
         */
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An edit in any watched field clears the errors on all fields, and this includes
                // text set in code by resetForm, onActivityResult and the date picker.
                clearErrors();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        /**
         * Bind all views from the layout
         */
        public void bindViews() {
            // Called once from initData, after rootView exists.
            dealerNameField = rootView.findViewById(R.id.et_dealer_name);
            paymentModeSpinner = rootView.findViewById(R.id.spinner_payment_mode);
            accountTypeSpinner = rootView.findViewById(R.id.spinner_account_type);
            amountField = rootView.findViewById(R.id.et_amount);
            bankNameField = rootView.findViewById(R.id.et_bank_name);
            instrumentNumberField = rootView.findViewById(R.id.et_instument_number);
            remarkField = rootView.findViewById(R.id.et_remark);
            instrumentDateView = rootView.findViewById(R.id.tv_instrument_date);
            transactionDateView = rootView.findViewById(R.id.tv_transactionDate);
            // The placeholder text is also the value collectFormData compares against to tell that
            // no date was picked.
            instrumentDateView.setText(R.string.csh_mkp_select_date);
            transactionDateView.setText(R.string.csh_mkp_select_date);
            submitButton = rootView.findViewById(R.id.btn_submit);
            bindListeners();
        }

        /**
         * Bind click listeners and text watchers
         */
        private void bindListeners() {
            // Removing the key listener and focus makes the field read-only, so a tap reaches
            // onClick and opens the dealer search instead of a keyboard.
            dealerNameField.setKeyListener(null);
            dealerNameField.setFocusable(false);
            // Puts a search icon at the right edge to show that the field opens a search.
            dealerNameField.setCompoundDrawablesWithIntrinsicBounds(0,0, android.R.drawable.ic_menu_search,0);
            dealerNameField.setOnClickListener(this);
            // The form is the one click listener for all four targets, and onClick dispatches on
            // the view id.
            instrumentDateView.setOnClickListener(this);
            transactionDateView.setOnClickListener(this);
            submitButton.setOnClickListener(this);

            // Add text watchers to clear errors
            dealerNameField.addTextChangedListener(textWatcher);
            amountField.addTextChangedListener(textWatcher);
            bankNameField.addTextChangedListener(textWatcher);
            instrumentNumberField.addTextChangedListener(textWatcher);
            remarkField.addTextChangedListener(textWatcher);
            // Date views are watched as well, so picking a date clears any pending error.
            instrumentDateView.addTextChangedListener(textWatcher);
            transactionDateView.addTextChangedListener(textWatcher);
            instrumentDateView.addTextChangedListener(textWatcher);
            transactionDateView.addTextChangedListener(textWatcher);
        }

        /**
         * Clear the error markers of all input fields
         */
        private void clearErrors() {
            // Runs on every text change, so it cannot know which field changed and resets them
            // all.
            dealerNameField.setError(null);
            amountField.setError(null);
            bankNameField.setError(null);
            instrumentNumberField.setError(null);
            remarkField.setError(null);
            instrumentDateView.setError(null);
            transactionDateView.setError(null);
            instrumentDateView.setError(null);
            transactionDateView.setError(null);
        }


        /**
         * Show payment modes spinner
         */
        public void showPaymentModes(PaymentModeCollectionResponse paymentModeResponse) {
            // The list from the response is changed in place when the placeholder is inserted at
            // index 0.
            List<PaymentModeResponse> paymentModeResponseList = paymentModeResponse.getData();
            // A null or empty list returns before setAccountTypes is reached, so the account
            // spinner also stays empty.
            if (paymentModeResponseList == null || paymentModeResponseList.size() == 0) {
                return;
            } else {
                PaymentModeResponse responseModel = new PaymentModeResponse();
                responseModel.setName(requireActivity().getString(R.string.csh_mkp_select_payment_mode));
                // The null id marks the placeholder, and collectFormData rejects a payment mode
                // whose id is null.
                responseModel.setId(null);
                paymentModeResponseList.add(0,responseModel);
                // Add "Select Payment Mode" as first option

                // Create adapter using the activity
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }

                ArrayAdapter<PaymentModeResponse> adapter = new ArrayAdapter<>(
                        activity,
                        android.R.layout.simple_spinner_item,
                        paymentModeResponseList
                );
                adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
                paymentModeSpinner.setAdapter(adapter);
                // Starts on the placeholder without animation; for example, a server list [A, B]
                // becomes [placeholder, A, B], and picking position 2 stores B.
                paymentModeSpinner.setSelection(0, false);
                paymentModeSpinner.setOnItemSelectedListener(this);
                // Hides the keyboard before the dropdown opens; returning false lets the touch go
                // through so the spinner still opens.
                paymentModeSpinner.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {

                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return false;
                        }
                        AppUtils.hideKeyboard(activity, view);
                        return false;
                    }
                });
                 // Account types are loaded only after a non-empty payment mode list, and they
                 // come from the same response.
                 setAccountTypes(paymentModeResponse.getAccountTypes());
            }
        }
        private  void  setAccountTypes(List<AccountType> list){
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (list == null || list.size() == 0) {
                return;
            } else {
                // Add "Select account Type" as first option
                AccountType responseModel = new AccountType();
                responseModel.setName(requireActivity().getString(R.string.csh_mkp_select_account_type));
                // A negative id marks the placeholder; collectFormData rejects any account type
                // with an id below zero.
                responseModel.setId(-1);
                list.add(0,responseModel);

                // Create adapter using the activity

                ArrayAdapter<AccountType> adapter = new ArrayAdapter<>(
                        activity,
                        android.R.layout.simple_spinner_item,
                        list
                );
                adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
                accountTypeSpinner.setAdapter(adapter);
                accountTypeSpinner.setSelection(0, false);
                accountTypeSpinner.setOnItemSelectedListener(
                        new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // The item is read from the adapter by position, so index 0 yields
                                // the -1 placeholder.
                                selectedAccountType = (AccountType) accountTypeSpinner.getAdapter().getItem(i);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        }

                );
                accountTypeSpinner.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // Uses the activity captured when the spinner was set up, not a fresh
                        // lookup.
                        AppUtils.hideKeyboard(activity, view);
                        return false;
                    }
                });

            }
        }

        /**
         * Collect and validate form data
         * @return Bundle with form data or null if validation fails
         */
        public Bundle collectFormData() {
            formData = new Bundle();

            // Checks run in this order: dealer, amount, transaction date, account type, payment
            // mode, bank name, instrument number, instrument date and remark. The first failure
            // marks its field where there is one, shows an error message and returns null, so only
            // one error appears at a time.
            if (selectedDealer == null) {
                dealerNameField.setError(requireActivity().getString(R.string.error_select_dealer));
                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_select_dealer), MessageType.ERROR);
                return null;
            }
            String amount = amountField.getText().toString().trim();
            // Only emptiness is checked; the trimmed text is passed on without being parsed as a
            // number.
            if (amount.isEmpty()) {
                amountField.setError(requireActivity().getString(R.string.aler_enter_amount));
                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.aler_enter_amount), MessageType.ERROR);
                return null;
            }
            String transactionDate = transactionDateView.getText().toString().trim();
            // The placeholder text counts as no date, compared without regard to case.
            if (transactionDate.isEmpty() || transactionDate.equalsIgnoreCase(getString(R.string.csh_mkp_select_date))) {
                transactionDateView.setError(requireActivity().getString(R.string.error_select_transaction_date));
                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_select_transaction_date), MessageType.ERROR);
                return null;
            }
            // Covers both no selection (null) and the -1 placeholder; this check shows a message
            // but sets no field error.
            if(selectedAccountType==null||selectedAccountType.getId()<0){
                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.csh_mkp_select_account_type), MessageType.ERROR);
                return null;

            }
            // A null id means the placeholder is still selected.
            if(selectedPaymentMode==null||selectedPaymentMode.getId()==null){
                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_paymrnt_mode), MessageType.ERROR);
                return null;
            }
            String bankName = bankNameField.getText().toString().trim();
            // The payment mode name is compared with "cash" ignoring case: a mode named "Cash"
            // allows a blank bank name, and any other name such as "Cheque" requires one.
            if(bankName.isEmpty()&&!selectedPaymentMode.getName().equalsIgnoreCase("cash")){
                bankNameField.setError(requireActivity().getString(R.string.error_bank_name));
                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_bank_name), MessageType.ERROR);
                return null;
            }

            String instrumentNumber = instrumentNumberField.getText().toString().trim();
            // Same rule as the bank name: required unless the mode name is "cash".
            if(instrumentNumber.isEmpty()&&!selectedPaymentMode.getName().equalsIgnoreCase("cash")){
                instrumentNumberField.setError(requireActivity().getString(R.string.error_enter_instrument_error));
                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_enter_instrument_error), MessageType.ERROR);
                return null;
            }

            String instrumentData = instrumentDateView.getText().toString().trim();

            // Like bank name and instrument number, the instrument date is required unless the
            // payment mode is "cash"; the "select date" prompt counts as empty.
            if((instrumentData.isEmpty()||instrumentData.equalsIgnoreCase(getString(R.string.csh_mkp_select_date)))&&!selectedPaymentMode.getName().equalsIgnoreCase("cash")){
                instrumentDateView.setError(requireActivity().getString(R.string.erroe_intrument_date));
                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.erroe_intrument_date), MessageType.ERROR);
                return null;
            }
            // The remark is required for every payment mode.
            String remark=remarkField.getText().toString().trim();
            if(remark.isEmpty()){
                remarkField.setError(requireActivity().getString(R.string.alert_enter_remark));
                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.alert_enter_remark), MessageType.ERROR);
                return null;
            }

            // All validation passed, collect data
            formData.putInt("key_partner_id", selectedDealer.getId());
            // Amount and transaction date are stored as the trimmed text the user saw. For a cash
            // payment the bank and instrument values can be empty strings, and the instrument date
            // can still be the placeholder text.
            formData.putString("key_amount", amount);
            formData.putString("key_transaction_date", transactionDate);
            if(selectedPaymentMode!=null)
            formData.putString("key_paument_mode", selectedPaymentMode.getName());
            if(selectedAccountType!=null)
            formData.putInt("account_type", selectedAccountType.getId());
            formData.putString("key_bank_name", bankName);
            formData.putString("key_instrument_number", instrumentNumber);

            formData.putString("key_instrument_date", instrumentData);
            formData.putString("key_remark", remark);
            return formData;
        }
        /**
         * Opens a picker that starts on today's date and writes the chosen date into the view
         * passed in.
         */
        private void showDatePicker(final TextView textView) {
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            DatePickerDialog datePicker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                    // The picker's month is zero-based, so 1 is added, and no zero padding is
                    // applied: a month index of 0 and day 7 give text ending in "-1-7".
                    textView.setText(String.format(i+"-"+(i1+1)+"-"+i2+""));
                }
            }, year, month, day);
            datePicker.show();
        }

        /**
         * selectedDealer is cleared along with its name field, so the next submit needs a new
         * dealer choice.
         */
        private void resetForm(){
            // Each setText below fires the text watcher, so any errors shown are cleared along
            // with the values.
            selectedDealer = null;
            dealerNameField.setText("");
            amountField.setText("");
            bankNameField.setText("");
            instrumentNumberField.setText("");
            remarkField.setText("");
            instrumentDateView.setText("");
            transactionDateView.setText("");
            // The date views are put back to the placeholder text so that validation again treats
            // them as unpicked.
            instrumentDateView.setText(R.string.csh_mkp_select_date);
            transactionDateView.setText(R.string.csh_mkp_select_date);
            // This returns the spinners to the placeholders.
            paymentModeSpinner.setSelection(0);
            // Index 0 is the -1 placeholder added by setAccountTypes.
            accountTypeSpinner.setSelection(0);
        }

        @Override
        public void onClick(View view) {
            // Ids that are not listed are ignored.
            switch (view.getId()) {
                case R.id.et_dealer_name: {
                    openDealerSearch();
                    break;
                }
                case R.id.tv_instrument_date: {
                    showDatePicker(instrumentDateView);
                    break;
                }
                case R.id.tv_transactionDate: {
                    showDatePicker(transactionDateView);
                    break;
                }
                case R.id.btn_submit: {
                    // A validation failure has already shown its message, so nothing more happens;
                    // only a complete bundle reaches the confirmation dialog.
                    Bundle formData = collectFormData();
                    if (formData != null) {
                        confirmSubmit(formData);
                    }
                    break;
                }
            }
        }

        private void openDealerSearch() {
            Intent intent = new Intent(getActivity(), DealerSearchActivity.class);
            ComponentActivity activity = getActivity();
            if (activity != null) {
                // Started from the hosting activity with the dealer search request code, the same
                // code that onActivityResult matches.
                activity.startActivityForResult(intent, Constants.RequestCode.SEARCH_DEALER.getRequestCode());
            }
        }

        private void confirmSubmit(final Bundle formData) {
            DialogHelper.showOptionsDialog(
                    getActivity(),
                    requireActivity().getString(R.string.text_confirm),
                    requireActivity().getString(R.string.alert_are_you_sure),
                    true,
                    new DialogActionListener() {
                        @Override
                        public void onConfirm(DialogInterface dialogInterface) {
                            // With no navHost, confirming does nothing and the form keeps its
                            // values.
                            if (navHost != null) {
                                // Only onSuccess is reported, so after any other outcome the form
                                // keeps what the user entered.
                                navHost.addPayment(formData, new SubmitCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // Reset form after successful submission
                                        resetForm();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Cancelling only closes the dialog; the entered values stay in place
                            // for editing.
                            dialogInterface.dismiss();
                        }
                    }
            );
        }

        @Override
        public void onValueChanged() {
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Store selected payment mode
            selectedPaymentMode = (PaymentModeResponse) paymentModeSpinner.getAdapter().getItem(position);
        }


        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            // Nothing to do
        }
    }

    /**
     * Callback interface for form submission results
     */
    public interface SubmitCallback {
        /**
         * The single method reports success only, and it is what triggers resetForm.
         */
        void onSuccess();
    }
}
