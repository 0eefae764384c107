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
  void refreshDealDetail(
      int dealId, boolean visiblityStatus, boolean dialerVisibility, boolean cameraStatus, boolean isReschedule);

  void selectTab(int pageNumber);

  void setCurrentTab(int pageNumber);

  void openDetails(Constants.PageType selectedPageType, Bundle arguments);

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
  void updateQuote(
      Constants.PaymentType paymentType, OtpGenerateCallback optGenerateCallback, double origin);

  void launchFragment(Constants.TransactionStatus transactionStatus, Bundle bundle);

  void markEscalation(EscalationMarkRequest mark);

  void updateBadge(int count);

  /**
   * The request code is passed with the permission request whatever permissions are asked for.
   */
  void requestPermissions(String[] permissions, int cameraRequestCode);

  void finishView();
}
