/*
 * Pairs an initial and a final quote summary and merges their question lists into rows for
 * side-by-side display. Validity requires both summaries to be present and valid themselves.
 * getCompareList pairs items through L3PQuoteSummaryItem equality, which compares question text
 * only. It dereferences both summaries and their lists without null checks, so it depends on an
 * instance that has passed isValid, which guarantees non-empty lists.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class L3PQuoteComparisonResponse
        extends KtBaseApiResponse
        implements Parcelable {

    @SerializedName("iqu")
    private L3PQuoteSummaryResponse initialQuoteResponse;

    @SerializedName("fqu")
    private L3PQuoteSummaryResponse finalQuoteResponse;

    /**
     * Reads the initial summary before the final one, the same order writeToParcel uses.
     */
    protected L3PQuoteComparisonResponse(Parcel in) {
        initialQuoteResponse = in.readParcelable(L3PQuoteSummaryResponse.class.getClassLoader());
        finalQuoteResponse = in.readParcelable(L3PQuoteSummaryResponse.class.getClassLoader());
    }

    public static final Creator<L3PQuoteComparisonResponse> CREATOR =
            new Creator<L3PQuoteComparisonResponse>() {
                @Override
                public L3PQuoteComparisonResponse createFromParcel(Parcel in) {
                    return new L3PQuoteComparisonResponse(in);
                }

                @Override
                public L3PQuoteComparisonResponse[] newArray(int size) {
                    return new L3PQuoteComparisonResponse[size];
                }
            };

    @Override
    public boolean isValid(String logTag, boolean isVersionBiggerThanActual) {
        return initialQuoteResponse != null
                && initialQuoteResponse.isValid(logTag, isVersionBiggerThanActual)
                && finalQuoteResponse != null
                && finalQuoteResponse.isValid(logTag, isVersionBiggerThanActual);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(initialQuoteResponse, flags);
        dest.writeParcelable(finalQuoteResponse, flags);
    }

    /**
     * Builds rows in two passes. First comes every initial item in list order, then final-only
     * items are appended. For example, initial questions [A, B] and final [B, C] give row A with
     * final answer "--", row B with both answers, and row C with initial answer "--".
     */
    public List<CompareItem> getCompareList() {
        List<CompareItem> compareItemList = new ArrayList<>();
        List<L3PQuoteSummaryItem> initialList = initialQuoteResponse.getSummaryList();
        List<L3PQuoteSummaryItem> finalList = finalQuoteResponse.getSummaryList();
        for (L3PQuoteSummaryItem item : initialList) {
            CompareItem compareItem;
            // contains and indexOf use equals, which matches on question text, so the final item
            // found may differ in answer and status. If a question repeats in the final list,
            // indexOf picks its first occurrence.
            if (finalList.contains(item)) {
                L3PQuoteSummaryItem fItem = finalList.get(finalList.indexOf(item));
                compareItem =
                        new CompareItem(
                                item.getQuestion(),
                                item.getAnswer(),
                                fItem.getAnswer(),
                                item.getStatus(),
                                fItem.getStatus());
            } else {
                // A question absent from the final summary gets "--" as its final answer and true
                // as its final status.
                compareItem =
                        new CompareItem(
                                item.getQuestion(),
                                item.getAnswer(),
                                "--",
                                item.getStatus(),
                                true);
            }
            compareItemList.add(compareItem);
        }

        for (L3PQuoteSummaryItem fItem : finalList) {
            // A question found in the initial list was already paired in the first pass, so it is
            // not added a second time here.
            if (!initialList.contains(fItem)) {
                // A question only in the final summary gets "--" as its initial answer and true as
                // its initial status.
                compareItemList.add(
                        new CompareItem(
                                fItem.getQuestion(),
                                "--",
                                fItem.getAnswer(),
                                true,
                                fItem.getStatus()));
            }
        }

        return compareItemList;
    }

    /**
     * One comparison row. Because it is a non-static inner class, each instance holds a reference
     * to the enclosing response.
     */
    public class CompareItem {
        String question;
        String initialAnswer;
        String finalAnswer;
        boolean initialStatus;
        boolean finalStatus;

        public CompareItem(
                String question,
                String initialAnswer,
                String finalAnswer,
                boolean initialStatus,
                boolean finalStatus) {
            this.question = question;
            this.initialAnswer = initialAnswer;
            this.finalAnswer = finalAnswer;
            this.initialStatus = initialStatus;
            this.finalStatus = finalStatus;
        }

        public String getInitialAnswer() {
            return initialAnswer;
        }

        public String getFinalAnswer() {
            return finalAnswer;
        }

        public String getQuestion() {
            return question;
        }

        public boolean getInitialStatus() {
            return this.initialStatus;
        }

        public boolean getFinalStatus() {
            return this.finalStatus;
        }
    }

    public L3PQuoteSummaryResponse getInitialQuoteResponse() {
        return initialQuoteResponse;
    }

    public L3PQuoteSummaryResponse getFinalQuoteResponse() {
        return finalQuoteResponse;
    }
}
