/*
 * Callback for an OTP generation request, reporting an error, success with a response, or
 * completion.
 */
package app.contracts;

import com.solralio.partnersapp.resource.deal.dealdetails.response.OTPGenerateResponse;

public interface OtpGenerateCallback {

  void onError();

  void onSuccess(OTPGenerateResponse response);

  void onComplete();
}
