// Part of the backend stand-in (see Backend): the dealers' transactions, payments, refunds and
// credits, the managers' discounts, payments and approvals, balances, invoices, and the wallet
// top-up through a payment gateway. Seeded from stubs/data/transactions.json. The stand-in's
// gateway is a plain page: no payment is ever made through it, so a top-up is never paid but
// by a test's own call (markPaid).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.error;
import static backend.Backend.obj;
import static backend.Backend.ok;

public class TransactionRoutes {

    private final Backend backend;
    private final JsonObject data = Backend.load("transactions.json");
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, JsonObject> gatewayTransactions = new HashMap<>();

    TransactionRoutes(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.browserPaths.add("/pg/");
        backend.route("GET", "/users/balance", true, call -> ok(balance(call.userId)));
        backend.route("GET", "/transactions/dealer-list", true, this::dealers);
        backend.route("GET", "/transactions/discount-head", true, call -> ok(collection(copies(data.getAsJsonArray("discountHeads")), false)));
        backend.route("GET", "/transactions/payment-mode", true, call -> {
            JsonObject modes = collection(copies(data.getAsJsonArray("paymentModes")), false);
            modes.add("at", data.getAsJsonArray("accountTypes").deepCopy());
            return ok(modes);
        });
        backend.route("POST", "/transactions/add-discount", true, this::addDiscount);
        backend.route("POST", "/transactions/add-payment", true, this::addPayment);
        backend.route("POST", "/transactions/approve", true, this::approve);
        backend.route("GET", "/transactions/generate-irn", true, this::generateIrn);
        backend.route("GET", "/transactions/invoice", true, this::invoice);
        backend.route("GET", "/transactions/([a-z-]+)", true, this::list);
        backend.route("GET", "/users/pg-mode", true, call -> ok(obj("pm", data.getAsJsonArray("gatewayMethods").deepCopy(),
                "pmat", data.getAsJsonArray("gatewayAccounts").deepCopy())));
        backend.route("GET", "/users/order-id", true, this::orderId);
        backend.route("POST", "/users/init-transaction", true, this::initTransaction);
        backend.route("GET", "/pg/pay/([A-Z0-9-]+)", false, this::gatewayPage);
        backend.route("POST", "/users/check-transaction-status", true, this::transactionStatus);
        backend.route("GET", "/users/virtual-account-no", true, this::virtualAccounts);
    }

    // ---- state -------------------------------------------------------------------------------

    private boolean isManager(int userId) {
        String role = backend.userById(userId).get("role").getAsString();
        return role.equals("rm") || role.equals("srrm");
    }

    private JsonObject dealer(int id) {
        JsonObject user = backend.userById(id);
        return user != null && user.get("role").getAsString().equals("dealer") ? user : null;
    }

    /** A dealer's balances: "wv" wallet, "cv" credits. */
    public JsonObject balance(int dealerId) {
        JsonObject balances = data.getAsJsonObject("balances");
        if (!balances.has(String.valueOf(dealerId))) {
            balances.add(String.valueOf(dealerId), obj("wv", 0.0, "cv", 0.0));
        }
        return balances.getAsJsonObject(String.valueOf(dealerId));
    }

    private void addToBalance(int dealerId, String key, double amount) {
        JsonObject balance = balance(dealerId);
        balance.addProperty(key, balance.get(key).getAsDouble() + amount);
    }

    private int nextId(String list, String key) {
        int max = 0;
        for (JsonElement e : data.getAsJsonArray(list)) {
            max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        }
        return max + 1;
    }

    private JsonObject find(String list, String key, int id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    /** An item as the app sees it: the stand-in's own keys (starting with _) left out. */
    private static JsonObject shown(JsonObject item) {
        JsonObject copy = item.deepCopy();
        for (String key : new ArrayList<>(copy.keySet())) {
            if (key.startsWith("_")) {
                copy.remove(key);
            }
        }
        return copy;
    }

    private static List<JsonObject> copies(JsonArray items) {
        List<JsonObject> list = new ArrayList<>();
        items.forEach(e -> list.add(shown(e.getAsJsonObject())));
        return list;
    }

    private static JsonObject collection(List<JsonObject> page, boolean hasMore) {
        JsonArray d = new JsonArray();
        page.forEach(d::add);
        return obj("d", d, "c", page.size(), "hm", hasMore);
    }

    /** A credit entry of the managers' lists, by its id, as the stand-in keeps it; null if none. */
    public JsonObject credit(int id) {
        return find("credits", "ti", id);
    }

    /** The credit entries of a dealer, as the stand-in keeps them. */
    public List<JsonObject> creditsOf(int dealerId) {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray("credits").forEach(e -> {
            if (e.getAsJsonObject().get("_dealer").getAsInt() == dealerId) {
                list.add(e.getAsJsonObject());
            }
        });
        return list;
    }

    // ---- lists -------------------------------------------------------------------------------

    private Backend.Reply dealers(Backend.Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement u : backend.data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (user.get("role").getAsString().equals("dealer")) {
                list.add(obj("i", user.get("id").getAsInt(), "n", user.get("name").getAsString()));
            }
        }
        return ok(collection(list, false));
    }

    /**
     * The lists of the transaction screens, newest first, a page at a time (offset, pageSize),
     * those with a serviceNo narrowed to it. Managers see every dealer's credits; a dealer sees
     * only his own entries.
     */
    private Backend.Reply list(Backend.Call call) {
        String type = call.pathArgs.get(0);
        boolean manager = isManager(call.userId);
        String source;
        String dateKey;
        String serviceKey;
        switch (type) {
            case "credit-info":
            case "pending-approval":
                source = "credits";
                dateKey = "ca";
                serviceKey = "_sn";
                break;
            case "dealer-credit-info":
                source = "dealTransactions";
                dateKey = "cd";
                serviceKey = "sn";
                break;
            case "dealer-payment":
                source = "payments";
                dateKey = "cd";
                serviceKey = null;
                break;
            case "refund-list":
                source = "refunds";
                dateKey = "cd";
                serviceKey = "_sn";
                break;
            case "commission-list":
                source = "commissions";
                dateKey = "cd";
                serviceKey = "sn";
                break;
            default:
                return Backend.error(404, "No such list: " + type);
        }
        boolean managerList = source.equals("credits");
        if (managerList != manager) {
            return ok(collection(new ArrayList<>(), false));
        }
        String serviceNo = call.param("serviceNo");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(source)) {
            JsonObject item = e.getAsJsonObject();
            if (!managerList && item.get("_dealer").getAsInt() != call.userId) {
                continue;
            }
            if (type.equals("pending-approval") && !item.has("_approval")) {
                continue;
            }
            if (serviceNo != null && !serviceNo.isEmpty()
                    && (serviceKey == null || !string(item, serviceKey).equalsIgnoreCase(serviceNo)
                    && !(item.has("dd") && string(item.getAsJsonObject("dd"), "sn").equalsIgnoreCase(serviceNo)))) {
                continue;
            }
            JsonObject copy = shown(item);
            if (managerList) {
                copy.addProperty("pn", backend.userById(item.get("_dealer").getAsInt()).get("name").getAsString());
            }
            matching.add(copy);
        }
        matching.sort(Comparator.comparingLong((JsonObject o) -> o.get(dateKey).getAsLong()).reversed());
        int offset = Math.max(0, parseInt(call.param("offset"), 0));
        int pageSize = Math.max(1, parseInt(call.param("pageSize"), 10));
        int end = Math.min(matching.size(), offset + pageSize);
        List<JsonObject> page = offset < end ? matching.subList(offset, end) : new ArrayList<>();
        return ok(collection(page, end < matching.size()));
    }

    private static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    // ---- manager actions ---------------------------------------------------------------------

    /** A discount of credits for a dealer: it waits for approval in the pending-approval list. */
    private Backend.Reply addDiscount(Backend.Call call) {
        if (!isManager(call.userId)) {
            return error(409, "Only managers can add a discount");
        }
        JsonObject body = call.json.getAsJsonObject();
        JsonObject dealer = dealer((int) number(body, "pi"));
        if (dealer == null) {
            return error(409, "Select a dealer");
        }
        JsonObject head = find("discountHeads", "i", (int) number(body, "dhi"));
        if (head == null) {
            return error(409, "Select a discount head");
        }
        double credits = number(body, "c");
        if (credits <= 0) {
            return error(409, "Enter the credits");
        }
        if (string(body, "r").trim().isEmpty()) {
            return error(409, "Enter a remark");
        }
        JsonObject entry = obj("ti", nextId("credits", "ti"), "_dealer", dealer.get("id").getAsInt(),
                "ca", System.currentTimeMillis(), "tt", "discount", "dcr", credits, "isa", false, "at", "Wallet",
                "_approval", true, "_sn", string(body, "sn"), "_dhi", head.get("i").getAsInt(), "_r", string(body, "r"));
        data.getAsJsonArray("credits").add(entry);
        return ok(obj("s", true));
    }

    /** Approves a credit waiting in the pending-approval list: its credits reach the dealer. */
    private Backend.Reply approve(Backend.Call call) {
        if (!isManager(call.userId)) {
            return error(409, "Only managers can approve a credit");
        }
        JsonObject body = call.json.getAsJsonObject();
        JsonObject entry = find("credits", "ti", (int) number(body, "transactionId"));
        if (entry == null || !entry.has("_approval")) {
            return error(409, "No such credit waits for approval");
        }
        if (entry.get("isa").getAsBoolean()) {
            return error(409, "This credit is approved already");
        }
        double credit = number(body, "credit") > 0 ? number(body, "credit") : entry.get("dcr").getAsDouble();
        entry.addProperty("isa", true);
        entry.addProperty("_approvedBy", call.userId);
        addToBalance(entry.get("_dealer").getAsInt(), "cv", credit);
        return ok(obj("s", true));
    }

    /** A payment a manager booked for a dealer: bank and instrument are needed unless it was cash. */
    private Backend.Reply addPayment(Backend.Call call) {
        if (!isManager(call.userId)) {
            return error(409, "Only managers can add a payment");
        }
        JsonObject body = call.json.getAsJsonObject();
        JsonObject dealer = dealer((int) number(body, "pi"));
        if (dealer == null) {
            return error(409, "Select a dealer");
        }
        double amount = number(body, "a");
        if (amount <= 0) {
            return error(409, "Enter the amount");
        }
        JsonObject mode = null;
        for (JsonElement e : data.getAsJsonArray("paymentModes")) {
            if (string(e.getAsJsonObject(), "n").equalsIgnoreCase(string(body, "pmi"))) {
                mode = e.getAsJsonObject();
            }
        }
        JsonObject account = find("accountTypes", "i", (int) number(body, "at"));
        if (mode == null || account == null) {
            return error(409, "Select the payment mode and the account");
        }
        boolean cash = string(mode, "n").equalsIgnoreCase("cash");
        if (!cash && (string(body, "bn").trim().isEmpty() || string(body, "in").trim().isEmpty())) {
            return error(409, "Enter the bank name and the instrument number");
        }
        if (string(body, "r").trim().isEmpty()) {
            return error(409, "Enter a remark");
        }
        long date = body.has("td") && body.get("td").getAsLong() > 0 ? body.get("td").getAsLong() : System.currentTimeMillis();
        int dealerId = dealer.get("id").getAsInt();
        int paymentId = nextId("payments", "pid");
        String accountName = string(account, "n");
        data.getAsJsonArray("payments").add(obj("pid", paymentId, "_dealer", dealerId, "cd", date, "cr", amount,
                "r", string(body, "r"), "m", string(mode, "n"), "amt", amount, "pa", accountName, "s", "Approved",
                "tt", "debit", "cn", string(body, "in"), "idr", true, "_bank", string(body, "bn")));
        data.getAsJsonArray("credits").add(obj("ti", nextId("credits", "ti"), "_dealer", dealerId, "ca", date,
                "tt", "debit", "dcr", 0.0, "isa", true, "at", accountName,
                "pd", obj("pid", paymentId, "amt", amount, "m", string(mode, "n"), "cr", amount)));
        addToBalance(dealerId, accountName.equalsIgnoreCase("wallet") ? "wv" : "cv", amount);
        return ok(obj("s", true));
    }

    // ---- invoices ----------------------------------------------------------------------------

    private JsonObject ownPayment(Backend.Call call) {
        JsonObject payment = find("payments", "pid", parseInt(call.param("id"), -1));
        return payment != null && payment.get("_dealer").getAsInt() == call.userId ? payment : null;
    }

    /** Makes the invoice of a commission payment; status 1: it can be downloaded. */
    private Backend.Reply generateIrn(Backend.Call call) {
        JsonObject payment = ownPayment(call);
        if (payment == null) {
            return error(409, "No such payment");
        }
        payment.addProperty("_invoice", true);
        return ok(obj("s", 1));
    }

    /** Where the invoice (commission) or receipt (wallet) of a payment is; an invoice must be made first. */
    private Backend.Reply invoice(Backend.Call call) {
        JsonObject payment = ownPayment(call);
        if (payment == null) {
            return error(409, "No such payment");
        }
        boolean commission = string(payment, "pa").equalsIgnoreCase("commission");
        if (commission && !payment.has("_invoice")) {
            return error(409, "The invoice is not made yet");
        }
        return ok(obj("url", "http://market-place." + Backend.DOMAIN + ":" + backend.port() + "/documents/"
                + (commission ? "invoice-" : "receipt-") + payment.get("pid").getAsInt() + ".pdf"));
    }

    // ---- wallet top-up -----------------------------------------------------------------------

    /** An order for a top-up of one of the gateway's accounts. */
    private Backend.Reply orderId(Backend.Call call) {
        JsonObject account = find("gatewayAccounts", "i", parseInt(call.param("ai"), -1));
        double amount;
        try {
            amount = Double.parseDouble(call.param("amt"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (account == null) {
            return error(409, "No such account");
        }
        if (amount <= 0) {
            return error(409, "Enter the amount");
        }
        String orderId = "ORD-" + (1001 + orders.size());
        orders.put(orderId, obj("user", call.userId, "ai", account.get("i").getAsInt(), "amt", amount,
                "tc", call.param("tc")));
        return ok(obj("oi", orderId));
    }

    /** Starts the gateway transaction of an order: the app opens the page at the URL answered. */
    private Backend.Reply initTransaction(Backend.Call call) {
        JsonObject body = call.json.getAsJsonObject();
        JsonObject order = orders.get(string(body, "oi"));
        if (order == null || order.get("user").getAsInt() != call.userId) {
            return error(409, "No such order");
        }
        if (number(body, "a") != order.get("amt").getAsDouble()) {
            return error(409, "The amount differs from the order's");
        }
        String transactionId = "TXN-" + (7001 + gatewayTransactions.size());
        gatewayTransactions.put(transactionId, obj("user", call.userId, "oi", string(body, "oi"),
                "amt", order.get("amt").getAsDouble(), "status", "pending"));
        return ok(obj("gu", "http://market-place." + Backend.DOMAIN + ":" + backend.port() + "/pg/pay/" + transactionId,
                "ti", transactionId));
    }

    /** The gateway's page: it takes no payment, and hands the transaction id back to the app. */
    private Backend.Reply gatewayPage(Backend.Call call) {
        String transactionId = call.pathArgs.get(0);
        JsonObject transaction = gatewayTransactions.get(transactionId);
        if (transaction == null) {
            return Backend.page("<html><body><h3>Unknown payment</h3></body></html>");
        }
        transaction.addProperty("status", "failed");
        return Backend.page("<html><head><title>Payment gateway</title></head><body>"
                + "<h3>Payment gateway (stand-in)</h3>"
                + "<p>Order " + string(transaction, "oi") + ", amount Rs " + transaction.get("amt").getAsDouble() + "</p>"
                + "<p>This gateway takes no payment.</p>"
                + "<button onclick=\"JSInterface.androidCallback('" + transactionId + "')\">Back to the app</button>"
                + "</body></html>");
    }

    /**
     * A top-up's status: the stand-in's gateway never takes a payment: pending until its page was
     * opened, failed after; paid only when a test marked it so.
     */
    private Backend.Reply transactionStatus(Backend.Call call) {
        JsonObject body = call.json.getAsJsonObject();
        JsonObject transaction = gatewayTransactions.get(string(body, "ti"));
        if (transaction == null || transaction.get("user").getAsInt() != call.userId) {
            return error(409, "No such payment");
        }
        if (string(transaction, "status").equals("paid")) {
            return ok(obj("s", true));
        }
        boolean pending = string(transaction, "status").equals("pending");
        return ok(obj("s", false, "em", pending ? "The payment is pending" : "The payment was not made"));
    }

    /** Only a test calls this: the gateway reports the top-up paid, and the wallet is credited. */
    public void markPaid(String transactionId) {
        JsonObject transaction = gatewayTransactions.get(transactionId);
        transaction.addProperty("status", "paid");
        addToBalance(transaction.get("user").getAsInt(), "wv", transaction.get("amt").getAsDouble());
    }

    /** The status of a gateway transaction: pending, or failed once its page was opened (paid once marked). */
    public String gatewayStatus(String transactionId) {
        JsonObject transaction = gatewayTransactions.get(transactionId);
        return transaction == null ? null : string(transaction, "status");
    }

    /** The dealer's virtual bank account for transfers to a gateway account. */
    private Backend.Reply virtualAccounts(Backend.Call call) {
        JsonObject account = find("gatewayAccounts", "i", parseInt(call.param("ai"), -1));
        if (account == null) {
            return error(409, "No such account");
        }
        JsonObject user = backend.userById(call.userId);
        JsonArray accounts = new JsonArray();
        accounts.add(obj("van", String.format("SOLR%06d%02d", call.userId, account.get("i").getAsInt()),
                "vak", user.get("name").getAsString() + " - " + string(account, "l")));
        return ok(obj("dt", accounts));
    }
}
