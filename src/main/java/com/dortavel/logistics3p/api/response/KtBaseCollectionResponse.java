/*
 * Base for list responses: getData never returns null, isResponseDataCorrupt compares the
 * inherited collection size with the items received, and the class also acts as a Gson exclusion
 * strategy that hides bookkeeping fields.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.app.api.kotlin.response.KtCollectionResponse;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KtBaseCollectionResponse<T extends KtBaseApiResponse> extends KtCollectionResponse<T> implements ExclusionStrategy, Serializable {
    private final List<T> EMPTY_LIST = new ArrayList<>();

    public KtBaseCollectionResponse() {
        super();
    }

    /**
     * An empty collection is accepted.
     *
     * @return True.
     */
    public boolean allowEmptyCollection() {
        return true;
    }

    public List<T> getData() {
        // Falls back to this instance's own empty list when the inherited data is null.
        return super.getData() != null ? super.getData() : EMPTY_LIST;
    }

    public boolean isResponseDataCorrupt() {
        // True when the sizes differ, for example a collection size of 5 with 3 items, or of 2
        // with null data, which counts as 0 items.
        return super.getCollectionSize() != getData().size();
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // Skips isBalanceLow and EMPTY_LIST declared in this class, isBalanceLow declared in
        // KtBaseApiResponse, and any field named mCollectionSize in any class.
        return (f.getDeclaringClass() == KtBaseCollectionResponse.class
                && (f.getName().equals("isBalanceLow")
                || f.getName().equals("EMPTY_LIST")))
                || f.getName().equals("mCollectionSize")
                || (f.getDeclaringClass() == KtBaseApiResponse.class
                && f.getName().equals("isBalanceLow"));
    }

    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        return false;
    }
}
