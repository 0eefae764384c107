/*
 * Request body that sends a list of feedback items to the server under the JSON key "dt". isValid
 * accepts every instance, even with a null or empty list.
 */
package com.solralio.partnersapp.resource.feedback.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

import java.util.List;

import feedback.FeedbackItem;

public class FeedbackDetailSubmitRequest extends KtBaseApiRequest {


    @SerializedName("dt")
    private List<FeedbackItem> items;

    public FeedbackDetailSubmitRequest(List<FeedbackItem> items){
        this.items = items;
    }

    @Override
    public boolean isValid(String tag) {
        return true;
    }

}
