/*
 * Shows the customer part of a deal screen and runs its customer actions. bind builds a
 * CustomerSection from the DealResponse and stops if it fails validate. Otherwise it stores the
 * section in dealData, calls bindViews to look up views and attach click handlers, then calls
 * bindDeal to fill text and set visibility. The order matters because bindViews, bindDeal and the
 * visibility helpers all read dealData, and bindDeal also needs the view fields. Calling the
 * customer, requesting the number and submitting delay hours each build a request with the deal
 * id, show the host's loading state, run it through UserModuleService and hide the loading state
 * in onComplete.
 */
package app.deal.blocks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;

import app.remote.api.CustomerAccountService;
import app.remote.api.DealApi;
import app.remote.api.UserApi;

import apierror.ApiCallback;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.entity.Address;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.request.CallToCustomerRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.request.CustomerNumberRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.request.SubmitDelayHoursRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.response.CallToCustomerResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.DelayHoursFragment;

import app.constants.Constants;

import in.solralio.api.kotlin.exception.APIException;

import app.contracts.DealActionListener;

import message.MessageType;

import app.deal.model.CustomerSection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import kotlinx.coroutines.Deferred;

/**
 * Deal block for the customer part of a deal screen. It binds name, mobile, address and the call,
 * map, delay and request-number actions. dealData is set in bind before any view is bound, and
 * the click handlers read it afterwards.
 */
public class CustomerContainer implements DealBlock<CustomerSection> {

  /**
   * Supplies the Activity for service calls and the delay dialog, plus loading state, deal refresh
   * and fragment launches; most actions go through it.
   */
  private DealActionListener host;
  /**
   * Used only by openMap; every other path takes its Activity from host.getActivity().
   */
  private Activity activity;

  private TextView dealNameView;
  private TextView customerMobileView;
  private TextView dealAddressView;
  private TextView delaySmsView;
  private TextView showMapView;
  private TextView paymentModeView;
  private Button callToCustomerButton;
  private Button callToAlternateButton;
  private Button submitFeedbackButton;
  private ImageView callUsingDialerIcon;
  private Button requestCustomerNoButton;

  /**
   * Picks which controls show. DEALER_TYPE and AGENT_TYPE may see call buttons and the map and
   * delay links, while MANAGER_TYPE and SR_MANAGER_TYPE have them hidden.
   */
  private Constants.UserRole accountType;
  /**
   * Null until a bind passes validation, then replaced on each later successful bind; click
   * handlers read whatever value is current when they fire.
   */
  private CustomerSection dealData;


  /**
   * Starts at -1 and takes the last value parsed in submitDelayHours, including a negative one
   * that is then rejected; a failed parse leaves the earlier value.
   */
  int delayHours = -1;

  public CustomerContainer(
          DealActionListener host,
          Activity activity,
          Constants.UserRole accountType
  ) {

    this.host = host;
    this.activity = activity;
    this.accountType = accountType;
  }

  /**
   * Target of the delaySmsView handler; the dialog it opens passes the entered text to
   * submitDelayHours.
   */
  private void onDelayClicked(View view) {
    showDelayDialog();
  }

  private void callAlternateNumber(View clickedView) {

    if (dealData == null) {
      return;
    }

    if (dealData.getAlternateMobile() == null && !AppUtils.isValidPhoneNumber(dealData.getAlternateMobile())) {
      return;
    }
    // callCustomer hands host.getActivity() to the service, so no request starts without an
    // Activity.
    if (host.getActivity() == null)
      return;


    // true marks the request as a call to the alternate number; the number to dial comes back in
    // the response.
    callCustomer(true);
  }

  private void openMap() {

    if (activity == null)
      return;

    // dealData is not null-checked here. The map view is only wired in bindViews, which runs after
    // bind has set dealData.
    Double latitude = dealData.getLatitude();
    Double longitude = dealData.getLongitude();
    Address address = dealData.getAddress();

    // The address is required even when coordinates exist. With no address a toast is shown and
    // navigation is not opened.
    if (address == null) {
      Toast.makeText(activity, activity.getString(R.string.NO_ADDRESS_AVAILABLE), Toast.LENGTH_SHORT).show();
      return;
    }

    AppUtils.openMapNavigation(address.getFormattedAddress(), latitude, longitude, activity);
  }

  /**
   * Asks the server to register the call, then opens the dialer with the number from the response
   * instead of the stored mobile. The analytics event is sent first, so the click is logged even
   * if the request fails.
   */
  private void callCustomer(boolean callToAleternate) {

    if (null == host)
      return;

    ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CLICKED,
            AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_DETAIL,
            AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_call_to_customer));

    CallToCustomerRequest dietObject = new CallToCustomerRequest();
    // Both callers return early when dealData is null, so it is set here.
    dietObject.setDealId(dealData.getId());
    dietObject.isAlternate(callToAleternate);

    // Hidden again in onComplete, which each path here leads to.
    host.showLoading(true);

    new UserModuleService<CustomerAccountService, CallToCustomerResponse>(CustomerAccountService.class, host.getActivity())
            .execute(new ApiCallback<CustomerAccountService, CallToCustomerResponse>() {

              @NotNull
              @Override
              public Deferred<Response<CallToCustomerResponse>> getAPIAsync(CustomerAccountService service) {
                return service.callToCustomer(dietObject);
              }

              @Nullable
              @Override
              protected Activity getHostActivity() {
                return host.getActivity();
              }

              // A failed call shows no message to the user.
              @Override
              protected void onError(@NotNull APIException e) {
              }

              @Override
              protected void onSuccess(@NotNull CallToCustomerResponse response) {

                // Any exception from the refresh or from starting the dialer, for example when no
                // app handles ACTION_DIAL, is swallowed without feedback.
                try {
                  // The deal detail is refreshed before the dialer opens, so the screen reloads
                  // after the call has been registered.
                  host.refreshDealDetail(dealData.getId(), false, false,
                          false, false);
                  // Uri.fromParts builds a tel: URI and encodes the number part.
                  Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", response.getIverMo(), null));
                  this.getHostActivity().startActivity(intent);
                } catch (Exception ex) {
                }
              }

              @Override
              public void onComplete() {
                if (host != null)
                  host.showLoading(false);
              }
            });
  }

  /**
   * Hands off to the host, which opens the call-feedback screen for SUBMIT_CALL_FEEDBACK with no
   * extra argument.
   */
  private void submitCallFeedback() {

    if (host != null)
      host.launchFragment(Constants.TransactionStatus.SUBMIT_CALL_FEEDBACK, null);
  }


  /**
   * Parses the dialog text as a whole number. For example, "3" sends 3 hours, while "-1", "2.5" or
   * "abc" return before any request, so no loading state is shown.
   */
  private void submitDelayHours(String delayVal) {

    if (host == null)
      return;


    try {
      delayHours = Integer.parseInt(delayVal);
      if (delayHours < 0)
        return;
    } catch (Exception e) {
      return;
    }

    SubmitDelayHoursRequest submitDelayHoursRequest = new SubmitDelayHoursRequest();
    // Reached only through the dialog from delaySmsView, whose handler bindViews attaches after
    // bind has set dealData.
    submitDelayHoursRequest.setDealId(dealData.getId());
    submitDelayHoursRequest.setHours(delayHours);


    host.showLoading(true);

    new UserModuleService<DealApi, KtApiBooleanResponse>(DealApi.class, host.getActivity())
            .execute(new ApiCallback<DealApi, KtApiBooleanResponse>() {

              @NotNull
              @Override
              public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(DealApi api) {
                return api.submitDelayHours(submitDelayHoursRequest);
              }

              @Nullable
              @Override
              protected Activity getHostActivity() {
                return host.getActivity();
              }

              @Override
              protected void onError(@NotNull APIException e) {
                AppUtils.showMessageText(host.getActivity(), host.getActivity().getString(R.string.text_request_fail), MessageType.FAILURE);
              }

              @Override
              protected void onSuccess(@NotNull KtApiBooleanResponse ktBooleanResponse) {

                // The boolean in the response picks between the delay-requested message and the
                // failure message.
                if (ktBooleanResponse.getResponseValue()) {
                  AppUtils.showMessageText(host.getActivity(), host.getActivity().getString(R.string.text_request_delay), MessageType.SUCCESS);
                } else {
                  AppUtils.showMessageText(host.getActivity(), host.getActivity().getString(R.string.text_request_fail), MessageType.FAILURE);
                }

              }

              @Override
              public void onComplete() {
                if (host != null)
                  host.showLoading(false);
              }
            });
  }

  /**
   * Fills the views from data and sets button visibility. It must run after bindViews, because
   * every view field is null until then. It also reads dealData, which bind sets to the same
   * object first.
   */
  private void bindDeal(CustomerSection data) {

    final String dealName;

    // String concatenation turns a null part into the text "null", so a missing last name shows as
    // the first name followed by "null".
    dealName = data.getFirstName() + " " + data.getLastName();
    dealNameView.setText(dealName);

    // Only null falls back to "NA"; an empty mobile is shown as empty text.
    customerMobileView.setText(data.getMobile() != null ? data.getMobile() : "NA");

    // The number is selectable only when it is non-empty and valid. An exception from the check is
    // swallowed and selectability is left unchanged.
    try {
      if (!TextUtils.isEmpty(data.getMobile()) && AppUtils.isValidPhoneNumber(data.getMobile())) {
        customerMobileView.setTextIsSelectable(true);
      }
    } catch (Exception e) {

    }

    dealAddressView.setText(data.getAddress() != null ? data.getAddress().getFormattedAddress() : dealAddressView.getContext().getString(R.string.NO_ADDRESS_AVAILABLE));

    // Steps run in order: map and delay links, main call button, alternate button, then the final
    // call-permission check, which can hide what the earlier steps showed.
    applyAccountVisibility();
    // Changes the button only for IN_PROGRESS, TODAY and TOMORROW; in other statuses it keeps its
    // layout visibility.
    applyStatusVisibility(callToCustomerButton);

    if (TextUtils.isEmpty(data.getAlternateMobile())) {
      // With no alternate mobile the button stays hidden whatever the role or status.
      callToAlternateButton.setVisibility(View.GONE);
    } else {
      applyStatusVisibility(callToAlternateButton);
    }


    //Set Request customer number visibility

    if (data.canRequestToCustomerNo()) {
      requestCustomerNoButton.setVisibility(View.VISIBLE);
    } else {
      requestCustomerNoButton.setVisibility(View.GONE);
    }


    // Runs last so it overrides the role and status rules. For example, a dealer on an IN_PROGRESS
    // deal still gets no call buttons or dialer icon when calling is not allowed.
    if (!dealData.isCallToCustomerAllowed()) {

      callToAlternateButton.setVisibility(View.GONE);
      callUsingDialerIcon.setVisibility(View.GONE);
      callToCustomerButton.setVisibility(View.GONE);
    }
  }

  /**
   * Opens the dialer with the number filled in rather than placing the call. Uri.parse does not
   * encode the number, and a failure is only printed.
   */
  private void dialNumber(String number, Context context) {

    try {
      final Intent intent = new Intent("android.intent.action.DIAL");
      intent.setData(Uri.parse("tel:" + number));
      context.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  private void applyStatusVisibility(Button button) {

    if(button == null)
      return;

    // Switching on a null status would throw a NullPointerException.
    switch (dealData.getStatus()) {

      case IN_PROGRESS:
      case TODAY:
      case TOMORROW: {

        applyAccountButtonVisibility(button);
        break;
      }

      default:
        break;

    }

  }

  /**
   * For dealer and agent roles the map and delay links show only when the status value matches
   * IN_PROGRESS, ignoring case. Roles not listed leave both links as they are.
   */
  private void applyAccountVisibility() {

    switch (accountType) {
      case DEALER_TYPE:
      case AGENT_TYPE: {

        if (dealData.getStatus().getValue().equalsIgnoreCase(Constants.DealStatus.IN_PROGRESS.getValue())) {

          // When the integer resource map_btn_visibility equals 2, the map link is left as it was
          // even for an in-progress deal.
          if (showMapView.getContext().getResources().getInteger(R.integer.map_btn_visibility) != 2) {
            showMapView.setVisibility(View.VISIBLE);
          }
          delaySmsView.setVisibility(View.VISIBLE);
        } else {

          showMapView.setVisibility(View.GONE);
          delaySmsView.setVisibility(View.GONE);
        }
        break;
      }
      case MANAGER_TYPE:
      case SR_MANAGER_TYPE: {

        showMapView.setVisibility(View.GONE);
        delaySmsView.setVisibility(View.GONE);
        break;
      }
    }
  }

  /**
   * Dealer and agent roles show the given button; manager roles hide it. Every listed branch hides
   * submitFeedbackButton.
   */
  private void applyAccountButtonVisibility(Button button) {

    switch (accountType) {
      case DEALER_TYPE:
      case AGENT_TYPE: {

        button.setVisibility(View.VISIBLE);

        if (dealData.isFeedbackPendingForCall()) {
          submitFeedbackButton.setVisibility(View.GONE);
        } else {
          submitFeedbackButton.setVisibility(View.GONE);
        }
        break;
      }
      case MANAGER_TYPE:
      case SR_MANAGER_TYPE: {

        button.setVisibility(View.GONE);
        submitFeedbackButton.setVisibility(View.GONE);
        break;
      }
    }
  }

  /**
   * Looks up every view and attaches the handlers. It must run after dealData is set, because the
   * payment-mode check at the end reads dealData without a null check.
   */
  private void bindViews(View root) {

    dealNameView = root.findViewById(R.id.dealName);
    delaySmsView = root.findViewById(R.id.delaySms);
    paymentModeView = root.findViewById(R.id.pmodeTV);
    dealAddressView = root.findViewById(R.id.dealAddress);
    customerMobileView = root.findViewById(R.id.dealCustomerMobile);
    callToCustomerButton = root.findViewById(R.id.btnCallToCustomer);
    submitFeedbackButton = root.findViewById(R.id.btnSubmitCallFeedback);
    callUsingDialerIcon = root.findViewById(R.id.callUsingDialer);
    callToAlternateButton = root.findViewById(R.id.btnCallToAlternateNo);
    showMapView = root.findViewById(R.id.showMap);

    // The icon is visible only for a valid stored mobile; bindDeal may hide it again when calling
    // is not allowed.
    if (dealData != null && dealData.getMobile() != null && AppUtils.isValidPhoneNumber(dealData.getMobile())) {
      callUsingDialerIcon.setVisibility(View.VISIBLE);
    } else {
      callUsingDialerIcon.setVisibility(View.GONE);
    }

    callUsingDialerIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // Handlers check dealData again at click time, since it can change between binds.
        if (dealData == null)
          return;

        if (dealData.getMobile() != null && AppUtils.isValidPhoneNumber(dealData.getMobile())) {
          // The icon dials the stored mobile directly, unlike callToCustomerButton, which asks the
          // server for the number first.
          dialNumber(dealData.getMobile(), callToCustomerButton.getContext());
        }

      }
    });


    // Must be looked up before its listener is attached below and before bindDeal sets its
    // visibility.
    requestCustomerNoButton = root.findViewById(R.id.btnRequestToCustomerNo);

    callToCustomerButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null == dealData)
          return;

        if (dealData.getMobile() != null || AppUtils.isValidPhoneNumber(dealData.getMobile())) {

          if (host.getActivity() == null)
            return;

          callCustomer(false);
        }

      }
    });
    callToAlternateButton.setOnClickListener(this::callAlternateNumber);
    submitFeedbackButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        submitCallFeedback();
      }
    });

    requestCustomerNoButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        requestCustomerNumber();
      }
    });
    showMapView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openMap();
      }
    });

    delaySmsView.setOnClickListener(this::onDelayClicked);

    // The label is hidden for COD or when a bank name exists. For example, BANK with a null bank
    // name shows the label.
    if (dealData.getPaymentMode() == Constants.PaymentMode.COD || dealData.getBankName() != null) {
      paymentModeView.setVisibility(View.GONE);
    } else {
      paymentModeView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Sends an analytics event, then asks the server to request the customer's number for this deal.
   * A true response refreshes the deal and shows a sent message; false shows a failure message.
   */
  private void requestCustomerNumber() {

    if (host == null)
      return;

    ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CLICKED,
            AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_DETAIL,
            AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_request_customer_no));

    CustomerNumberRequest customerNumberRequest = new CustomerNumberRequest();
    customerNumberRequest.setDealId(dealData.getId());

    if (host != null)
      host.showLoading(true);

    new UserModuleService<UserApi, KtApiBooleanResponse>(UserApi.class, host.getActivity())
            .execute(new ApiCallback<UserApi, KtApiBooleanResponse>() {

              @NotNull
              @Override
              public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(UserApi api) {
                return api.requestCustomerNumber(customerNumberRequest);
              }

              @Nullable
              @Override
              protected Activity getHostActivity() {
                return host.getActivity();
              }

              @Override
              protected void onError(@NotNull APIException e) {
              }

              @Override
              protected void onSuccess(@NotNull KtApiBooleanResponse ktBooleanResponse) {

                if (ktBooleanResponse.getResponseValue()) {

                  // Refreshes first, so the reloaded deal can reflect the pending request before
                  // the message appears.
                  host.refreshDealDetail(dealData.getId(),
                          false, false, false, false);
                  AppUtils.showMessageText(host.getActivity(), host.getActivity().getString(R.string.text_request_send_to_rm), MessageType.SUCCESS);
                } else {
                  AppUtils.showMessageText(host.getActivity(), host.getActivity().getString(R.string.text_request_fail), MessageType.FAILURE);
                }

              }

              @Override
              public void onComplete() {
                if (host != null)
                  host.showLoading(false);
              }

            });
  }

  /**
   * Requires host.getActivity() to be a FragmentActivity, since the cast is unchecked. The
   * listener returns true right after submitting, whatever the outcome.
   */
  private void showDelayDialog() {

    DelayHoursFragment delayHoursFragment = new DelayHoursFragment();
    delayHoursFragment.setListener(new DelayHoursFragment.DelayHoursListener() {
      @Override
      public boolean onHoursEntered(String delayHours) {

        submitDelayHours(delayHours);
        return true;
      }
    });

    delayHoursFragment.show(((FragmentActivity) host.getActivity()).getSupportFragmentManager(), "DelayHoursFragment");

  }

  @Override
  public View inflate(LayoutInflater inflater, ViewGroup parent) {
    // Because a non-null parent is passed without attachToRoot, LayoutInflater attaches the layout
    // to the parent and returns the parent.
    return inflater.inflate(R.layout.customer_container, parent);
  }

  @Override
  public void bind(View rootView, DealResponse dealResponse) {

    // On null input or a model that fails validate, nothing changes: the earlier dealData and
    // views stay as they were.
    if (rootView == null || dealResponse == null) {
      return;
    }
    CustomerSection customerSection = this.createModel(dealResponse);
    if (customerSection == null || !customerSection.validate()) {
      return;
    }
    this.dealData = customerSection;
    this.bindViews(rootView);
    this.bindDeal(customerSection);
  }

  @Override
  public CustomerSection createModel(DealResponse dealResponse) {
    CustomerSection customerSection = new CustomerSection();
    customerSection.loadCustomer(dealResponse);
    return customerSection;
  }
}
