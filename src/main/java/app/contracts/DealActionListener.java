package app.contracts;

import android.app.Activity;
import android.os.Bundle;

import app.constants.Constants;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import com.solralio.partnersapp.resource.escalation.request.EscalationMarkRequest;
import com.solralio.partnersapp.resource.requote.response.QuoteResponse;

/**
 * Operations the host provides to deal screens for navigation, dialogs, quotes, permissions and
 * saved state.
 */
public interface DealActionListener {

  void showDealDetails(int dealId, DealResponse dealResponse);

  /**
   * Four positional booleans; callers must keep the order visibility, dialer, camera, reschedule.
   */
  void setActionVisibility(
      int dealId, boolean visiblityStatus, boolean dialerVisibility, boolean cameraStatus, boolean isReschedule);

  void selectTab(int pageNumber);

  void setCurrentTab(int pageNumber);

  void openPage(Constants.PageType selectedPageType, Bundle arguments);

  void navigateToPage(int pageNumber);

  void showQuote(QuoteResponse quoteResponse);

  void showLoading(boolean status);

  void showAlert(int messageId, String title, String message);

  void showMessage(int resource);

  void saveState(Bundle outstate);

  void restoreState(Bundle savedInstanceState);

  void hideKeyboard();

  Activity getActivity();

  void dismissDialog();

  void refresh();

  /**
   * The outcome of OTP generation is reported through the given callback.
   */
  void generateOtp(
      Constants.PaymentType paymentType, OtpGenerateCallback optGenerateCallback, double origin);

  void launchFragment(Constants.TransactionStatus transactionStatus, Bundle bundle);

  void markEscalation(EscalationMarkRequest mark);

  void updateBadge(int count);

  /**
   * The request code is passed with the permission request whatever permissions are asked for.
   */
  void requestPermissions(String[] permissions, int cameraRequestCode);

  void finishView();

  /**
   * Loads the deal again and shows it. showLoading shows the progress while it loads;
   * isPaymentPage asks for the payment view of the deal; the last two are kept on the reloaded
   * deal: whether the manual questions allow a requote and whether the deal goes on without one.
   */
  void refreshDealDetail(int dealId, boolean showLoading, boolean isPaymentPage,
      boolean reQuoteAllowedByManualQuestion, boolean proceedWithoutRequote);

  /** Shows how the deal's price is made up. */
  void onPriceClicked();

  /** The deal waits for a requote answer; it is loaded again after the given seconds. */
  void onRequotePending(int seconds);

  /** Opens the requote of the deal shown. */
  void onRequote();

  /** Shows the requote the deal has. */
  void showRequoteDetail();

  /** Asks the server for the state of the deal's requote. */
  void fetchQuoteStatus(int dealId);

  void downloadDocument(int documentId);

  /** Accepts the customer's reschedule of the deal shown. */
  void approveReschedule();

  void unassignAgent(int dealId);

  /** Sends the customer's doorstep OTP of the request for checking. */
  void submitOtpValidation(int dealId, String otp, String requestId);

  /** Sends the customer the doorstep OTP for the deal. */
  void requestOtpForDeal(int dealId, DealResponse deal);

  /** Has the doorstep OTP read out to the customer by a call. */
  void requestOtpOnCall(Integer dealId);

  /** Completes the deal with a cash payment. */
  void handleCashPayment(Bundle arguments);

  /** The proof of a failed deal is taken: the arguments carry the reason, remark and proofs. */
  void onProofSubmitted(Bundle arguments);
}
