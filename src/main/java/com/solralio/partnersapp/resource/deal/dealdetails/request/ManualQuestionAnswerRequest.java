/*
 * One question id and its answer text, sent as quid and ans, used as an element of the list in
 * ManualQuestionAnswerListRequest.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.request;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class ManualQuestionAnswerRequest extends KtBaseApiRequest {
    @SerializedName("quid")
    private int questionId;
    @SerializedName("ans")
    private String answer;

    public ManualQuestionAnswerRequest(int questionId, String answer) {
        this.questionId = questionId;
        this.answer = answer;
    }

    @Override
    public boolean isValid(String userPhone) {
        // Valid when the question id is positive and StringUtilsKt.isNullOrEmpty does not flag the
        // answer; for example (3, "yes") passes and (0, "yes") fails.
        return questionId > 0 && !StringUtilsKt.isNullOrEmpty(answer);
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * The boxed argument is unboxed into the int field.
     */
    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    /**
     * Boxes the stored int, so the result is never null.
     */
    public Integer getQuestionId() {
        return questionId;
    }
}
