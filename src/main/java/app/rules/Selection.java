/*
 * Collects a user's chosen variation for each question id, for one product line, product and
 * brand, and flattens it into a string parameter map. select records or replaces a choice, and the
 * two remove methods prune choices by variation value. toParams rebuilds the map from the current
 * state on each call.
 */
package app.rules;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Selection {

    private final int productLineId;
    private final int productId;
    private final int brandId;
    private final boolean flagged;
    private Map<Integer, Integer> userSelection;
    /**
     * toParams reuses this one map and hands it back directly, so each call overwrites the result
     * a caller got from an earlier call.
     */
    private Map<String, String> params;
    private StringBuilder keyBuilder;

    public Selection(int productLineId, int productId, int brandId, boolean flagged) {
        this.productLineId = productLineId;
        this.productId = productId;
        this.brandId = brandId;
        this.flagged = flagged;
        this.userSelection = new HashMap<Integer, Integer>();
        this.params = new HashMap<String, String>();
        this.keyBuilder = new StringBuilder();
    }

    public Map<String, String> toParams() {
        params.put("pl", productLineId + "");
        params.put("p", productId + "");
        params.put("b", brandId + "");
        params.put("di", flagged ? "1" : "0");
        keyBuilder.setLength(0);
        for(Integer key : userSelection.keySet()) {
            // Question ids are appended in HashMap key order, so their order in the output is not
            // fixed.
            keyBuilder.append(key).append("|");
        }
        // Drops the trailing separator: ids 3 and 7 give "3|7" in some order, and with no
        // selections the value is an empty string.
        params.put("s", keyBuilder.length() > 0 ? keyBuilder.substring(0, keyBuilder.length() - 1) : "");
        keyBuilder.setLength(0);
        return params;
    }

    public void removeValue(int value) {

        for(Iterator<Integer> keys = userSelection.keySet().iterator(); keys.hasNext();) {
            Integer key = keys.next();
            if(userSelection.get(key) == value) {
                // Removes through the iterator so the key set can shrink while it is being walked.
                keys.remove();
            }
        }
    }

    /**
     * Remove all entries whose value is greater than the given value
     */
    public void removeAbove(int value) {

        for(Iterator<Integer> keys = userSelection.keySet().iterator(); keys.hasNext();) {
            Integer key = keys.next();
            if(userSelection.get(key) > value) {
                keys.remove();
            }
        }
    }

    public void select(Integer questionId, int variationId) {
        userSelection.put(questionId, variationId);
    }

    @Override
    public String toString() {
        return "Selection{" +
                "productLineId=" + productLineId +
                ", productId=" + productId +
                ", brandId=" + brandId +
                ", userSelection=" + userSelection +
                '}';
    }
}
