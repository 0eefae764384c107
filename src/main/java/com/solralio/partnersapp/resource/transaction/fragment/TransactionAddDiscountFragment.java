/*
 * A form fragment that grants a discount to a chosen dealer. initData binds the form through
 * DiscountHeadPanel and asks navHost for discount heads; on success the container is shown and the
 * spinner is filled, and on completion the progress bar is hidden. The dealer is picked in
 * DealerSearchActivity; onActivityResult stores it in selectedDealer and shows its name. On submit
 * the panel validates the fields, packs them into a Bundle, asks for confirmation, calls
 * navHost.addDiscount and resets the form on success. selectedDealer lives on the fragment and is
 * shared by the result handler, the validation and the reset.
 */
package com.solralio.partnersapp.resource.transaction.fragment;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.DealerListResponse;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.databinding.FragmentTransactionAddDiscountBinding;
import com.solralio.partnersapp.resource.transaction.activity.DealerSearchActivity;
import com.solralio.partnersapp.resource.transaction.response.DiscountHeadCollectionResponse;
import com.solralio.partnersapp.resource.transaction.response.DiscountHeadResponse;

import java.util.List;

import app.constants.Constants;
import ui.DialogActionListener;
import ui.DialogHelper;
import app.navigation.BaseFormController;
import message.MessageType;

public class TransactionAddDiscountFragment extends BaseFragment {

    /**
     * Made visible only once a non-null discount-head response arrives.
     */
    private LinearLayout mainContainer;
    private ProgressBar progressBar;
    private DiscountHeadPanel discountHeadPanel;
    /**
     * Set by onActivityResult, cleared by resetForm and checked first in collectFormData;
     * validation uses this field, not the dealer field's text.
     */
    private DealerListResponse selectedDealer;

    /**
     * Holds the form views and the chosen discount head. Its views stay null until bindViews runs;
     * initData calls bindViews before fetchDiscountHeads, and every other panel method depends on
     * that order.
     */
    private class DiscountHeadPanel extends BaseFormController implements View.OnClickListener,AdapterView.OnItemSelectedListener
    {
        private EditText dealerNameInput;
        private Spinner discountHeadSpinner;
        private EditText creditsInput;
        private EditText remarkInput;
        private EditText serviceNumberInput;
        private Button submitButton ;
        /**
         * Comes from the spinner; the placeholder at position 0 has id -1, which collectFormData
         * rejects.
         */
        private DiscountHeadResponse selectedDiscountHead;

         /**
          * Attached to the dealer, credits and remark fields. Any change clears the error markers
          * on all four fields at once, including the setText that follows a dealer search.
          */
         TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }



            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearErrors();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        private void clearErrors(){
            dealerNameInput.setError(null);
            creditsInput.setError(null);
            remarkInput.setError(null);
            serviceNumberInput.setError(null);
        }

        /**
         * Started through the hosting activity with the SEARCH_DEALER request code; the chosen
         * dealer comes back under "key_item_detail" and is read in onActivityResult.
         */
        private void openDealerSearch(){
            final Intent searchDealerIntentActivity = new Intent(getActivity(), DealerSearchActivity.class);

            getActivity().startActivityForResult(searchDealerIntentActivity, Constants.RequestCode.SEARCH_DEALER.getRequestCode());
        }
        /**
         * Called after a successful submit. The setText calls fire the text watcher, so errors are
         * cleared as well. Selecting 0 puts the spinner back on the placeholder.
         */
        private void resetForm(){
            selectedDealer = null;
            dealerNameInput.setText("");
            creditsInput.setText("");
            remarkInput.setText("");
            serviceNumberInput.setText("");
            discountHeadSpinner.setSelection(0);
        }

        /**
         * The dealer field accepts no typing and takes no focus, and it shows a search icon, so a
         * click that opens the dealer search is the only way to fill it.
         */
        private void setupListeners(){
            dealerNameInput.setKeyListener(null);
            dealerNameInput.setFocusable(false);
            dealerNameInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_menu_search, 0);
            dealerNameInput.setOnClickListener(this);
            dealerNameInput.addTextChangedListener(textWatcher);
            creditsInput.addTextChangedListener(textWatcher);
            remarkInput.addTextChangedListener(textWatcher);
        }

        /**
         * Returns without touching the spinner when the fragment is detached or the list is null
         * or empty. Example: three heads from the server become four spinner entries, with the
         * placeholder first.
         */
        public void bindDiscountHeads(final DiscountHeadCollectionResponse   collectionResponse){
            final FragmentActivity activity = getActivity();
            if(activity == null)return;
            final List<DiscountHeadResponse> list = collectionResponse.getData();
            if(list == null || list.size() ==0)return;

            // Placeholder entry with id -1 is treated as "nothing selected"
            final DiscountHeadResponse discountHeadResponse = new DiscountHeadResponse();
            discountHeadResponse.setName("Select Discount Head");
            discountHeadResponse.setId(-1);
            // Inserted into the list that getData returns, which shifts every position by one: the
            // server's first head ends up at spinner position 1.
            list.add(0,discountHeadResponse);

            ArrayAdapter<DiscountHeadResponse> spinnerAdapter = new ArrayAdapter<DiscountHeadResponse>(activity,
                    android.R.layout.simple_spinner_item, list);
            spinnerAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            discountHeadSpinner.setAdapter(spinnerAdapter);
            // Passing false sets the placeholder without animating the change.
            discountHeadSpinner.setSelection(0,false);
            discountHeadSpinner.setOnItemSelectedListener(this);
            // Returning false hides the keyboard but still lets the spinner handle the touch and
            // open.
            discountHeadSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    AppUtils.hideKeyboard(activity,view);
                    return false;
                }
            });
        }

        /**
         * Checks the dealer, then the credits, then the discount head, then the remark, and stops
         * at the first failure with a message. Each failing field except the spinner also gets an
         * error marker. Returns null on failure. The credits are kept as trimmed text and are not
         * parsed here. The service number is optional, so an empty string is accepted.
         */
        public Bundle collectFormData() {
            final Bundle bundle = new Bundle();
            if(selectedDealer == null) {
                dealerNameInput.setError(getString(R.string.error_select_dealer));
                AppUtils.showMessageText(getActivity(), getString(R.string.error_select_dealer), MessageType.ERROR);
                return null;
            }
            final String creditText = creditsInput.getText().toString().trim() ;
            if(creditText.isEmpty()) {
                creditsInput.setError(getString(R.string.error_enter_credit));
                AppUtils.showMessageText(getActivity(), getString(R.string.error_enter_credit), MessageType.ERROR);
                return null;
            }
            if(selectedDiscountHead == null || selectedDiscountHead.getId() < 0){
                AppUtils.showMessageText(getActivity(), getString(R.string.error_discount_head), MessageType.ERROR);
                return null;
            }
            String remark = remarkInput.getText().toString().trim();
            if(remark.isEmpty()){
                remarkInput.setError(getString(R.string.alert_enter_remark));
               AppUtils.showMessageText(getActivity(), getString(R.string.alert_enter_remark), MessageType.ERROR);
                return null;
            }
            String serviceNumber = serviceNumberInput.getText().toString().trim();
            // addDiscount receives these keys, so renaming one changes the submitted payload.
            bundle.putInt("key_partner_id", selectedDealer.getId());
            bundle.putString("key_amount", creditText);
            bundle.putInt("key_discount_head", selectedDiscountHead.getId());
            bundle.putString("key_remark", remark);
            bundle.putString("key_service_number", serviceNumber);


            return bundle;
        }

        public void bindViews() {

            dealerNameInput = (EditText) rootView.findViewById(R.id.et_dealer_name);
            serviceNumberInput = (EditText) rootView.findViewById(R.id.et_service_number);
            discountHeadSpinner = (Spinner) rootView.findViewById(R.id.spinner_discount_head);
            creditsInput = (EditText) rootView.findViewById(R.id.et_credits);
            remarkInput = (EditText) rootView.findViewById(R.id.et_remark);
            submitButton = (Button) rootView.findViewById(R.id.btn_submit);
            submitButton.setOnClickListener(this);
            setupListeners();

        }

        @Override
        public void onClick(View v) {
            // Only the submit button and the dealer field are registered with this listener.
            switch (v.getId()){
                case R.id.btn_submit:
                {
                    Bundle bundle = collectFormData();
                    if(bundle != null) {
                        confirmSubmit(bundle);
                    }
                }
                break;
                case R.id.et_dealer_name:
                {
                    openDealerSearch();
                }

            }
        }

        /**
         * The request is sent only after confirmation and only when navHost is set. The form
         * resets only in onSuccess, so the entered values stay if the submit does not succeed.
         */
        private void confirmSubmit(final Bundle bundle){
            DialogHelper.showOptionsDialog(getActivity(), getString(R.string.text_confirm), getString(R.string.alert_are_you_sure), true, new DialogActionListener() {
                @Override
                public void onConfirm(DialogInterface dialogInterface) {
                        if (navHost != null) {
                            navHost.addDiscount(bundle, new SubmitCallback() {
                                @Override
                                public void onSuccess() {
                                    resetForm();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                }

                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }
            });

        }

        @Override
        public void onValueChanged() {

        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Looked up by position, so choosing the placeholder stores the id -1 entry.
            selectedDiscountHead = (DiscountHeadResponse) discountHeadSpinner.getAdapter().getItem(i);

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }



    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // initData and bindViews read the rootView assigned here.
      rootView =   FragmentTransactionAddDiscountBinding.inflate(getLayoutInflater()).getRoot();
        return rootView;

    }

    @Override
    public int getTitleResId() {
        return R.string.title_add_discaount;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mainContainer = (LinearLayout) rootView.findViewById(R.id.mainContainer);
        progressBar =(ProgressBar) rootView.findViewById(R.id.progressBar);
        discountHeadPanel = new DiscountHeadPanel();
        discountHeadPanel.bindViews();
        fetchDiscountHeads();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and RESULT_OK must match, so a cancelled search keeps the earlier
        // selection. The name field is updated only when a dealer actually came back.
        if(requestCode == Constants.RequestCode.SEARCH_DEALER.getRequestCode() && resultCode == Activity.RESULT_OK){
            if(data != null){
                 selectedDealer = (DealerListResponse) data.getParcelableExtra("key_item_detail");
                 if(selectedDealer != null){
                     discountHeadPanel.dealerNameInput.setText(selectedDealer.getName());
                 }
            }
        }
    }

    /**
     * onSuccess2 delivers the data; onComplete is the end signal that hides the progress bar.
     */
    public interface DiscountHeadsCallback {
        void onSuccess2(DiscountHeadCollectionResponse response);

        void onFailure();

        void onComplete();
    }

    public interface SubmitCallback
    {
        void onSuccess();
        void onCancel();
    }



    /**
     * Without navHost nothing is requested and the progress bar stays visible. A null response
     * only hides the progress bar and leaves the container and the spinner unchanged.
     */
    private void fetchDiscountHeads(){
        if(navHost != null){
            navHost.getDiscountHeads(new DiscountHeadsCallback() {
                @Override
                public void onSuccess2(DiscountHeadCollectionResponse response) {
                    if(response != null){
                        mainContainer.setVisibility(View.VISIBLE);
                       discountHeadPanel.bindDiscountHeads(response);
                    }


                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onComplete() {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }

    }

}
