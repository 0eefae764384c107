// Part of the backend stand-in (see Backend): the server of the pick-up SDK (logistics3p), seeded
// from stubs/data/l3p.json: the order's quote (initial and after inspection), the extra amount the
// agent asks for, the document groups and the documents saved, document verification, payment
// mode change, server time, the enabled functions and the terms pages; and its licence server.
//
// Licence: the stand-in issues no licence, so its licence endpoints (v1/license/...) refuse every
// request (431 with a licence code). The calls listed under "licensed" (closing the pick-up:
// device transaction, completion, cancellation) need a licence token: without one they are
// refused with 431 and code 53015 (no licence for this installation), with one (never valid here)
// with 53009 (licence key rejected). The other calls need no licence.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.error;
import static backend.Backend.obj;
import static backend.Backend.ok;

public class L3PRoutes {

    static final int NO_LICENCE = 53015;
    static final int LICENCE_REJECTED = 53009;
    static final int CLIENT_KEY_REJECTED = 53008;
    static final int LICENCE_REFUSED = 53012;

    private final Backend backend;
    final JsonObject data = Backend.load("l3p.json");
    private final List<String> licensed = new ArrayList<>();
    /** Per deal: the extra amount asked of the admin; approved when within the quote's allowed extra. */
    private final Map<Integer, Integer> excessRequests = new HashMap<>();
    /** Per deal: the extra amount the agent agreed with the customer. */
    final Map<Integer, Integer> loggedExtra = new HashMap<>();
    /** Per order: the documents saved, the cancelled or completed state. */
    public final Map<String, JsonArray> savedDocuments = new HashMap<>();
    public final Map<String, String> orderState = new HashMap<>();
    /** Document verifications by their transaction id: the order they belong to. */
    private final Map<String, String> verifications = new HashMap<>();
    /** Every licence refusal given, as "path: code". */
    public final List<String> licenceRefusals = new ArrayList<>();

    L3PRoutes(Backend backend) {
        this.backend = backend;
        for (JsonElement path : data.getAsJsonArray("licensed")) {
            licensed.add(path.getAsString());
        }
    }

    /**
     * The app asks some of the SDK's paths too, for its own deals: a call whose key (query or body)
     * names none of the pick-up seed's orders or deals goes on to the app's routes.
     */
    private Backend.Handler sdkOnly(String key, Backend.Handler handler) {
        return call -> {
            String param = call.param(key);
            JsonElement value = param != null ? new com.google.gson.JsonPrimitive(param)
                    : call.json != null && call.json.isJsonObject() ? call.json.getAsJsonObject().get(key) : null;
            return order("orderId", value) == null && order("dealId", value) == null ? null : handler.handle(call);
        };
    }

    void register() {
        backend.route("POST", "/v1/license/license-token/client-key", false,
                call -> refuseLicence(call, CLIENT_KEY_REJECTED, "This client key is not valid"));
        backend.route("POST", "/v1/license/license-token(/ip-address|/certificate)?", false,
                call -> refuseLicence(call, LICENCE_REFUSED, "No licence can be issued to this installation"));

        backend.route("POST", "/v1/manual/mktp/quote", false, this::quote);
        backend.route("GET", "/deal/fetch/excess-amount", false, sdkOnly("id", this::excessAmount));
        backend.route("POST", "/deal/submit/excess-amount", false, sdkOnly("id", this::submitExcessAmount));
        backend.route("POST", "/deals/log/extra-amount", false, sdkOnly("did", this::logExtraAmount));
        backend.route("GET", "/v1/time", false, call -> ok(obj("et", System.currentTimeMillis() / 1000)));
        backend.route("GET", "/v1/app-functionality", false, sdkOnly("oid", call -> ok(obj("dt", data.get("functionality")))));
        backend.route("GET", "/v1/doc-group2(?:/[^/]+)?", false, this::documentGroups);
        backend.route("POST", "/v1/save-doc-images2(?:/[^/]+)?", false, this::saveDocuments);
        backend.route("POST", "/v1/document-verification", false, this::submitVerification);
        backend.route("GET", "/v1/document-verification", false, this::verification);
        backend.route("PUT", "/v1/negotiate/order", false, this::changePaymentMode);
        backend.route("GET", "/v1/cec/([^/]+)", false, licensed(this::transaction));
        backend.route("POST", "/v1/cec/manual/imei", false, licensed(this::manualImei));
        backend.route("POST", "/v1/otex/complete", false, licensed(call -> closeOrder(call, "oid", "completed")));
        backend.route("POST", "/v1/cancelPickup", false, licensed(call -> closeOrder(call, "txnId", "cancelled")));

        backend.browserPaths.add("/ns/v1/doc/download-html");
        backend.route("GET", "/ns/v1/doc/download-html", false, call -> {
            JsonElement page = data.getAsJsonObject("templates").get(String.valueOf(call.param("templateKey")));
            return page == null ? error(404, "No such template") : Backend.page(page.getAsString());
        });
    }

    /** A licence refusal: HTTP 431 with the licence code the SDK decides by. */
    private Backend.Reply refuseLicence(Backend.Call call, int code, String message) {
        licenceRefusals.add(call.path + ": " + code);
        return new Backend.Reply(431, obj("code", code, "message", message));
    }

    /** The handler, behind the licence check of the calls listed as licensed. */
    private Backend.Handler licensed(Backend.Handler handler) {
        return call -> {
            if (licensed.stream().noneMatch(call.path::matches)) {
                return handler.handle(call);
            }
            String token = call.headers.get("x-license-token");
            return token == null
                    ? refuseLicence(call, NO_LICENCE, "There is no licence for this installation")
                    : refuseLicence(call, LICENCE_REJECTED, "The licence is not valid");
        };
    }

    private JsonObject order(String key, JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        for (JsonElement o : data.getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get(key).getAsString().equals(value.getAsString())) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }

    private static String json(Backend.Call call, String key) {
        JsonElement value = call.json == null ? null : call.json.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The quote of the deal (or saved quote) the calculator data names: initial and final. */
    private Backend.Reply quote(Backend.Call call) {
        JsonObject request = call.json == null ? new JsonObject() : call.json.getAsJsonObject();
        JsonObject order = order("dealId", request.get("di"));
        if (order == null) {
            order = order("sqId", request.get("sqid"));
        }
        if (order == null) {
            return error(404, "No quote for this device");
        }
        JsonObject fin = order.getAsJsonObject("final");
        return ok(obj("quote", fin.get("am"), "quote_id", order.get("quoteId"), "cp", fin.get("cp"),
                "qsr", obj("iqu", order.get("initial"), "fqu", fin)));
    }

    private Backend.Reply excessAmount(Backend.Call call) {
        JsonObject order = order("dealId", new com.google.gson.JsonPrimitive(String.valueOf(call.param("id"))));
        if (order == null) {
            return error(404, "No such deal");
        }
        int dealId = order.get("dealId").getAsInt();
        Integer asked = excessRequests.get(dealId);
        int quote = order.getAsJsonObject("final").get("am").getAsInt();
        boolean approved = asked != null && asked <= order.getAsJsonObject("final").get("maxExtVa").getAsInt();
        return ok(obj("dealId", dealId, "r_id", "XR-" + dealId, "expectedAmount", asked == null ? null : quote + asked,
                "approvedAmount", approved ? quote + asked : null));
    }

    private Backend.Reply submitExcessAmount(Backend.Call call) {
        JsonObject order = order("dealId", call.json.getAsJsonObject().get("id"));
        if (order == null) {
            return error(404, "No such deal");
        }
        int dealId = order.get("dealId").getAsInt();
        excessRequests.put(dealId, call.json.getAsJsonObject().get("exc-amt").getAsInt());
        return ok(obj("r_id", "XR-" + dealId, "message", "Your request has been sent to the admin", "dealId", dealId));
    }

    private Backend.Reply logExtraAmount(Backend.Call call) {
        JsonObject order = order("dealId", call.json.getAsJsonObject().get("did"));
        if (order == null) {
            return error(404, "No such deal");
        }
        int amount = call.json.getAsJsonObject().get("amt").getAsInt();
        if (amount > order.getAsJsonObject("final").get("maxExtVa").getAsInt()) {
            return ok(obj("s", false, "em", "The extra amount is more than this quote allows"));
        }
        loggedExtra.put(order.get("dealId").getAsInt(), amount);
        return ok(obj("s", true));
    }

    /** The document groups of the order: the invoice only when asked for, no ID proof after Aadhaar. */
    private Backend.Reply documentGroups(Backend.Call call) {
        boolean invoice = "true".equals(call.param("isInvoiceRequired"));
        boolean aadhaar = "true".equals(call.param("isAadharVerified"));
        JsonArray groups = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("documentGroups")) {
            JsonObject group = g.getAsJsonObject();
            if ((group.has("invoice") && !invoice) || (group.has("idProof") && aadhaar)) {
                continue;
            }
            groups.add(obj("key", group.get("key"), "ttl", group.get("ttl"), "dtl", group.get("dtl")));
        }
        return ok(obj("gl", groups));
    }

    private Backend.Reply saveDocuments(Backend.Call call) {
        String orderId = json(call, "sn");
        if (order("orderId", orderId == null ? null : new com.google.gson.JsonPrimitive(orderId)) == null) {
            return error(404, "No such order");
        }
        savedDocuments.put(orderId, call.json.getAsJsonObject().getAsJsonArray("dl"));
        return ok(obj("st", true));
    }

    private Backend.Reply submitVerification(Backend.Call call) {
        String orderId = json(call, "oid");
        String txnId = "DV-" + (verifications.size() + 1);
        verifications.put(txnId, orderId);
        return ok(obj("txnId", txnId, "s", true, "m", "Sent for verification"));
    }

    private Backend.Reply verification(Backend.Call call) {
        boolean known = verifications.containsKey(call.param("txnId"));
        return ok(obj("s", known ? 1 : 0, "m", known ? "Verified" : "No such verification"));
    }

    /** The payout of the order switched to another mode (cash at the cash price). */
    private Backend.Reply changePaymentMode(Backend.Call call) {
        String orderId = json(call, "oid");
        JsonObject order = order("orderId", orderId == null ? null : new com.google.gson.JsonPrimitive(orderId));
        if (order == null) {
            return error(404, "No such order");
        }
        JsonObject fin = order.getAsJsonObject("final");
        fin.addProperty("pmode", json(call, "npm"));
        if (json(call, "cp") != null) {
            fin.addProperty("am", Integer.parseInt(json(call, "cp")));
        }
        return ok(obj("st", true));
    }

    private Backend.Reply transaction(Backend.Call call) {
        JsonObject order = order("orderId", new com.google.gson.JsonPrimitive(String.valueOf(call.param("oid"))));
        if (order == null) {
            return error(404, "No such order");
        }
        for (JsonElement t : order.getAsJsonArray("transactions")) {
            JsonObject txn = t.getAsJsonObject();
            if (txn.get("cec").getAsString().equals(call.pathArgs.get(0))) {
                if (!txn.get("sameDevice").getAsBoolean() && !"true".equals(call.param("adm"))) {
                    return error(409, "This is not the device that was quoted");
                }
                return ok(obj("sk", txn.get("secret")));
            }
        }
        return error(404, "No such transaction");
    }

    private Backend.Reply manualImei(Backend.Call call) {
        JsonObject order = order("orderId", call.json.getAsJsonObject().get("oid"));
        boolean verified = false;
        if (order != null) {
            for (JsonElement t : order.getAsJsonArray("transactions")) {
                JsonObject txn = t.getAsJsonObject();
                verified |= txn.get("cec").getAsString().equals(json(call, "cec")) && txn.get("imei").getAsString().equals(json(call, "mImei1"));
            }
        }
        return ok(obj("v", verified));
    }

    private Backend.Reply closeOrder(Backend.Call call, String key, String state) {
        String orderId = json(call, key);
        if (order("orderId", orderId == null ? null : new com.google.gson.JsonPrimitive(orderId)) == null) {
            return error(404, "No such order");
        }
        orderState.put(orderId, state);
        return ok(obj("st", true, "msg", "The pick-up is " + state));
    }
}
