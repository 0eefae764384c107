package com.solralio.partnersapp.app.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;

/**
 * Answer to the dealer's device feedback; the screen only needs the call to succeed, so it carries
 * the plain boolean answer.
 */
public class DealerFeedBackResponse extends KtApiBooleanResponse {
}
