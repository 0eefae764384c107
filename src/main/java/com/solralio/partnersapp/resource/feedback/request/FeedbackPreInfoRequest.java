/*
 * Request with no fields of its own; isValid accepts every instance.
 */
package com.solralio.partnersapp.resource.feedback.request;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class FeedbackPreInfoRequest extends KtBaseApiRequest{
    @Override
    public boolean isValid(String tag) {
        return true;
    }
}
