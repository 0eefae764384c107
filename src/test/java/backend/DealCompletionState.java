package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** Reads and sets the stand-in's deal settings, for the deal completion tests. */
public final class DealCompletionState {

    private DealCompletionState() {
    }

    /** The app's config ("lego") the stand-in hands out. */
    public static JsonObject legoConfig(Backend backend) {
        // Gson hands out the member itself, so a test that changes it changes what the backend
        // serves.
        return backend.deals.data.getAsJsonObject("legoConfig");
    }

    /** Turns one of the account's functions off. */
    public static void disableFunction(Backend backend, String function) {
        // Removes the first equal entry of "dt" only; a name not there is ignored.
        backend.deals.data.getAsJsonObject("appFunctionality").getAsJsonArray("dt").remove(new JsonPrimitive(function));
    }

    /** The payment of a deal as the stand-in holds it, or null. */
    public static JsonObject payment(Backend backend, int dealId) {
        // Payments are keyed by the deal id as text.
        return backend.completion.payments.getAsJsonObject(String.valueOf(dealId));
    }

    public static JsonObject user(Backend backend, int id) {
        return backend.userById(id);
    }

}
