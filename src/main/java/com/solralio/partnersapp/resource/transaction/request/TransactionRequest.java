/*
 * Paging request for transaction lists (page size, offset, type, service number, user id), with
 * validation always passing. It also holds a static per-screen flag map that
 * TransactionListFragment resets, and a helper that prefixes a price with the currency symbol.
 */
package com.solralio.partnersapp.resource.transaction.request;

import android.util.SparseBooleanArray;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

import app.constants.Constants;

public class TransactionRequest extends KtBaseApiRequest {

    /**
     * Static and shared by every instance and screen, keyed by screen-type id;
     * TransactionListFragment writes false for its screen when it builds its view.
     */
    public static SparseBooleanArray requestMap = new SparseBooleanArray();

    private int pageSize;

    private int offset;

    private String type;

    private String serviceNo;

    private int userId;

    public TransactionRequest() {
        this.pageSize = 0;
        this.offset = 0;
    }

    /**
     * Prepends the currency symbol to Double's default text, so 12.5 becomes the symbol followed
     * by "12.5"; null input returns null.
     */
    public String getFormattedPrice(Double creditValue) {
        if (creditValue == null) {
            return null;
        }
        return Constants.CurrencySymbols.symbol + creditValue;
    }

    public int getOffset() {
        return offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public boolean isValid(String userId) {
        return true;
    }

    /**
     * Sets serviceNo; the name is used as it stands.
     */
    public void serServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


}
