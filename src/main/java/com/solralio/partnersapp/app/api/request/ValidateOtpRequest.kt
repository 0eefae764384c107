/*
 * Body pairing a deal and OTP request id with an OTP; unlike the other requests it is not a
 * KtBaseApiRequest.
 */
package com.solralio.partnersapp.app.api.request

import com.google.gson.annotations.SerializedName

class ValidateOtpRequest {

    @SerializedName("dealId")
    var dealId: Int = 0
    @SerializedName("ori")
    var otpRequestId: String = ""
    @SerializedName("otp")
    var otp: String = ""
}
