/*
 * Compares two quotes side by side. Each quote has an amount, a date stored as epoch milliseconds
 * and an id, and the response adds a list of device-function collections. Dates are read and set
 * as Joda DateTime values converted to and from those millis, and getFormattedDate and
 * getFormattedPrice render values for display. isValid requires both ids and a non-empty list in
 * which every collection validates, using the static helper isValidCollectionList, which other
 * code can call on other lists.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;

import app.constants.Constants;
import validation.Validatable;

import java.util.List;
import java.util.ListIterator;

import org.joda.time.DateTime;

public class QuoteCompareResponse extends KtBaseApiResponse {
    @SerializedName("qa1")
    private double quoteAmount1;
    @SerializedName("qa2")
    private double quoteAmount2;
    @SerializedName("d1")
    private long quoteDate1;
    @SerializedName("d2")
    private long quoteDate2;
    @SerializedName("i1")
    private String quoteId1;
    @SerializedName("i2")
    private String quoteId2;
    @SerializedName("cr")
    private List<QuoteCompareDeviceFunctionCollResponse<QuoteCompareDeviceFunctionalResponse>> deviceFunctionList;


    // With forceValidation any invalid entry fails the whole list; otherwise invalid entries are removed.
    public static <T extends KtBaseCollectionResponse> boolean isValidCollectionList(List<T> responseCollection, String requestTag, boolean forceValidation, boolean allowEmptyCollection) {
        // A null or empty list returns allowEmptyCollection at once, without touching any entry.
        if (responseCollection == null || responseCollection.size() <= 0) {
            return allowEmptyCollection;
        }
        ListIterator<T> itr = responseCollection.listIterator();
        while (itr.hasNext()) {
            // Each entry is cast to Validatable and receives forceValidation as its second
            // argument. Example with entries A, B and C where only B fails: when forced, the call
            // returns false at B and leaves the list intact; when not forced, B is removed and the
            // call returns true with A and C left.
            boolean validStatus = ((Validatable) itr.next()).isValid(requestTag, forceValidation);
            if (forceValidation && !validStatus) {
                return false;
            }
            if (!validStatus) {
                // Removing through the iterator rather than the list avoids a
                // ConcurrentModificationException and edits the caller's list in place.
                itr.remove();
            }
        }
        return true;
    }


    @Override
    public boolean isValid(String request, boolean remapped) {
        // Because validation is forced, the device list is never trimmed here; a null or empty
        // list fails since allowEmptyCollection is false.
        return !StringUtilsKt.isNullOrEmpty(quoteId1) && !StringUtilsKt.isNullOrEmpty(quoteId2) &&
                isValidCollectionList(deviceFunctionList, request, true, false);
    }

    public double getQuoteAmount1() {
        return quoteAmount1;
    }

    public void setQuoteAmount1(double quoteAmount1) {
        this.quoteAmount1 = quoteAmount1;
    }

    public double getQuoteAmount2() {
        return quoteAmount2;
    }

    public void setQuoteAmount2(double quoteAmount2) {
        this.quoteAmount2 = quoteAmount2;
    }

    public DateTime getQuoteDate1() {
        // Wraps the stored millis in a DateTime; a missing d1 key leaves 0, which is the epoch.
        return new DateTime(quoteDate1);
    }

    public void setQuoteDate1(DateTime quoteDate) {
        this.quoteDate1 = quoteDate.getMillis();
    }

    public DateTime getQuoteDate2() {
        return new DateTime(quoteDate2);
    }

    public void setQuoteDate2(DateTime quoteDate) {
        this.quoteDate2 = quoteDate.getMillis();
    }

    public String getQuoteId1() {
        return quoteId1;
    }

    public void setQuoteId1(String quoteId) {
        this.quoteId1 = quoteId;
    }

    public String getQuoteId2() {
        return quoteId2;
    }

    public void setQuoteId2(String quoteId2) {
        this.quoteId2 = quoteId2;
    }

    public List<QuoteCompareDeviceFunctionCollResponse<QuoteCompareDeviceFunctionalResponse>> getDeviceFunctionList() {
        return deviceFunctionList;
    }

    public void setDeviceFunctionList(List<QuoteCompareDeviceFunctionCollResponse<QuoteCompareDeviceFunctionalResponse>> deviceFunctionList) {
        this.deviceFunctionList = deviceFunctionList;
    }

    @Override
    public String getFormattedDate(DateTime date) {
        if (date != null) {
            // The pattern gives an unpadded day, a short month name and a four-digit year, then a
            // zero-padded 12-hour clock with an AM/PM marker.
            return date.toString("d MMM yyyy, hh:mm a");
        }
        return null;
    }

    @Override
    public String getFormattedPrice(Double price) {
        if (price == null) {
            return null;
        }
        // Concatenation uses Double's string form, so 250.0 becomes the symbol followed by 250.0,
        // with no rounding or digit grouping.
        return Constants.CurrencySymbols.symbol + price;
    }
}
