/*
 * Callback for an OTP-on-call request, reporting an error, success, or completion.
 */
package app.contracts;

import com.solralio.partnersapp.app.api.response.OtpOnCallResponse;

public interface OtpOnCallCallback {

  void onError();

  void onSuccess(OtpOnCallResponse response);

  void onComplete();
}
