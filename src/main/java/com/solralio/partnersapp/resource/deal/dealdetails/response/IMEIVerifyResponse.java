package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;

/**
 * Answer to an IMEI check: getResponseValue() is true when the IMEI matches the deal, and
 * getMessage() says why not.
 */
public class IMEIVerifyResponse extends KtApiBooleanResponse {
}
