/*
 * Wraps a typed list reply and also serves as a Gson ExclusionStrategy that keeps bookkeeping
 * fields out of (de)serialization. getData never hands back null, and isResponseDataCorrupt
 * compares the parsed list length with the size held by the superclass.
 */
package com.solralio.partnersapp.app.api.kotlin.response;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.util.ArrayList;
import java.util.List;

public class KtBaseCollectionResponse<T extends KtBaseApiResponse> extends KtCollectionResponse<T> implements ExclusionStrategy {

    private final List<T> EMPTY_LIST = new ArrayList<>();

    /**
     * mCollectionSize is skipped whatever class declares it. isBalanceLow is skipped only when
     * declared here or on KtBaseApiResponse, so a field of that name in any other class still goes
     * through.
     */
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return ((f.getDeclaringClass() == KtBaseCollectionResponse.class) && (f.getName().equals("isBalanceLow") || f.getName().equals("EMPTY_LIST")))
                || (f.getName().equals("mCollectionSize"))
                || ((f.getDeclaringClass() == KtBaseApiResponse.class) && (f.getName().equals("isBalanceLow")));
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    @Override
    public boolean allowEmptyCollection() {
        return true;
    }

    @Override
    public List<T> getData() {
        // A reply with no list yields the empty list, so callers can call size() or iterate
        // without a null check.
        return super.getData() != null ? super.getData() : EMPTY_LIST;
    }

    /**
     * With a reported size of 3 and two parsed items, 3 != 2 returns true. A missing list counts
     * as 0 items.
     */
    public boolean isResponseDataCorrupt() {
        return super.getCollectionSize() != getData().size();
    }

}
