/*
 * Represents one question-and-answer line of a quote summary, with a priority and a status flag.
 * Identity is defined by question text alone: equals and hashCode ignore answer, priority and
 * status. This is what lets the comparison code pair initial and final items. compareTo orders
 * items by priority, highest first.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

import java.io.Serializable;

public class L3PQuoteSummaryItem extends KtBaseApiResponse implements
        Comparable<L3PQuoteSummaryItem>, Parcelable, Serializable {

    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String answer;

    @SerializedName("priority")
    private Integer priority;

    @SerializedName("status")
    private boolean status;

    private L3PQuoteSummaryItem(Parcel in) {
        question = in.readString();
        answer = in.readString();
        // readValue pairs with writeValue, so a null priority survives the parcel round trip.
        priority = (Integer) in.readValue(Integer.class.getClassLoader());
        status = in.readByte() != 0;
    }

    public static final Creator<L3PQuoteSummaryItem> CREATOR =
            new Creator<L3PQuoteSummaryItem>() {
                @Override
                public L3PQuoteSummaryItem createFromParcel(Parcel in) {
                    return new L3PQuoteSummaryItem(in);
                }

                @Override
                public L3PQuoteSummaryItem[] newArray(int size) {
                    return new L3PQuoteSummaryItem[size];
                }
            };

    @Override
    public boolean isValid(String logTag, boolean isVersionBiggerThanActual) {
        return !(StringUtilsKt.isEmpty(question));
    }

    /**
     * Higher priority sorts first. For example, this priority 5 against another priority 2 returns
     * -1, placing this earlier. Both priorities are unboxed or dereferenced, so a null priority on
     * either side throws NullPointerException.
     */
    @Override
    public int compareTo(@NonNull L3PQuoteSummaryItem another) {
        if (another.priority < priority) {
            return -1;
        } else if (another.priority.equals(priority)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(answer);
        dest.writeValue(priority);
        dest.writeByte((byte) (status ? 1 : 0));
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Two items are equal when their questions match. A null question on this item throws
     * NullPointerException, while a null question on the other item gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof L3PQuoteSummaryItem)) {
            return false;
        }

        L3PQuoteSummaryItem item = (L3PQuoteSummaryItem) obj;
        return getQuestion().equals(item.getQuestion());
    }

    /**
     * Hashes the question only, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return getQuestion().hashCode();
    }

    public Integer getPriority() {
        return priority;
    }

    public String getQuestion() {
        return question;
    }

    public boolean getStatus() {
        return status;
    }
}
