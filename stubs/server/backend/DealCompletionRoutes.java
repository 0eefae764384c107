// Part of the backend stand-in (see Backend): completing and failing a deal, on the deals of
// DealRoutes. The customer's doorstep OTP and the payment OTP go to the customer's mobile through
// the gateway outbox; the payment OTP, once checked, completes the deal and makes its payment. The
// payment status answers what the stand-in holds (seeded in stubs/data/deal-completion.json for
// older deals). Also the final price and the extra amount above the quote (logged, or asked of
// the admin), the failure reasons and the failure with its proofs, and the manual questions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static backend.Backend.error;
import static backend.Backend.obj;
import static backend.Backend.ok;

public class DealCompletionRoutes {

    private final Backend backend;
    private final JsonObject data;
    /** The OTPs sent for the deals, by request id: deal id, purpose ("doorstep" or "payment"), OTP. */
    private final Map<String, String[]> otps = new HashMap<>();
    /** The payment of each deal, as the payment-status call answers it. */
    final JsonObject payments;
    /** The extra amounts asked of the admin, by deal id: expectedAmount, approvedAmount (once the admin answered), r_id. */
    public final JsonObject extraAmountRequests = new JsonObject();

    DealCompletionRoutes(Backend backend) {
        this.backend = backend;
        this.data = Backend.load("deal-completion.json");
        this.payments = data.getAsJsonObject("payments");
    }

    DealCompletionRoutes register() {
        backend.route("POST", "/otp/pickup-lead", true, call -> sendOtp(call, "doorstep", dealIdOf(call, "dealId"), 0));
        backend.route("POST", "/otp/validate", true, this::validateDoorstepOtp);
        backend.route("POST", "/otp-call", true, this::callOtp);
        backend.route("POST", "/payment/bank-payment", true, call -> sendOtp(call, "payment", dealIdOf(call, "dealId"), amountOf(call)));
        backend.route("POST", "/payment/cash-payment", true, call -> sendOtp(call, "payment", dealIdOf(call, "dealId"), amountOf(call)));
        backend.route("POST", "/otp/complete-lead", true, call -> sendOtp(call, "payment", dealIdOf(call, "dealId"), amountOf(call)));
        backend.route("POST", "/payment/change-payment-mode", true, call -> {
            JsonObject deal = backend.deals.visibleDeal(call, dealIdOf(call, "dealId"));
            if (deal == null) {
                return error(404, "No such deal");
            }
            deal.addProperty("pmode", 0);
            return ok(obj("s", true));
        });
        backend.route("GET", "/deals/final-price", true, this::finalPrice);
        backend.route("POST", "/deals/log/extra-amount", true, call -> {
            JsonObject deal = backend.deals.visibleDeal(call, dealIdOf(call, "did"));
            if (deal == null) {
                return error(404, "No such deal");
            }
            int amount = call.json.getAsJsonObject().get("amt").getAsInt();
            if (amount < 0 || price(deal) + amount > deal.get("mpp").getAsDouble()) {
                return ok(obj("s", false, "em", "The price is above the maximum purchase price"));
            }
            deal.addProperty("ea", amount);
            return ok(obj("s", true));
        });
        backend.route("POST", "/deal/submit/excess-amount", true, this::requestExtraAmount);
        backend.route("GET", "(/.*)?/deal/fetch/excess-amount", true, call -> {
            JsonObject deal = backend.deals.visibleDeal(call, DealRoutes.intParam(call.param("id")));
            if (deal == null || !extraAmountRequests.has(deal.get("di").getAsString())) {
                return error(404, "No extra amount was asked for this deal");
            }
            return ok(extraAmountRequests.getAsJsonObject(deal.get("di").getAsString()));
        });
        backend.route("POST", "/deals/status-v3", true, this::updateStatus);
        backend.route("GET", "/deals/payment-status", true, this::paymentStatus);
        backend.route("GET", "/deals/filtered-reason-fail", true, call -> {
            JsonArray reasons = data.getAsJsonArray("1".equals(call.param("requote")) ? "requoteFailReasons" : "failReasons");
            return ok(obj("d", reasons, "c", reasons.size(), "hm", false));
        });
        backend.route("GET", "/manual/question", true, call -> {
            JsonArray questions = data.getAsJsonArray("manualQuestions");
            return ok(obj("d", questions, "c", questions.size(), "hm", false));
        });
        backend.route("POST", "/manual/question-submit", true, call -> {
            JsonObject request = call.json.getAsJsonObject();
            JsonObject deal = backend.deals.visibleDeal(call, request.get("di").getAsInt());
            if (deal == null) {
                return error(404, "No such deal");
            }
            deal.add("_manualAnswers", request.get("dt"));
            return ok(obj("s", true));
        });
        return this;
    }

    private static int dealIdOf(Backend.Call call, String key) {
        JsonObject body = call.json != null && call.json.isJsonObject() ? call.json.getAsJsonObject() : new JsonObject();
        return body.has(key) ? body.get(key).getAsInt() : 0;
    }

    private static double amountOf(Backend.Call call) {
        JsonObject body = call.json.getAsJsonObject();
        return body.has("extraAmount") && !body.get("extraAmount").isJsonNull() ? body.get("extraAmount").getAsDouble() : 0;
    }

    /** The price the deal is bought at: its quote. */
    private static double price(JsonObject deal) {
        return deal.get("qp").getAsDouble();
    }

    private static String mobileOf(JsonObject deal) {
        return deal.has("cm") ? deal.get("cm").getAsString() : deal.get("um").getAsString();
    }

    /** A new OTP for the deal, sent by SMS to the customer. */
    private Backend.Reply sendOtp(Backend.Call call, String purpose, int dealId, double extraAmount) {
        JsonObject deal = backend.deals.visibleDeal(call, dealId);
        if (deal == null) {
            return error(404, "No such deal");
        }
        if (!"in-progress".equals(deal.get("ds").getAsString())) {
            return ok(obj("s", false, "em", "The deal is not in progress"));
        }
        String otp = backend.newOtp();
        String requestId = backend.newToken();
        otps.put(requestId, new String[]{String.valueOf(dealId), purpose, otp});
        String text = "doorstep".equals(purpose)
                ? "Your OTP " + otp + " confirms the pickup of " + deal.get("sn").getAsString()
                : String.format("Your OTP %s confirms the payment of Rs %.0f for %s", otp, price(deal) + extraAmount,
                deal.get("sn").getAsString());
        backend.outbox.add(mobileOf(deal) + ": sms: " + text);
        return ok(obj("s", true, "ori", requestId, "r_id", requestId));
    }

    private Backend.Reply validateDoorstepOtp(Backend.Call call) {
        JsonObject request = call.json.getAsJsonObject();
        String[] sent = otps.get(request.get("ori").getAsString());
        boolean valid = sent != null && "doorstep".equals(sent[1]) && sent[0].equals(request.get("dealId").getAsString())
                && sent[2].equals(request.get("otp").getAsString());
        return ok(obj("s", valid));
    }

    /** The latest OTP sent for the deal, read out to the customer by a call. */
    private Backend.Reply callOtp(Backend.Call call) {
        int dealId = dealIdOf(call, "id");
        JsonObject deal = backend.deals.visibleDeal(call, dealId);
        String latest = null;
        for (Map.Entry<String, String[]> e : otps.entrySet()) {
            if (e.getValue()[0].equals(String.valueOf(dealId))) {
                latest = e.getKey();
            }
        }
        if (deal == null || latest == null) {
            return ok(obj("s", false, "sm", "No OTP was sent for this deal", "rid", "none"));
        }
        backend.outbox.add(mobileOf(deal) + ": call: Your OTP is " + otps.get(latest)[2]);
        return ok(obj("s", true, "sm", "The customer is being called with the OTP", "rid", latest));
    }

    private Backend.Reply finalPrice(Backend.Call call) {
        JsonObject deal = backend.deals.visibleDeal(call, DealRoutes.intParam(call.param("id")));
        if (deal == null) {
            return error(404, "No such deal");
        }
        // A bank payment needs the customer's account; cash and vouchers need none.
        boolean linked = !deal.has("pmode") || deal.get("pmode").getAsInt() != 1 || deal.has("acn");
        return ok(obj("s", true, "fp", price(deal), "eamt", deal.has("ea") ? deal.get("ea").getAsDouble() : 0,
                "ipal", linked, "pas", obj("ipml", linked, "pmsg", linked ? null : "The customer has not linked a bank account")));
    }

    private Backend.Reply requestExtraAmount(Backend.Call call) {
        JsonObject request = call.json.getAsJsonObject();
        JsonObject deal = backend.deals.visibleDeal(call, request.get("id").getAsInt());
        if (deal == null) {
            return error(404, "No such deal");
        }
        String requestId = backend.newToken();
        extraAmountRequests.add(deal.get("di").getAsString(), obj("dealId", deal.get("di").getAsInt(), "r_id", requestId,
                "expectedAmount", (int) price(deal) + request.get("exc-amt").getAsInt()));
        return ok(obj("dealId", deal.get("di").getAsInt(), "r_id", requestId, "message", "The extra amount was sent to the admin"));
    }

    /** A deal is completed (with the customer's payment OTP) or failed (with a reason and remark). */
    private Backend.Reply updateStatus(Backend.Call call) {
        JsonObject request = call.json.getAsJsonObject();
        JsonObject deal = backend.deals.visibleDeal(call, request.get("id").getAsInt());
        if (deal == null) {
            return error(404, "No such deal");
        }
        if (!"in-progress".equals(deal.get("ds").getAsString()) && !"to-failed".equals(deal.get("ds").getAsString())) {
            return ok(obj("s", false, "em", "The deal is not in progress"));
        }
        String status = request.get("s").getAsString();
        if ("complete".equals(status)) {
            return complete(deal, request);
        }
        if ("fail".equals(status)) {
            return fail(deal, request);
        }
        return error(400, "Unknown status " + status);
    }

    private Backend.Reply complete(JsonObject deal, JsonObject request) {
        String requestId = request.has("ori") ? request.get("ori").getAsString() : "";
        String[] sent = otps.get(requestId);
        if (sent == null || !"payment".equals(sent[1]) || !sent[0].equals(deal.get("di").getAsString())
                || !request.has("po") || !sent[2].equals(request.get("po").getAsString())) {
            return ok(obj("s", false, "em", "The OTP is not valid"));
        }
        if (deal.has("ibce") && deal.get("ibce").getAsBoolean() && !request.has("bc")) {
            return ok(obj("s", false, "em", "The device's barcode is missing"));
        }
        otps.remove(requestId);
        deal.addProperty("ds", "complete");
        deal.addProperty("_completeRemark", request.get("r").getAsString());
        if (request.has("bc")) {
            deal.addProperty("_barcode", request.get("bc").getAsString());
        }
        if (request.has("pm")) {
            deal.addProperty("pmode", "cash_payment".equals(request.get("pm").getAsString()) ? 0 : deal.has("pmode") ? deal.get("pmode").getAsInt() : 1);
        }
        payments.add(deal.get("di").getAsString(), obj("overAllTxnCode", 11, "overAllTxnStatus", "SUCCESS",
                "txnId", "TXN" + deal.get("di").getAsString()));
        return ok(obj("s", true));
    }

    private Backend.Reply fail(JsonObject deal, JsonObject request) {
        JsonObject reason = null;
        for (String list : new String[]{"failReasons", "requoteFailReasons"}) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                if (request.has("fr") && e.getAsJsonObject().get("i").getAsInt() == request.get("fr").getAsInt()) {
                    reason = e.getAsJsonObject();
                }
            }
        }
        if (reason == null) {
            return ok(obj("s", false, "em", "Choose the reason of the failure"));
        }
        if (!request.has("r") || request.get("r").getAsString().trim().isEmpty()) {
            return ok(obj("s", false, "em", "The remark is required"));
        }
        JsonArray proofs = request.has("igpl") ? request.getAsJsonArray("igpl") : new JsonArray();
        if (reason.get("ifir").getAsBoolean() && proofs.size() == 0) {
            return ok(obj("s", false, "em", "A photo of the device is required"));
        }
        for (JsonElement proof : proofs) {
            if (!stored(proof.getAsString())) {
                return ok(obj("s", false, "em", "The photo " + proof.getAsString() + " was not uploaded"));
            }
        }
        deal.addProperty("ds", "fail");
        deal.addProperty("rd", System.currentTimeMillis());
        JsonArray reasons = new JsonArray();
        reasons.add(reason);
        deal.add("dfr", reasons);
        JsonObject failure = request.deepCopy();
        failure.remove("id");
        failure.remove("s");
        deal.add("_failure", failure);
        return ok(obj("s", true));
    }

    /** Whether a file of this name was put into the storage bucket (in any folder). */
    private boolean stored(String name) {
        for (String key : backend.data.getAsJsonObject("objects").keySet()) {
            if (key.equals(name) || key.endsWith("/" + name)) {
                return true;
            }
        }
        return false;
    }

    private Backend.Reply paymentStatus(Backend.Call call) {
        JsonObject deal = backend.deals.visibleDeal(call, DealRoutes.intParam(call.param("id")));
        if (deal == null) {
            return error(404, "No such deal");
        }
        JsonObject payment = payments.getAsJsonObject(deal.get("di").getAsString());
        if (payment == null) {
            return ok(obj("overAllTxnCode", 10, "overAllTxnStatus", "PENDING",
                    "errorDisplayMessage", "No payment has been made for this deal yet"));
        }
        return ok(payment);
    }
}
