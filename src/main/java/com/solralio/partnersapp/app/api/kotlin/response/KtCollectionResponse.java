package com.solralio.partnersapp.app.api.kotlin.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A response holding one page of items: the items, how many the server says it sent, and
 * whether more pages follow.
 */
public class KtCollectionResponse<T> extends KtBaseApiResponse {

    @SerializedName("d")
    private List<T> data;

    @SerializedName("c")
    private int mCollectionSize;

    @SerializedName("hm")
    private boolean hasMore;

    public List<T> getData() {
        return data;
    }

    public int getCollectionSize() {
        return mCollectionSize;
    }

    public boolean hasMoreData() {
        return hasMore;
    }

    /**
     * Whether a page with no items is a valid answer.
     */
    public boolean allowEmptyCollection() {
        // Subclasses override this to accept an empty page; by default an empty list makes the
        // response invalid.
        return false;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // A missing list is invalid even when empty pages are allowed; the count and the
        // more-pages flag are not checked.
        return getData() != null && (allowEmptyCollection() || !getData().isEmpty());
    }
}
