/*
 * Shows the final price quote for a deal: the total (or original plus coupon equalling the total),
 * an optional voucher price, per-category device function levels, and buttons to fail, complete,
 * requote or reschedule. initData reads the quote from the arguments, sets the reschedule button's
 * visibility, then runs setupViews and refreshDetails; updateQuote repeats those two steps for a
 * new quote. setupViews wires the click listeners, writes the amount and creates a fresh
 * DeviceFunctionBinder, which refreshDetails binds to render the voucher and function rows. Button
 * clicks package the quote and the deal bundle as arguments for the next screen through
 * dealListener.
 */
package com.solralio.partnersapp.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.DeviceFunctionCollResponse;
import com.solralio.partnersapp.app.api.response.DeviceFunctionalResponse;
import com.solralio.partnersapp.app.util.AppFunctionalityHelper;
import com.solralio.partnersapp.resource.deal.dealdetails.response.AppFunctionalityList;
import com.solralio.partnersapp.resource.deal.dealdetails.response.VoucherDetailResponse;
import com.solralio.partnersapp.resource.requote.response.QuoteResponse;

import java.util.List;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import app.constants.Constants;
import app.navigation.BaseFormController;

/**
 * Fragment showing the final price quote.
 */
public class QuoteFragment extends BaseFragment implements View.OnClickListener,
        FragmentCallback {
    private Button rescheduleButton;
    /**
     * Deal arguments read in onCreate and forwarded inside the bundles built in onClick.
     */
    private Bundle dealBundle;
    private DeviceFunctionBinder binder;
    private QuoteResponse quoteResponse;
    private ScrollView scrollView;
    private View reQuoteContainer, voucherContainer;
    private TextView voucherNameText, voucherAmountText;
    /**
     * Set to this fragment itself in onCreate.
     */
    FragmentCallback fragmentCallback;
    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // initData and setupViews use the views found here, so this must run first. It also sends
        // the screen-open analytics event each time the view is created.
        rootView = inflater.inflate(R.layout.fragment_requote_screen, container, false);
        scrollView = (ScrollView) rootView.findViewById(R.id.mainScrollViewContainer);
        voucherContainer = rootView.findViewById(R.id.voucher_container);
        voucherNameText = (TextView) rootView.findViewById(R.id.voucher_name);
        voucherAmountText = (TextView) rootView.findViewById(R.id.voucher_amount);
        rescheduleButton = (Button) rootView.findViewById(R.id.btnReschedule);
        ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_OPEN,
                AnalyticsConstants.AnalyticsScreen.SCREEN_REQUOTE, AnalyticsConstants.AnalyticsCategory.NONE,
                MainApplication.instance.getString(R.string.label_final_quote_screen));
        return rootView;
    }

    /**
     * Show/Hide the voucher view.
     * @param qResponse {@link QuoteResponse}
     */
    private void showVoucher(final QuoteResponse qResponse) {
        VoucherDetailResponse voucherDetailResponse = qResponse.getVoucherDetailResponse();
        // The voucher is hidden when absent or when isValid with an empty string and false rejects
        // it. Otherwise it shows its name and the quote price with the voucher applied.
        if( voucherDetailResponse == null || !voucherDetailResponse.isValid("", false) ) {
            voucherContainer.setVisibility(View.GONE);

        } else {
            voucherContainer.setVisibility(View.VISIBLE);
            voucherNameText.setText(voucherDetailResponse.getName());
            voucherAmountText.setText(qResponse.getFormattedPrice(voucherDetailResponse.getQuoteWithVoucherAmount()));
        }
    }

    private void setupViews() {
        // A new binder on each call, so updateQuote rebinds from scratch.
        binder = new DeviceFunctionBinder();
        reQuoteContainer = rootView.findViewById(R.id.reQuoteContainer);
        rootView.findViewById(R.id.btnCancel).setOnClickListener(this);
        rootView.findViewById((R.id.btnSubmit)).setOnClickListener(this);
        rootView.findViewById(R.id.btnRequote).setOnClickListener(this);
        rescheduleButton.setOnClickListener(this);

        View functionalDetails = rootView.findViewById(
                R.id.functionalDetailsMainContainer);

        TextView tvQuoteAmount = (TextView) rootView.findViewById(R.id.tvQuoteAmount);

        // With no coupon, only the total is shown. Otherwise, for example, original 500, coupon 50
        // and total 550 render as symbol 500 + symbol 50 = symbol 550, with only the total inside
        // the font color tag.
        if (quoteResponse.getCouponAmount() == 0) {
            String totalAmount = "<font color='#EE0000'>" + Constants.CurrencySymbols.symbol +" "+ quoteResponse.getTotalQuote() + "</font>";
            tvQuoteAmount.setText(Html.fromHtml(totalAmount));
        }else {
            String amount = Constants.CurrencySymbols.symbol +" "+quoteResponse.getOriginalAmount();
            String couponAmmount = Constants.CurrencySymbols.symbol +" "+quoteResponse.getCouponAmount();
            String totalAmount = "<font color='#EE0000'>" + Constants.CurrencySymbols.symbol +" "+ quoteResponse.getTotalQuote() + "</font>";
            tvQuoteAmount.setText(Html.fromHtml(amount + " + " + couponAmmount + " = " + totalAmount));
        }

        // The listener fires on every layout pass and scrolls back to the top, so rows added after
        // layout do not leave the view scrolled down.
        ViewTreeObserver vto = scrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    private void refreshDetails() {
        binder.bindViews();
        if (quoteResponse == null || quoteResponse.getDeviceFunctionList() == null || quoteResponse.getDeviceFunctionList().isEmpty())
            return;
        // The requote area is shown only when the response allows multiple requotes, and is left
        // untouched when there are no device functions.
        reQuoteContainer.setVisibility(quoteResponse.getAllowMultipleRequote() ? View.VISIBLE : View.GONE);
        binder.bind(quoteResponse);
    }

    private void requote() {
        // Without a listener the requote button does nothing.
        if (dealListener == null)
            return;
        dealListener.onRequote();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key leaves quoteResponse null.
            quoteResponse = (QuoteResponse) getArguments().getParcelable("key_quote_response");
            AppFunctionalityList appFunctionalityList = AppFunctionalityHelper.getCachedAppFunctionality();
            // Visibility changes only when the cached functionality restricts rescheduling; then
            // the caller's flag decides, defaulting to hidden. Otherwise the button keeps its
            // layout visibility.
            if (appFunctionalityList != null && appFunctionalityList.restrictDealRescheduleAndFail()) {
                boolean allowReschedule = bundle.getBoolean("key_reschedule_allowed", false);
                rescheduleButton.setVisibility(allowReschedule ? View.VISIBLE : View.GONE);
            }
        }
        // Order matters: setupViews creates the binder that refreshDetails uses.
        setupViews();
        refreshDetails();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentCallback = this;
        // Assumes arguments are present; the deal bundle is passed on unchanged by onClick.
        dealBundle = (Bundle) getArguments().getBundle(Constants.IntentKey.DEAL_BUNDLE.getIntentKeys());
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Renders the voucher and one flat list in which each category header is followed by its
     * function rows, all inside a single container.
     */
    private class DeviceFunctionBinder extends BaseFormController<QuoteResponse> implements
            View.OnClickListener {
        private LinearLayout mainContainer;
        private LinearLayout functionalContainer;

        private void addCategoryView(String category, LayoutInflater inflater) {
            View categoryView = inflater.inflate(R.layout.category_item, null);
            TextView categoeyTextView = (TextView) categoryView.findViewById(R.id.category_text_view);
            categoeyTextView.setText(category);
            functionalContainer.addView(categoryView);
        }

        private void addFunctionalItems(List<DeviceFunctionalResponse> list, LayoutInflater inflater) {
            if (list == null)
                return;
            for (DeviceFunctionalResponse f : list) {
                View functionalItemView = inflater.inflate(R.layout.functional_item, null);

                TextView levelTxtView = (TextView) functionalItemView.findViewById(R.id.levelTxt);
                TextView levelVariation = (TextView) functionalItemView.findViewById(R.id.levelVariation);
                levelTxtView.setText(f.getLevel());
                // The variation is wrapped in parentheses, so a variation of High appears as
                // (High).
                String levelVariationStr = "(" + f.getLevelVariation() + ")";
                levelVariation.setText(levelVariationStr);

                functionalContainer.addView(functionalItemView);
            }
        }

        private void populateDeviceFunctions(LayoutInflater inflater) {
            List<DeviceFunctionCollResponse<DeviceFunctionalResponse>> list = model.getDeviceFunctionList();
            if (list == null) {
                mainContainer.setVisibility(View.GONE);
                return;
            }

            mainContainer.setVisibility(View.VISIBLE);
            // Cleared before rebuilding so a second bind replaces rows rather than duplicating
            // them.
            functionalContainer.removeAllViews();

            for (DeviceFunctionCollResponse<DeviceFunctionalResponse> d : list) {
                addCategoryView(d.getCategory(), inflater);
                addFunctionalItems(d.getData(), inflater);
            }
        }

        public void bindViews() {
            mainContainer = (LinearLayout) rootView.findViewById(R.id.functionalDetailsMainContainer);
            functionalContainer = (LinearLayout) rootView.findViewById(R.id.functionalDetailsContainer);
        }

        @Override
        public void onBind() {
            // Skips binding once the fragment is detached, since getActivity is needed below.
            if (!isAdded()) {
                return;
            }
            LayoutInflater inflater = ((LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            showVoucher(model);
            populateDeviceFunctions(inflater);
        }

        @Override
        public void onClick(View v) {
        }

    }

    /**
     * Replaces the current quote and redraws through the same two steps as initData.
     */
    public void updateQuote(QuoteResponse quoteResponse,int repriceCount) {
        this.quoteResponse = quoteResponse;
        setupViews();
        refreshDetails();
    }

    @Override
    public void onClick(View view) {
        // The common arguments are built for every button, and the total quote is stored under two
        // keys.
        Bundle bundle = new Bundle();
        bundle.putBundle(Constants.IntentKey.DEAL_BUNDLE.getIntentKeys(), dealBundle);
        bundle.putString(Constants.IntentKey.QUERY_ID.getIntentKeys(), quoteResponse.getId());
        bundle.putString(Constants.IntentKey.QUOTE_ID.getIntentKeys(), quoteResponse.getQuoteId());
        bundle.putDouble("key_quote_amount", quoteResponse.getTotalQuote());
        bundle.putBoolean(Constants.IntentKey.IS_REQUOTE.getIntentKeys(), true);
        bundle.putDouble(Constants.IntentKey.REQOUTE_AMOUNT.getIntentKeys(), quoteResponse.getTotalQuote());
        switch (view.getId()) {
            case R.id.btnCancel: {
                if (dealListener == null)
                    return;

                ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_CLICKED,
                        AnalyticsConstants.AnalyticsScreen.SCREEN_REQUOTE, AnalyticsConstants.AnalyticsCategory.NONE,
                        MainApplication.instance.getString(R.string.label_fail_clicked));

                // The fail screen gets a requote flag of 1 and the common bundle nested under the
                // deal bundle key, so the original deal bundle ends up two levels deep.
                Bundle failbundle = new Bundle();
                failbundle.putInt(Constants.IntentKey.REQUOTE_FLAG.getIntentKeys(), 1);
                failbundle.putBundle(Constants.IntentKey.DEAL_BUNDLE.getIntentKeys(), bundle);
                dealListener.launchFragment(
                        Constants.TransactionStatus.FAIL,failbundle);
                break;
            }

            case R.id.btnSubmit: {
                if (dealListener == null)
                    return;
                // Completion receives the common bundle directly, and the analytics event is sent
                // after launching.
                dealListener.launchFragment(
                        Constants.TransactionStatus.COMPLETE,bundle);
                ProfileReporter.send( MainApplication.instance, AnalyticsConstants.EventType.EVENT_CLICKED,
                        AnalyticsConstants.AnalyticsScreen.SCREEN_REQUOTE, AnalyticsConstants.AnalyticsCategory.NONE,
                        MainApplication.instance.getString(R.string.label_complete_clicked));
                break;
            }

            case R.id.btnRequote: {
                requote();
                break;
            }
            case R.id.btnReschedule: {
                if (dealListener != null) {
                    // Rescheduling passes no arguments, so the common bundle is not used here.
                    dealListener.launchFragment(Constants.TransactionStatus.SCHEDULED, null);
                }
                break;
            }
        }
    }
}
