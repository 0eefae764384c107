/*
 * Models one question from the server, keyed "quid" and "qu", with the agent's answer under "ans"
 * filled in on the device through setAnswer. The Parcel constructor and writeToParcel must keep
 * the same field order, or every later field is misread.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * A question the agent must answer before completing a deal. The answer is filled in on the
 * device; Parcelable because the list is passed to the question dialog in its arguments.
 */
public class ManualQuestionResponse extends KtBaseApiResponse {

    @SerializedName("quid")
    private int questionId;

    @SerializedName("qu")
    private String question;

    @SerializedName("ans")
    private String answer;

    public ManualQuestionResponse() {
    }

    protected ManualQuestionResponse(Parcel in) {
        // The superclass reads its own fields first, matching super.writeToParcel going first when
        // writing.
        super(in);
        questionId = in.readInt();
        question = in.readString();
        answer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(questionId);
        dest.writeString(question);
        dest.writeString(answer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild the object from a parcel.
     */
    public static final Parcelable.Creator<ManualQuestionResponse> CREATOR = new Parcelable.Creator<ManualQuestionResponse>() {
        @Override
        public ManualQuestionResponse createFromParcel(Parcel in) {
            return new ManualQuestionResponse(in);
        }

        @Override
        public ManualQuestionResponse[] newArray(int size) {
            return new ManualQuestionResponse[size];
        }
    };

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // Example: id 3 with text passes, while id 0 or blank text fails. The answer is not
        // checked, so an unanswered question is still valid.
        return questionId > 0 && !StringUtilsKt.isBlank(question);
    }
}
