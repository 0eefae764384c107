/*
 * Shows the device summary of a deal (name, quoted price, credits, category, condition, payment
 * mode, grade and image) and, after completion, a feedback selector. bind builds a DeviceSection
 * and validates it. It then calls initViews to look up views and wire the price widget, and
 * bindSummary to store the section in melviRio and fill the views. It then tells the host about a
 * pending requote and shows or hides the feedback block. The adapter gets a ToggleForwarder
 * holding this instance, and submitFeedback posts the choice and hides the block on success.
 */
package app.deal.blocks;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;

import app.remote.api.DealApi;

import apierror.ApiCallback;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.response.DealerFeedBackResponse;
import com.solralio.partnersapp.app.api.response.DealerFeedbackRequest;
import com.solralio.partnersapp.app.ui.AppCompatCustomSpinner;
import com.solralio.partnersapp.app.util.AppFunctionalityHelper;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.response.AppFunctionalityList;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.prefs.AppConfig;

import app.constants.Constants;

import in.solralio.api.kotlin.exception.APIException;

import java.util.ArrayList;
import java.util.Arrays;

import app.contracts.DealActionListener;

import app.deal.model.DeviceSection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import quote.FeedbackOptionAdapter;

import retrofit2.Response;

import kotlinx.coroutines.Deferred;

import ui.ImageRequest;

/**
 * Acts as its own click listener, so one onClick handles the price widget by view id.
 */
public class MelviRio implements DealBlock<DeviceSection>, View.OnClickListener {


    /**
     * May be null; every use here checks it first.
     */
    private DealActionListener host;

    private TextView dealPriceView;
    private TextView dealModelView;
    private TextView dealCreditsView;
    private ImageView dealImageView;
    private TextView dealCategoryView;
    private TextView dealConditionView;

    private View multiLeadIcon;

    private View paymentModeLabelContainer;
    private TextView paymentModeView;

    private LinearLayout priceWidget;

    /**
     * Section from the last bindSummary, read by submitDeviceFeedback and by the price-click
     * analytics; null before the first successful bind.
     */
    private DeviceSection melviRio;
    private Constants.UserRole accountType;

    private View gradeContainer;
    private TextView gradeView;
    /**
     * False unless cached app functionality exists and enables grades; set once in the
     * constructor.
     */
    private boolean showGrade;

    //Feedback related view
    private LinearLayout feedbackLayout;
    private AppCompatCustomSpinner feedbackSpinner;
    private ImageView creditsDetailsIcon;


    public MelviRio(
            DealActionListener host,
            Constants.UserRole accountType
    ) {

        this.host = host;
        this.accountType = accountType;


        // Read only at construction, so a later change to the cached list does not reach this
        // instance.
        AppFunctionalityList dealData = AppFunctionalityHelper.getCachedAppFunctionality();
        if (dealData != null) {
            showGrade = dealData.showDealGrade();
        }
    }

    private void bindSummary(DeviceSection foundDeal) {

        // Stored before the views are filled, so the feedback and price handlers see this deal.
        this.melviRio = foundDeal;

        dealModelView.setText(foundDeal.getDisplayName());

        // formatPrice returns null for a missing price, and TextView shows null as empty text.
        dealPriceView.setText(formatPrice(foundDeal.getQuotedPrice()));
        dealCreditsView.setText(String.valueOf(foundDeal.getFinalCredits()));

        dealCategoryView.setText(foundDeal.getCategory());
        dealConditionView.setText(foundDeal.getCondition());
        creditsDetailsIcon.setVisibility(View.VISIBLE);

        //Bind payment mode
        bindPaymentMode(foundDeal);


        // The grade shows only when the flag is on and the grade is non-empty.
        if (showGrade && !TextUtils.isEmpty(foundDeal.getGrade())) {
            gradeContainer.setVisibility(View.VISIBLE);
            gradeView.setText(foundDeal.getGrade());
        } else {
            gradeContainer.setVisibility(View.GONE);
        }

        // The multi-lead icon is touched only for OPEN deals and for manager or senior manager
        // roles, matched by account name ignoring case; otherwise it keeps its layout visibility.
        // The null check covers findViewById returning null for an absent id.
        if (Constants.DealStatus.OPEN.equals(foundDeal.getStatus())) {

            if ((accountType.getAccountName().equalsIgnoreCase(Constants.UserRole.MANAGER_TYPE.getAccountName()) ||
                    accountType.getAccountName().equalsIgnoreCase(Constants.UserRole.SR_MANAGER_TYPE.getAccountName()))
                    && multiLeadIcon != null) {

                if (foundDeal.isMultiLead()) {
                    multiLeadIcon.setVisibility(View.VISIBLE);
                } else {
                    multiLeadIcon.setVisibility(View.GONE);
                }
            }
        }


        // The image URL is the base, a slash, then the image name; for example, base B and image
        // a.png give B/a.png. A blank base or image uses the default drawable.
        String imageBaseUrl = AppConfig.getInstance().getString("ps_image_base_url");
        if (AppUtils.isBlank(foundDeal.getImage()) || AppUtils.isBlank(imageBaseUrl)) {

            // Image loading errors are swallowed, and the view keeps whatever it showed before.
            try {
                ImageRequest.fromResource(R.drawable.default_image).into2(dealImageView);
            } catch (Exception e) {
            }

        } else {

            String dealImageURl = imageBaseUrl + "/" + foundDeal.getImage();

            try {
                ImageRequest.fromUrl(dealImageURl).placeholder2(R.drawable.default_image).into2(dealImageView);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Must run before bindSummary, which writes to these fields; the click listener is registered
     * last because it needs priceWidget.
     */
    private void initViews(View root) {

        dealImageView = root.findViewById(R.id.dealImage);
        dealModelView = root.findViewById(R.id.dealModel);
        dealPriceView = root.findViewById(R.id.dealPrice);
        dealCreditsView = root.findViewById(R.id.dealCredits);
        creditsDetailsIcon = root.findViewById(R.id.finalCreditsDetails);
        dealCategoryView = root.findViewById(R.id.dealCategory);
        dealConditionView = root.findViewById(R.id.dealCondition);
        creditsDetailsIcon = root.findViewById(R.id.finalCreditsDetails);
        priceWidget = root.findViewById(R.id.widgetPrice);
        paymentModeLabelContainer = root.findViewById(R.id.paymentModeLabelContainer);
        paymentModeView = root.findViewById(com.dortavel.logistics3p.R.id.paymentMode);
        paymentModeView = root.findViewById(com.dortavel.logistics3p.R.id.paymentMode);
        multiLeadIcon = root.findViewById(R.id.multi_lead_icon);
        feedbackSpinner = root.findViewById(R.id.spinner_feedback);
        feedbackLayout = root.findViewById(R.id.lay_feedback);
        gradeContainer = root.findViewById(R.id.gradeLabelContainer);
        gradeView = root.findViewById(R.id.grade);
        registerClickListener();
    }

    /**
     * Static entry that submits feedback for the given instance. The spinner selection listener
     * holds a MelviRio and calls in through this.
     */
    public static void submitFeedback(MelviRio fragment, Boolean isDeviceFeedback) {


        fragment.submitDeviceFeedback(isDeviceFeedback);
    }


    /**
     * Reads melviRio's id, so bind must have succeeded first. The service gets its context from
     * feedbackLayout rather than from the host.
     */
    private void submitDeviceFeedback(Boolean isDeviceFeedBack) {

        DealerFeedbackRequest dealerFeedbackRequest = new DealerFeedbackRequest();
        dealerFeedbackRequest.setDealId(melviRio.getId());
        dealerFeedbackRequest.setDevicePicked(isDeviceFeedBack);

        if (host != null)
            host.showLoading(true);

        new UserModuleService<DealApi, DealerFeedBackResponse>(DealApi.class, feedbackLayout.getContext())
                .execute(new ApiCallback<DealApi, DealerFeedBackResponse>() {

                    @NotNull
                    @Override
                    public Deferred<Response<DealerFeedBackResponse>> getAPIAsync(DealApi api) {
                        return api.submitDealerFeedback(dealerFeedbackRequest);
                    }

                    @Nullable
                    @Override
                    protected Activity getHostActivity() {
                        if (host != null)
                            return host.getActivity();

                        return null;
                    }

                    @Override
                    protected void onError(@NotNull APIException e) {
                    }

                    @Override
                    protected void onSuccess(@NotNull DealerFeedBackResponse dealerFeedBackResponse) {

                        // On success the feedback block is hidden.
                        if (feedbackSpinner != null)
                            feedbackSpinner.onDetachedFromWindow();

                        if (feedbackLayout != null)
                            feedbackLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        if (host != null)
                            host.showLoading(false);
                    }

                });
    }

    private void bindPaymentMode(DeviceSection foundDeal) {

        // COD uses the cash background and label; BANK and VOUCHER use the wallet background with
        // their own labels. Any other mode leaves the views unchanged, and a null mode throws a
        // NullPointerException.
        switch (foundDeal.getPaymentMode()) {

            case COD: {

                paymentModeLabelContainer.setBackgroundDrawable(MainApplication.appContext.getResources().getDrawable(R.drawable.background_payment_cash));
                paymentModeView.setText(paymentModeView.getContext().getString(R.string.csh_mkp_cash));
                break;
            }
            case BANK: {
                paymentModeLabelContainer.setBackgroundDrawable(MainApplication.appContext.getResources().getDrawable(R.drawable.background_payment_wallet));
                paymentModeView.setText(paymentModeView.getContext().getString(R.string.tab_title_wallet_transaction));
                break;
            }
            case VOUCHER: {
                paymentModeLabelContainer.setBackgroundDrawable(MainApplication.appContext.getResources().getDrawable(R.drawable.background_payment_wallet));
                paymentModeView.setText(paymentModeView.getContext().getString(R.string.csh_mkp_voucher));
                break;
            }
        }
    }

    private void notifyPriceClicked() {

        if (host != null)
            host.onPriceClicked();
    }

    @Override
    public void bind(View rootView, DealResponse dealResponse) {

        // On null input or a model that fails validate, the views are not looked up or changed.
        if (rootView == null || dealResponse == null) {
            return;
        }
        DeviceSection deviceSection = this.createModel(dealResponse);
        if (deviceSection == null || !deviceSection.validate()) {
            return;
        }

        this.initViews(rootView);
        this.bindSummary(deviceSection);

        // The host is told only when the status value matches REQUOTE_RESPONSE_PENDING, ignoring
        // case.
        if (dealResponse.getStatus().getValue().equalsIgnoreCase(Constants.DealStatus.REQUOTE_RESPONSE_PENDING.getValue()) && host != null) {
            host.onRequotePending(15);
        }

        // Feedback is offered only when the response reports device feedback received and the
        // status is COMPLETE; otherwise the block is hidden.
        if (dealResponse.isDeviceFeedBackReceived() && dealResponse.getStatus().getValue().equalsIgnoreCase(Constants.DealStatus.COMPLETE.getValue())) {
            showFeedbackOptions();
        } else
            feedbackLayout.setVisibility(View.GONE);
    }

    void showFeedbackOptions() {

        // The block also needs the cached app functionality to enable it; without the cache it
        // stays hidden.
        AppFunctionalityList data = AppFunctionalityHelper.getCachedAppFunctionality();

        if (null != data && data.showDeviceReceivedBlock()) {

            feedbackLayout.setVisibility(View.VISIBLE);

            ArrayList<String> listObj = new ArrayList();
            listObj.addAll(Arrays.asList(feedbackLayout.getResources().getStringArray(R.array.feedback_option)));

            // The ToggleForwarder holds this instance, so a spinner choice can reach
            // submitFeedback.
            FeedbackOptionAdapter adapter = new FeedbackOptionAdapter(feedbackLayout.getContext(), android.R.layout.simple_spinner_item, listObj, new ToggleForwarder(MelviRio.this));
            feedbackSpinner.setAdapter(adapter);

            feedbackSpinner.setSelection(adapter.getCount());
        } else {
            feedbackLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public DeviceSection createModel(DealResponse dealResponse) {
        DeviceSection deviceSection = new DeviceSection();
        deviceSection.loadDevice(dealResponse);
        return deviceSection;
    }

    @Override
    public void onClick(View v) {

        // Only the price widget is handled; clicks on other views do nothing.
        switch (v.getId()) {

            case R.id.widgetPrice: {

                switch (accountType) {

                    // Only MANAGER_TYPE and DEALER_TYPE notify the host and log. The label embeds
                    // the status value, so a value X gives "cash/credit in X clicked".
                    case MANAGER_TYPE:
                    case DEALER_TYPE: {
                        notifyPriceClicked();
                        ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CLICKED, AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_DETAIL,
                                AnalyticsConstants.AnalyticsCategory.CREDIT_DETAIL, "cash/credit in " + melviRio.getStatus().getValue() + " clicked");
                        break;
                    }
                }
                break;
            }
        }
    }

    private void registerClickListener() {

        priceWidget.setOnClickListener(this);
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.summary_main, parent);
    }

    /**
     * Joins the currency symbol with the Double's text form, so 1500.0 becomes the symbol followed
     * by "1500.0"; null stays null.
     */
    public String formatPrice(Double price) {

        if (price == null) {
            return null;
        }

        return Constants.CurrencySymbols.symbol + price;
    }
}
