// Part of the backend stand-in (see Backend): the deals of the seeded users (stubs/data/deals.json),
// their details, their counters per status, the actions on a deal, and the app's config ("lego")
// and functions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

import static backend.Backend.error;
import static backend.Backend.obj;
import static backend.Backend.ok;

public class DealRoutes {

    private final Backend backend;
    final JsonObject data;
    /** Every deal, in the order of the seed file; a deal's keys are DealResponse's, its owners' start with "_". */
    final List<JsonObject> deals = new ArrayList<>();

    DealRoutes(Backend backend) {
        this.backend = backend;
        this.data = Backend.load("deals.json");
        // The deal lists' seed deals come first; they name their dealer and agent ("dn", "ai"); the
        // open deals offered to a partner name it ("_partnerId").
        for (JsonElement e : Backend.load("deal-list.json").getAsJsonArray("deals")) {
            JsonObject deal = e.getAsJsonObject().deepCopy();
            for (JsonElement u : backend.data.getAsJsonArray("users")) {
                JsonObject user = u.getAsJsonObject();
                if (deal.has("dn") && deal.get("dn").getAsString().equals(user.get("name").getAsString())) {
                    deal.addProperty("_dealerId", user.get("id").getAsInt());
                }
            }
            if (deal.has("ai")) {
                deal.addProperty("_agentId", deal.get("ai").getAsInt());
            }
            deals.add(deal);
        }
        long today = LocalDate.now().atTime(11, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (JsonElement e : data.getAsJsonArray("deals")) {
            JsonObject deal = e.getAsJsonObject().deepCopy();
            // Pickup times are days from today, so "today" and "tomorrow" stay true.
            long pickup = today + deal.get("_pickupInDays").getAsLong() * 24 * 3600 * 1000L;
            deal.addProperty("spd", pickup);
            deal.addProperty("opd", pickup);
            deal.addProperty("ispd", pickup);
            deal.addProperty("dca", pickup - 2 * 24 * 3600 * 1000L);
            if (deal.has("_refundInDays")) {
                deal.addProperty("rd", today + deal.get("_refundInDays").getAsLong() * 24 * 3600 * 1000L);
            }
            deals.add(deal);
        }
    }

    DealRoutes register() {
        backend.route("GET", "/deals/viewdetails-v2", true, call -> {
            JsonObject deal = visibleDeal(call, intParam(call.param("id")));
            return deal == null ? error(404, "No such deal") : ok(view(deal));
        });
        backend.route("POST", "/deals/deals-status", true, this::counters);
        backend.route("POST", "/deals/assign/(\\d+)", true, this::assign);
        backend.route("POST", "/deals/assign-to-logistics", true, call -> act(call, deal -> {
            deal.addProperty("ds", "in-progress");
            deal.addProperty("atl", true);
        }));
        backend.route("POST", "/deals/do-myself", true, call -> act(call, deal -> deal.addProperty("ds", "in-progress")));
        backend.route("GET", "/deals/unAssignAgent/(\\d+)", true, call -> {
            JsonObject deal = visibleDeal(call, Integer.parseInt(call.pathArgs.get(0)));
            if (deal == null || !deal.has("ai")) {
                return ok(obj("s", false, "em", "No agent is assigned to this deal"));
            }
            deal.remove("ai");
            deal.remove("an");
            deal.remove("_agentId");
            return ok(obj("s", true));
        });
        backend.route("POST", "/deals/reschedule-approve", true, call -> act(call, deal -> deal.addProperty("rsda", true)));
        backend.route("POST", "/deals/reschedule-disapprove", true, call -> act(call, deal -> {
            deal.addProperty("rsda", true);
            deal.addProperty("irs", false);
        }));
        // The dealer's decision on the invoice an agent uploaded ("iinfo" "is": 1 approved, 2 rejected, 3 may be).
        backend.route("POST", "/deals/invoice-approve", true, call -> act(call, deal -> invoiceStatus(deal, 1)));
        backend.route("POST", "/deals/invoice-reject", true, call -> act(call, deal -> invoiceStatus(deal, 2)));
        backend.route("POST", "/deals/invoice-may-be", true, call -> act(call, deal -> invoiceStatus(deal, 3)));
        backend.route("GET", "/v1/lego/config/view", false, call -> ok(obj("res", data.getAsJsonObject("legoConfig"))));
        backend.route("GET", "/v1/app-functionality", true, call -> ok(data.getAsJsonObject("appFunctionality")));
        return this;
    }

    /** The config ("lego") the app is sent; a test may change it before the app asks for it. */
    public JsonObject legoConfig() {
        return data.getAsJsonObject("legoConfig");
    }

    /** The deal with this id as the stand-in holds it now, or null. */
    public JsonObject deal(int dealId) {
        for (JsonObject deal : deals) {
            if (deal.get("di").getAsInt() == dealId) {
                return deal;
            }
        }
        return null;
    }

    static int intParam(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The user's role: dealer, agent, rm or srrm. */
    String role(int userId) {
        return backend.userById(userId).get("role").getAsString();
    }

    /**
     * Whether the user sees the deal: a dealer his own deals and the available ones no dealer has
     * taken, an agent the deals assigned to him, a manager every deal (of those his role can open).
     */
    boolean visibleTo(JsonObject deal, int userId) {
        // A seed deal may name the roles that have a screen for it ("_roles"); others don't see it.
        if (deal.has("_roles") && !deal.getAsJsonArray("_roles").contains(new com.google.gson.JsonPrimitive(role(userId)))) {
            return false;
        }
        switch (role(userId)) {
            case "dealer":
                return deal.has("_dealerId") ? deal.get("_dealerId").getAsInt() == userId
                        : "available".equals(deal.get("ds").getAsString());
            case "agent":
                return deal.has("_agentId") && deal.get("_agentId").getAsInt() == userId;
            default:
                return true;
        }
    }

    JsonObject visibleDeal(Backend.Call call, int dealId) {
        for (JsonObject deal : deals) {
            if (deal.get("di").getAsInt() == dealId && visibleTo(deal, call.userId)) {
                return deal;
            }
        }
        return null;
    }

    /** A deal as the app reads it: without the owner keys. */
    static JsonObject view(JsonObject deal) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : deal.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    /** The counters of the drawer: the user's deals per status, the pickups of today and tomorrow, notifications and requests. */
    private Backend.Reply counters(Backend.Call call) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        LocalDate today = LocalDate.now();
        for (JsonObject deal : deals) {
            if (!visibleTo(deal, call.userId)) {
                continue;
            }
            String status = deal.get("ds").getAsString();
            counts.merge(status, 1, Integer::sum);
            if ("in-progress".equals(status)) {
                LocalDate pickup = java.time.Instant.ofEpochMilli(deal.get("spd").getAsLong())
                        .atZone(ZoneId.systemDefault()).toLocalDate();
                if (pickup.equals(today)) {
                    counts.merge("today", 1, Integer::sum);
                } else if (pickup.equals(today.plusDays(1))) {
                    counts.merge("tomorrow", 1, Integer::sum);
                }
            }
        }
        counts.putAll(backend.lists.counters(call.userId));
        JsonArray items = new JsonArray();
        counts.forEach((status, count) -> items.add(obj("s", status, "c", count)));
        return ok(obj("d", items, "c", items.size(), "hm", false));
    }

    /** A dealer takes an available deal: it becomes his, in progress. */
    private Backend.Reply assign(Backend.Call call) {
        if (!"dealer".equals(role(call.userId))) {
            return error(403, "Only a dealer can accept a deal");
        }
        JsonObject deal = visibleDeal(call, Integer.parseInt(call.pathArgs.get(0)));
        if (deal == null) {
            return error(404, "No such deal");
        }
        String status = deal.get("ds").getAsString();
        if ("locked".equals(status)) {
            return ok(obj("s", false, "msg", "This deal is locked"));
        }
        if (!"available".equals(status)) {
            return ok(obj("s", false, "em", "This deal is no longer available"));
        }
        deal.addProperty("_dealerId", call.userId);
        deal.addProperty("dn", backend.userById(call.userId).get("name").getAsString());
        deal.addProperty("ds", "in-progress");
        deal.addProperty("rsda", true);
        return ok(obj("s", true));
    }

    private static void invoiceStatus(JsonObject deal, int status) {
        if (!deal.has("iinfo")) {
            deal.add("iinfo", new JsonObject());
        }
        deal.getAsJsonObject("iinfo").addProperty("is", status);
    }

    interface Change {
        void apply(JsonObject deal);
    }

    /** An action on the deal named in the body ("di" or "dealId"); answers whether it was made. */
    private Backend.Reply act(Backend.Call call, Change change) {
        JsonObject body = call.json != null && call.json.isJsonObject() ? call.json.getAsJsonObject() : new JsonObject();
        int dealId = body.has("di") ? body.get("di").getAsInt() : body.has("dealId") ? body.get("dealId").getAsInt() : 0;
        JsonObject deal = visibleDeal(call, dealId);
        if (deal == null) {
            return error(404, "No such deal");
        }
        change.apply(deal);
        return ok(obj("s", true));
    }
}
