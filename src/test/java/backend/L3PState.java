package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Reads the pick-up SDK server's state, for the tests' checks. */
public final class L3PState {

    private L3PState() {
    }

    /** The order's quote after inspection as the server holds it now. */
    public static JsonObject finalQuote(Backend backend, String orderId) {
        // Orders are found by orderId; null when there is no such order, or when it has no "final"
        // quote yet.
        for (JsonElement order : backend.l3p.data.getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                return order.getAsJsonObject().getAsJsonObject("final");
            }
        }
        return null;
    }
}
