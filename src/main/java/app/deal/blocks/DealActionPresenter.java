/*
 * Drives the complete, complete-mobile, barcode and fail buttons of a deal screen from a
 * PaymentSection built out of the DealResponse. bind stores the deal, builds the section, finds
 * the buttons, reads AppSettings and legoConfig, and then applyDealState picks which completion
 * button shows. A click runs a chain of optional steps, each continuing through a listener
 * callback: a selfie upload dialog, a reached-OTP dialog, a completion-options dialog and a
 * manual-question dialog fetched from DealApi. The chain ends by handing a TransactionStatus or a
 * refresh to the DealActionListener. The click paths need bind to have run, since they read deal,
 * dealState, dealId and the bound buttons.
 */
package app.deal.blocks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;

import apierror.ApiCallback;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.response.LegoConfigResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.DealCompletionOptionsDialogFragment;
import com.solralio.partnersapp.app.fragment.ManualQuestionDialogFragment;
import com.solralio.partnersapp.app.fragment.ReachedOtpDialogFragment;
import com.solralio.partnersapp.app.fragment.UploadSelfieDialogFragment;
import com.solralio.partnersapp.app.util.AppFunctionalityHelper;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.resource.deal.dealdetails.response.AppFunctionalityList;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.ManualQuestionResponse;

import app.constants.Constants;

import in.solralio.api.kotlin.exception.APIException;

import java.util.ArrayList;
import java.util.List;

import app.contracts.DealActionListener;

import app.deal.model.PaymentSection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.remote.api.DealApi;

import retrofit2.Response;

import ui.FragmentTransactions;

public class DealActionPresenter implements DealBlock<PaymentSection>, View.OnClickListener {

  private Button completeDealButton;
  private Button failDealButton;
  private Button completeMobileButton;
  private Button barCodeCompleteButton;
  /**
   * Set by createModel and read by the click paths for the deal id, the store-pickup flag and the
   * re-quote flag.
   */
  private DealResponse deal;
  /**
   * Built in bind from the deal. Its product line decides the mobile paths, and its
   * reschedule-cancel flag can gate the fail button.
   */
  private PaymentSection dealState;
  /**
   * Receives the outcome of each click flow: launched transaction screens, deal refreshes, OTP
   * requests and the loading state.
   */
  private DealActionListener actionListener;
  private LayoutInflater inflater;
  /**
   * Read once in bindViews. When it is null, the doorstep OTP step is skipped on both completion
   * paths.
   */
  private LegoConfigResponse legoConfig;
  private AppSettings appPreferences;
  /**
   * Copied from the payment section in applyDealState and passed to the OTP, refresh and
   * manual-question calls.
   */
  private int dealId;

  public DealActionPresenter(DealActionListener listener) {
    this.actionListener = listener;
    inflater = (LayoutInflater)
            MainApplication.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Chooses the visible completion button. Worked case: the product line equals the mobile integer
   * resource and the deal does not allow re-quote by manual question, so completeDealButton hides.
   * Then the barcode button shows if diagnostics ended, and the complete-mobile button shows
   * otherwise. Any other product line shows only completeDealButton.
   */
  private void applyDealState(PaymentSection dealState) {
    dealId = dealState.getId();
    if (dealState.getStatus().getValue()
            .equalsIgnoreCase(Constants.DealStatus.TO_BE_FAILED.getValue())) {
      // A deal marked to be failed only loses the complete button; the mobile and barcode buttons
      // keep the visibility from the layout.
      completeDealButton.setVisibility(View.GONE);
    } else {
      boolean isMobileQuotable = (dealState.getProductLine() == (completeDealButton
              .getContext().getResources().getInteger(R.integer.product_line_mobile)))
              && !deal.isReQuoteAllowdByManualQuestion();
      if (isMobileQuotable) {
        completeDealButton.setVisibility(View.GONE);
        if (dealState.isDiagnosticEnded()) {
          completeMobileButton.setVisibility(View.GONE);
          barCodeCompleteButton.setVisibility(View.VISIBLE);
        } else {
          completeMobileButton.setVisibility(View.VISIBLE);
          barCodeCompleteButton.setVisibility(View.GONE);
        }
      } else {
        completeMobileButton.setVisibility(View.GONE);
        barCodeCompleteButton.setVisibility(View.GONE);
        completeDealButton.setVisibility(View.VISIBLE);
      }
    }

    AppFunctionalityList appFunctionalityList = AppFunctionalityHelper.getCachedAppFunctionality();
    // The fail button's enabled state changes only when the cached functionality list restricts
    // reschedule and fail. It then follows the reschedule-cancel flag of the section that bind
    // stored; otherwise it stays as inflated.
    if (appFunctionalityList != null && appFunctionalityList.restrictDealRescheduleAndFail()) {
      failDealButton.setEnabled(this.dealState.isRescheduleCancelAllowed());
    }
  }

  /**
   * Must run before applyDealState and any click, since every button field and legoConfig are
   * filled here.
   */
  private void bindViews(View view) {
    completeDealButton = (Button) view.findViewById(R.id.btnCompletDeal);
    completeMobileButton = (Button) view.findViewById(R.id.btnCompletMobile);
    failDealButton = (Button) view.findViewById(R.id.btnFailDeal);
    barCodeCompleteButton = (Button) view.findViewById(R.id.btnCompleteUsingBarCode);
    appPreferences = AppSettings.Companion.getInstance(view.getContext());
    legoConfig = appPreferences.getLegoConfig();
    setClickListeners();
  }

  /**
   * Called on completion of the upload selfie process; continues when the selfie is optional or
   * an image was captured.
   */
  private void onSelfieUploadedForMobile(List<String> imagePaths, boolean selfieNotMandatory) {
    // A null first path means no image was captured, and that stops the flow only when the selfie
    // is mandatory.
    if (!selfieNotMandatory && imagePaths.get(0) == null) {
      return;
    }
    checkOtpThenProceed(this.deal);
  }

  /**
   * Shows the reached-OTP dialog when doorstep OTP is enabled for a doorstep deal whose OTP has
   * not been verified yet; otherwise proceeds to completion.
   */
  private void checkOtpThenProceed(DealResponse deal) {
    if (legoConfig != null && legoConfig.getDoorstepOtpEnable() && !deal.isStorePickup()) {
      // A recent valid OTP for this deal id skips the dialog. Otherwise the flow resumes from the
      // dialog's onOtpVerified callback with isMobile true.
      if (!ChildActivity.wasOtpValidRecently(deal.getId())) {
        showReachedOtpDialog(true, deal);
        return;
      }
    }
    proceedToComplete();
  }

  /**
   * Logs the complete click and asks the listener to launch the COMPLETE transaction screen. It is
   * the last step of the non-mobile path, and mobile deals pressed on completeDealButton reach it
   * directly.
   */
  private void completeDeal() {
    Constants.TransactionStatus status = Constants.TransactionStatus.COMPLETE;
    ProfileReporter
            .send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CLICKED,
                    AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_DETAIL, AnalyticsConstants.AnalyticsCategory.NONE,
                    MainApplication.appContext.getString(R.string.label_complete_clicked));
    if (actionListener != null) {
      actionListener.launchFragment(status, null);
    }
  }

  /**
   * Sends the same analytics event and label as completeDeal but launches COMPLETE_MOBILE. It ends
   * the mobile chain when no completion options or manual questions are needed, and also after
   * them.
   */
  private void completeMobileDeal() {
    Constants.TransactionStatus status = Constants.TransactionStatus.COMPLETE_MOBILE;
    ProfileReporter
            .send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CLICKED,
                    AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_DETAIL, AnalyticsConstants.AnalyticsCategory.NONE,
                    MainApplication.appContext.getString(R.string.label_complete_clicked));
    if (actionListener != null) {
      actionListener.launchFragment(status, null);
    }
  }

  /**
   * Handles complete button click; for non-mobile deals checks if selfie is required (config + app
   * functionality) and shows upload dialog before proceeding.
   */
  private void onCompleteClicked() {
    boolean isMobile = dealState.getProductLine() == completeDealButton.getContext()
            .getResources().getInteger(R.integer.product_line_mobile);

    AppFunctionalityList appFunctionalityList = AppFunctionalityHelper.getCachedAppFunctionality();
    appPreferences = AppSettings.Companion.getInstance(actionListener.getActivity());
    // Mobile deals pressed here skip the selfie and OTP steps and complete straight away.
    if (!isMobile) {
      // The selfie dialog appears only when preferences enable selfies and the cached
      // functionality list is present and requires an agent selfie.
      if (appPreferences.isSelfieEnabled() && appFunctionalityList != null && appFunctionalityList.isAgentSelfieRequired()) {
        UploadSelfieDialogFragment dialogFragment = UploadSelfieDialogFragment.newInstance(deal.getId());
        dialogFragment
                .setListener((imagePaths, selfieNotMandatory) -> onSelfieUploadedForComplete(imagePaths, selfieNotMandatory));
        FragmentTransactions
                .addFragment(((FragmentActivity) actionListener.getActivity()).getSupportFragmentManager
                        (), dialogFragment);
      } else {
        checkOtpThenComplete();
      }
    } else {
      completeDeal();
    }
  }

  /**
   * Called on completion of the upload selfie process to handle OTP verification.
   */
  private void onSelfieUploadedForComplete(List<String> imagePaths, boolean selfieNotMandatory) {
    if (!selfieNotMandatory && imagePaths.get(0) == null) {
      return;
    }
    checkOtpThenComplete();
  }

  /**
   * Mirrors checkOtpThenProceed for the non-mobile path. It opens the OTP dialog with isMobile
   * false, so verification ends in completeDeal.
   */
  private void checkOtpThenComplete() {
    if (legoConfig != null && legoConfig.getDoorstepOtpEnable() && !deal.isStorePickup()) {
      if (!ChildActivity.wasOtpValidRecently(deal.getId())) {
        showReachedOtpDialog(false, deal);
        return;
      }
    }
    completeDeal();
  }

  /**
   * Opens the next step after OTP is verified (or when not required): shows completion options
   * (requote / without requote) when re-quote is allowed, or proceeds to manual questions/complete.
   */
  private void proceedToComplete() {
    AppFunctionalityList appFunctionalityList = AppFunctionalityHelper.getCachedAppFunctionality();
    appPreferences = AppSettings.Companion.getInstance(actionListener.getActivity());
    // This event is logged each time the mobile chain reaches this step, including after OTP
    // verification.
    ProfileReporter.sendWithDeviceInfo(MainApplication.appContext,
            AnalyticsConstants.EventType.EVENT_PROCEED_TO_COMPLETE, AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_DETAIL,
            null, MainApplication.appContext.getString(R.string.lable_proceed_to_complete_clicked), true);

    boolean isManualTaskRequired = false;
    if (appFunctionalityList != null) {
      isManualTaskRequired = appFunctionalityList.showManualQuestion();
    }

    // Worked case: the completion-options dialog opens only when three things hold together.
    // Dynamic re-quote must be on in preferences, the functionality list must be present with
    // re-quote shown while in progress, and the product line must be mobile. If any of these
    // fails, a true manual-question flag fetches the questions and a false flag completes as
    // mobile.
    boolean isDynamicRequoteEnabled = appPreferences.isDynamicRequoteEnabled()
            && appFunctionalityList != null
            && appFunctionalityList.showRequoteOnInProgress();

    boolean isMobile = dealState.getProductLine() == completeDealButton.getContext().getResources().getInteger(R.integer.product_line_mobile);

    if (isDynamicRequoteEnabled && isMobile) {
      showCompletionOptions(isManualTaskRequired);
    } else {
      if (isManualTaskRequired) {
        showManualQuestions();
      } else {
        completeMobileDeal();
      }
    }
  }

  /**
   * The chosen option decides the next step; isManualTaskRequired is captured from
   * proceedToComplete.
   */
  private void showCompletionOptions(boolean isManualTaskRequired) {
    DealCompletionOptionsDialogFragment fragment = DealCompletionOptionsDialogFragment.newInstance();
    fragment.setListener(new DealCompletionOptionsDialogFragment.RequoteListener() {
      @Override
      public void onRequote() {
        // Re-quote continues exactly as proceedToComplete would have without the options dialog.
        if (isManualTaskRequired) {
          showManualQuestions();
        } else {
          completeMobileDeal();
        }
      }

      @Override
      public void onWithoutRequote() {
        // Declining re-quote does not complete the deal; it only asks the listener to refresh the
        // deal detail with these flags.
        actionListener.refreshDealDetail(dealId, false, false, true, true);
      }
    });
    FragmentTransactions.addFragment(((FragmentActivity) actionListener.getActivity()).getSupportFragmentManager(), fragment);
  }

  private void showManualQuestions() {
    // The loading state shown here is cleared in onComplete.
    actionListener.showLoading(true);
    new UserModuleService<DealApi, KtBaseCollectionResponse<ManualQuestionResponse>>(DealApi.class, actionListener.getActivity())
            .execute(new ApiCallback<DealApi, KtBaseCollectionResponse<ManualQuestionResponse>>() {

      @NotNull
      @Override
      public kotlinx.coroutines.Deferred<Response<KtBaseCollectionResponse<ManualQuestionResponse>>> getAPIAsync(
              DealApi dealApi) {
        return dealApi.getManualQuestions();
      }

      @Override
      protected void onError(@NotNull APIException e) {
      }

      @Override
      protected void onSuccess(@NotNull KtBaseCollectionResponse<ManualQuestionResponse> response) {
        List<ManualQuestionResponse> data = response.getData();
        // putParcelableArrayList takes an ArrayList, so the response list is copied into one.
        ArrayList<ManualQuestionResponse> manualQuestions =
                new ArrayList<>(data);

        ManualQuestionDialogFragment dialogFragment = new ManualQuestionDialogFragment();
        Bundle bundle = new Bundle();
        // The questions and the deal id reach the dialog as arguments under these two keys.
        bundle.putParcelableArrayList("key_question_data", manualQuestions);
        bundle.putInt("key_deal_id", dealId);
        dialogFragment.setArguments(bundle);
        dialogFragment
                .setListener(isMobile -> {
                  if (isMobile) {
                    completeMobileDeal();
                  } else {
                    actionListener.refreshDealDetail(dealId, false, false, true, false);
                  }
                });
        FragmentTransactions
                .addFragment(((FragmentActivity) actionListener.getActivity())
                                .getSupportFragmentManager(),
                        dialogFragment);
      }

      @Override
      public void onStart() {
      }

      @Override
      public String getScenario() {
        return null;
      }

      @Nullable
      @Override
      protected Activity getActivity() {
        return actionListener.getActivity();
      }

      @Override
      public void onComplete() {
        // Clears the loading state started in showManualQuestions.
        actionListener.showLoading(false);
      }
    });
  }

  /**
   * Shows the OTP flow dialog for doorstep pickup; then on OTP success either proceeds to
   * completion options or completes deal based on isMobile.
   */
  private void showReachedOtpDialog(Boolean isMobile, DealResponse deal) {
    ReachedOtpDialogFragment reachedOtpFragment =
            ReachedOtpDialogFragment.newInstance(deal);

    // OTP submission, sending and call requests go to the listener. The dialog continues the flow
    // only through onOtpVerified.
    reachedOtpFragment.setListener(new ReachedOtpDialogFragment.OtpListener() {
      @Override
      public void onSubmitOtp(String eventId, String otp) {
        // Uses the dealId field from applyDealState, not the id of the deal passed in.
        actionListener.submitOtpValidation(dealId, otp, eventId);
      }

      @Override
      public void onSendOtp() {
        actionListener.requestOtpForDeal(dealId, deal);
      }

      @Override
      public void onOtpVerified() {
        // True comes from checkOtpThenProceed and resumes the mobile chain; false comes from
        // checkOtpThenComplete.
        if (isMobile) {
          proceedToComplete();
        } else {
          completeDeal();
        }
      }

      @Override
      public void onRequestOtpCall(Integer vendorId) {
        actionListener.requestOtpOnCall(vendorId);
      }
    });

    FragmentTransactions
            .addFragment(((FragmentActivity) this.actionListener.getActivity())
                    .getSupportFragmentManager(), reachedOtpFragment);
  }

  /**
   * The presenter is the single click listener for all four buttons, and onClick tells them apart
   * by view id.
   */
  private void setClickListeners() {
    completeDealButton.setOnClickListener(this);
    failDealButton.setOnClickListener(this);
    completeMobileButton.setOnClickListener(this);
    barCodeCompleteButton.setOnClickListener(this);
  }

  @Override
  public void bind(View view, DealResponse dealResponse) {
    // A missing view or deal, or a section that fails validation, binds nothing, so the buttons
    // never get this listener.
    if (view == null || dealResponse == null) {
      return;
    }
    // createModel also stores the deal response in a field, which the click flows later read.
    dealState = createModel(dealResponse);
    if (dealState == null || !dealState.validate()) {
      return;
    }
    bindViews(view);
    applyDealState(dealState);
  }

  @Override
  public void onClick(View view) {
    // Only the fail and barcode cases reach the shared launchFragment call below, since both
    // complete cases return early. The barcode case therefore passes NA after handleCashPayment.
    Constants.TransactionStatus transactionStatus = Constants.TransactionStatus.NA;
    switch (view.getId()) {
      case R.id.btnCompletDeal:
        onCompleteClicked();
        return;
      case R.id.btnCompletMobile:
        // This selfie gate for the complete-mobile button uses the same three conditions as
        // onCompleteClicked and is followed by checkOtpThenProceed.
        AppFunctionalityList appFunctionalityList =
                AppFunctionalityHelper.getCachedAppFunctionality();
        appPreferences = AppSettings.Companion.getInstance(view.getContext());
        if (appPreferences.isSelfieEnabled() && appFunctionalityList != null && appFunctionalityList.isAgentSelfieRequired()) {
          UploadSelfieDialogFragment dialogFragment =
                  UploadSelfieDialogFragment.newInstance(deal.getId());
          dialogFragment
                  .setListener((imagePaths, selfieNotMandatory) -> onSelfieUploadedForMobile(imagePaths, selfieNotMandatory));
          FragmentTransactions
                  .addFragment(((FragmentActivity) actionListener.getActivity()).getSupportFragmentManager()
                          , dialogFragment);
        } else {
          checkOtpThenProceed(deal);
        }
        return;
      case R.id.btnFailDeal:
        transactionStatus = Constants.TransactionStatus.FAIL;
        ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CLICKED,
                AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_DETAIL, AnalyticsConstants.AnalyticsCategory.NONE,
                MainApplication.appContext.getString(R.string.label_fail_clicked));
        break;
      case R.id.btnCompleteUsingBarCode:
        actionListener.handleCashPayment(new Bundle());
        break;
      default:
    }
    if (actionListener != null) {
      actionListener.launchFragment(transactionStatus, null);
    }
  }

  @Override
  public PaymentSection createModel(DealResponse deal) {
    // Storing the deal here makes it available to the click flows, so createModel must run before
    // any click.
    this.deal = deal;
    PaymentSection dealState = new PaymentSection();
    dealState.loadPayment(deal);
    return dealState;
  }

  @Override
  public View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    return layoutInflater.inflate(R.layout.complete_fail_container, viewGroup);
  }
}
