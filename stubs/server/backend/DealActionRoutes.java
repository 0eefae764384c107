// Part of the backend stand-in (see Backend): the actions of the deal screen on the deals of
// DealRoutes: assigning and reassigning an agent or a dealer, escalating a deal (the escalation
// joins ListRoutes' escalations), comparing two of a deal's quotes, a requote's status, the
// purchase receipt, the call feedback, and the reschedule of a pickup. Seed data:
// stubs/data/deal-actions.json (its deals join the store; dealers, reasons, actions, slots, quotes).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import static backend.Backend.error;
import static backend.Backend.obj;
import static backend.Backend.ok;

class DealActionRoutes {

    private static final long DAY = 24 * 3600 * 1000L;

    private final Backend backend;
    private final DealRoutes deals;
    private final JsonObject data;

    DealActionRoutes(Backend backend) {
        this.backend = backend;
        this.deals = backend.deals;
        this.data = Backend.load("deal-actions.json");
        long today = LocalDate.now().atTime(11, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // A quote's "qd" in the seed counts days from two days ago (0: two days ago, 1: yesterday).
        for (String id : data.getAsJsonObject("quotes").keySet()) {
            JsonObject quote = data.getAsJsonObject("quotes").getAsJsonObject(id);
            quote.addProperty("qd", today - (2 - quote.get("qd").getAsLong()) * DAY);
        }
        for (JsonElement e : data.getAsJsonArray("deals")) {
            JsonObject deal = e.getAsJsonObject().deepCopy();
            long pickup = today + deal.get("_pickupInDays").getAsLong() * DAY;
            deal.addProperty("spd", pickup);
            deal.addProperty("opd", pickup);
            deal.addProperty("ispd", pickup);
            deal.addProperty("dca", pickup - 2 * DAY);
            if (deal.has("qh")) {
                for (JsonElement h : deal.getAsJsonArray("qh")) {
                    JsonObject row = h.getAsJsonObject();
                    row.addProperty("qd", quote(row.get("i").getAsString()).get("qd").getAsLong());
                }
            }
            if (deal.has("red")) {
                for (JsonElement p : deal.getAsJsonObject("red").getAsJsonArray("rpdt")) {
                    p.getAsJsonObject().addProperty("dt", today - DAY);
                }
            }
            deals.deals.add(deal);
        }
    }

    void register() {
        backend.route("POST", "/deals/assign-agent", true, call -> assignAgent(call, false));
        backend.route("POST", "/deals/reassign-agent", true, call -> assignAgent(call, true));
        backend.route("GET", "/dealer/list", true, this::dealerList);
        backend.route("POST", "/deals/assign-dealer", true, call -> assignDealer(call, false));
        backend.route("POST", "/v1/reassign-dealer", true, call -> assignDealer(call, true));
        backend.route("GET", "/escalation/action-list", true, call -> {
            JsonObject deal = deals.visibleDeal(call, DealRoutes.intParam(call.param("id")));
            return deal == null ? error(404, "No such deal") : ok(collection(data.getAsJsonArray("escalationActions")));
        });
        backend.route("GET", "/escalation/refundtype-list", true, call -> ok(collection(data.getAsJsonArray("refundTypes"))));
        backend.route("POST", "/escalation", true, this::escalate);
        backend.route("POST", "/deals/compare", true, this::compare);
        backend.route("POST", "/quote/requote-status", true, this::requoteStatus);
        backend.route("GET", "/purchase-receipt/index", true, this::receipt);
        backend.route("GET", "/call/feedback-info", true, call -> ok(collection(data.getAsJsonArray("callFeedback"))));
        backend.route("POST", "/call/feedback-submit", true, this::callFeedback);
        backend.route("GET", "/deals/pickup/slot", true, this::pickupSlots);
        backend.route("GET", "/deals/reason-schedule", true, call -> ok(collection(data.getAsJsonArray("scheduleReasons"))));
        backend.route("POST", "/deals/status-v3", true, this::reschedule);
    }

    private static JsonObject collection(JsonArray items) {
        return obj("d", items.deepCopy(), "c", items.size(), "hm", false);
    }

    private static JsonObject body(Backend.Call call) {
        return call.json != null && call.json.isJsonObject() ? call.json.getAsJsonObject() : new JsonObject();
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static String textOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    /** A seeded quote, or a requote the quote server recorded on a deal. */
    private JsonObject quote(String id) {
        return data.getAsJsonObject("quotes").has(id) ? data.getAsJsonObject("quotes").getAsJsonObject(id) : backend.quotes.quote(id);
    }

    // ---- agents ----

    /** The agents of a dealer: those of the agents' seed that work for him. */
    private JsonObject agentOf(int dealerId, int agentId) {
        for (JsonElement e : backend.data.getAsJsonArray("agents")) {
            JsonObject agent = e.getAsJsonObject();
            if (agent.get("dealerId").getAsInt() == dealerId && agent.get("i").getAsInt() == agentId) {
                return agent;
            }
        }
        return null;
    }

    /**
     * The deal's dealer (or a manager) gives the deal to one of the dealer's agents: a first agent
     * when none has it, another one when one has.
     */
    private Backend.Reply assignAgent(Backend.Call call, boolean reassign) {
        JsonObject deal = deals.visibleDeal(call, DealRoutes.intParam(call.param("dealId")));
        if (deal == null || "agent".equals(deals.role(call.userId))) {
            return error(404, "No such deal");
        }
        if (!deal.has("_dealerId")) {
            return ok(obj("s", false, "em", "The deal has no dealer yet"));
        }
        JsonObject agent = agentOf(deal.get("_dealerId").getAsInt(), DealRoutes.intParam(call.param("agentId")));
        if (agent == null) {
            return error(409, "This agent does not work for the deal's dealer");
        }
        boolean hasAgent = deal.has("_agentId");
        if (hasAgent != reassign) {
            return ok(obj("s", false, "em", reassign ? "No agent is assigned to this deal" : "An agent is already assigned to this deal"));
        }
        if (hasAgent && deal.get("_agentId").getAsInt() == agent.get("i").getAsInt()) {
            return ok(obj("s", false, "em", "The deal is already with this agent"));
        }
        deal.addProperty("_agentId", agent.get("i").getAsInt());
        deal.addProperty("ai", agent.get("i").getAsInt());
        deal.addProperty("an", agent.get("fn").getAsString() + " " + agent.get("ln").getAsString());
        return ok(obj("s", true));
    }

    // ---- dealers ----

    /** Every dealer: the dealer accounts and the seed's other dealers, by id and name. */
    private List<JsonObject> dealers() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement u : backend.data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if ("dealer".equals(user.get("role").getAsString())) {
                out.add(obj("id", user.get("id").getAsInt(), "name", user.get("name").getAsString()));
            }
        }
        for (JsonElement d : data.getAsJsonArray("dealers")) {
            out.add(d.getAsJsonObject());
        }
        return out;
    }

    /** The dealers a user can give a deal to: every dealer, and the partners (dealers) he looks after. */
    private List<JsonObject> dealers(int userId) {
        List<JsonObject> out = dealers();
        for (JsonObject partner : backend.partners.partnersOf(userId)) {
            out.add(obj("id", partner.get("id").getAsInt(), "name", partner.get("companyName").getAsString()));
        }
        return out;
    }

    private boolean isManager(int userId) {
        String role = deals.role(userId);
        return "rm".equals(role) || "srrm".equals(role);
    }

    /** The dealers a manager can give the deal to, the deal's own marked, and the reasons to choose from. */
    private Backend.Reply dealerList(Backend.Call call) {
        JsonObject deal = deals.visibleDeal(call, DealRoutes.intParam(call.param("dealId")));
        if (deal == null || !isManager(call.userId)) {
            return error(404, "No such deal");
        }
        int current = deal.has("_dealerId") ? deal.get("_dealerId").getAsInt() : 0;
        JsonArray list = new JsonArray();
        for (JsonObject dealer : dealers(call.userId)) {
            list.add(obj("i", dealer.get("id").getAsInt(), "n", dealer.get("name").getAsString(),
                    "iss", dealer.get("id").getAsInt() == current));
        }
        return ok(obj("dt", list, "ar", data.getAsJsonArray("assignReasons").deepCopy()));
    }

    /**
     * A manager gives a deal no dealer has to a dealer, or moves it to another dealer, at the
     * price he names and for one of the reasons; the deal goes on with that dealer, without an
     * agent.
     */
    private Backend.Reply assignDealer(Backend.Call call, boolean reassign) {
        if (!isManager(call.userId)) {
            return error(403, "Only a manager can assign a dealer");
        }
        JsonObject request = body(call);
        JsonObject deal = deals.visibleDeal(call, intOf(request, "di"));
        if (deal == null) {
            return error(404, "No such deal");
        }
        JsonObject dealer = null;
        for (JsonObject d : dealers(call.userId)) {
            if (d.get("id").getAsInt() == intOf(request, "drd")) {
                dealer = d;
            }
        }
        if (dealer == null) {
            return error(409, "No such dealer");
        }
        boolean reasonKnown = false;
        for (JsonElement r : data.getAsJsonArray("assignReasons")) {
            reasonKnown |= r.getAsString().equals(textOf(request, "ri"));
        }
        if (!reasonKnown || intOf(request, "amt") <= 0) {
            return error(409, "A reason and a price are needed");
        }
        boolean hasDealer = deal.has("_dealerId");
        if (hasDealer != reassign) {
            return ok(obj("s", false, "em", reassign ? "The deal has no dealer to move it from" : "The deal already has a dealer"));
        }
        if (hasDealer && deal.get("_dealerId").getAsInt() == dealer.get("id").getAsInt()) {
            return ok(obj("s", false, "em", "The deal is already with this dealer"));
        }
        deal.addProperty("_dealerId", dealer.get("id").getAsInt());
        deal.addProperty("dn", dealer.get("name").getAsString());
        deal.remove("_agentId");
        deal.remove("ai");
        deal.remove("an");
        deal.addProperty("qp", intOf(request, "amt"));
        deal.addProperty("ds", "in-progress");
        deal.addProperty("rsda", true);
        deal.addProperty("_assignReason", textOf(request, "ri"));
        deal.addProperty("_assignRemark", textOf(request, "r"));
        return ok(obj("s", true));
    }

    // ---- escalation ----

    private static JsonObject named(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("i").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Who resolves an escalation the user marks: a dealer's go to a manager, a manager's to a senior manager. */
    private int resolverFor(int userId) {
        String wanted = "dealer".equals(deals.role(userId)) ? "rm" : "srrm";
        for (JsonElement u : backend.data.getAsJsonArray("users")) {
            if (wanted.equals(u.getAsJsonObject().get("role").getAsString())) {
                return u.getAsJsonObject().get("id").getAsInt();
            }
        }
        return userId;
    }

    /**
     * Escalates a deal with an action (or, for a pricing escalation, a refund type and an amount)
     * and a remark: it joins the escalations, pending, marked by the user.
     */
    private Backend.Reply escalate(Backend.Call call) {
        JsonObject request = body(call);
        JsonObject deal = deals.visibleDeal(call, intOf(request, "di"));
        if (deal == null) {
            return error(404, "No such deal");
        }
        JsonObject action = named(data.getAsJsonArray("escalationActions"), textOf(request, "t"));
        JsonObject refund = named(data.getAsJsonArray("refundTypes"), textOf(request, "t"));
        boolean pricing = refund != null;
        if (action == null && refund == null) {
            return error(409, "Choose an action");
        }
        if (textOf(request, "r").isEmpty()) {
            return error(409, "A remark is needed");
        }
        double price = request.has("p") && !request.get("p").isJsonNull() ? request.get("p").getAsDouble() : 0;
        if (pricing && price <= 0) {
            return error(409, "A pricing escalation needs an amount");
        }
        JsonObject escalation;
        synchronized (backend.lists.lists) {
            int id = 500;
            for (JsonElement e : backend.lists.lists.getAsJsonArray("escalations")) {
                id = Math.max(id, e.getAsJsonObject().get("ei").getAsInt());
            }
            escalation = obj("ei", id + 1, "h", (pricing ? refund : action).get("n").getAsString(),
                    "r", textOf(request, "r"), "sn", deal.get("sn").getAsString(), "di", deal.get("di").getAsInt(),
                    "s", "pending", "p", 3, "vt", pricing ? 1 : 0, "amt", price, "ds", "Pending",
                    "rdt", System.currentTimeMillis(), "pn", deal.has("dn") ? deal.get("dn").getAsString() : "",
                    "markedBy", call.userId, "resolver", resolverFor(call.userId));
            backend.lists.lists.getAsJsonArray("escalations").add(escalation);
        }
        return ok(obj("s", true));
    }

    // ---- quotes ----

    /** The deal's quotes (ids), oldest first; a user sees those of the deals he sees. */
    private List<String> quotesOf(JsonObject deal) {
        List<String> ids = new ArrayList<>();
        if (deal != null && deal.has("_quotes")) {
            for (JsonElement e : deal.getAsJsonArray("_quotes")) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private JsonObject dealOfQuote(Backend.Call call, String quoteId) {
        for (JsonObject deal : deals.deals) {
            if (quotesOf(deal).contains(quoteId) && deals.visibleTo(deal, call.userId)) {
                return deal;
            }
        }
        return null;
    }

    /** Two quotes of one deal side by side: amounts, dates and each checked level's two values. */
    private Backend.Reply compare(Backend.Call call) {
        JsonObject request = body(call);
        String one = textOf(request, "q1");
        String two = textOf(request, "q2");
        JsonObject deal = dealOfQuote(call, one);
        if (deal == null || deal != dealOfQuote(call, two) || one.equals(two)) {
            return error(409, "Choose two quotes of the deal");
        }
        JsonObject first = quote(one);
        JsonObject second = quote(two);
        JsonArray categories = new JsonArray();
        for (JsonElement c : first.getAsJsonArray("df")) {
            String category = c.getAsJsonObject().get("dfc").getAsString();
            JsonArray rows = new JsonArray();
            for (JsonElement l : c.getAsJsonObject().getAsJsonArray("d")) {
                String level = l.getAsJsonObject().get("ll").getAsString();
                rows.add(obj("ll", level, "v1", l.getAsJsonObject().get("fv").getAsString(), "v2", level(second, category, level)));
            }
            categories.add(obj("dfc", category, "d", rows, "c", rows.size(), "hm", false));
        }
        return ok(obj("qa1", first.get("q").getAsDouble(), "qa2", second.get("q").getAsDouble(),
                "d1", first.get("qd").getAsLong(), "d2", second.get("qd").getAsLong(),
                "i1", one, "i2", two, "cr", categories));
    }

    private static String level(JsonObject quote, String category, String level) {
        for (JsonElement c : quote.getAsJsonArray("df")) {
            if (c.getAsJsonObject().get("dfc").getAsString().equals(category)) {
                for (JsonElement l : c.getAsJsonObject().getAsJsonArray("d")) {
                    if (l.getAsJsonObject().get("ll").getAsString().equals(level)) {
                        return l.getAsJsonObject().get("fv").getAsString();
                    }
                }
            }
        }
        return "-";
    }

    /** The deal's latest quote with its checked levels, as the quote screen shows it. */
    private Backend.Reply requoteStatus(Backend.Call call) {
        JsonObject deal = deals.visibleDeal(call, intOf(body(call), "dealId"));
        List<String> ids = quotesOf(deal);
        if (ids.isEmpty()) {
            return error(409, "The deal has no quote");
        }
        JsonObject latest = quote(ids.get(ids.size() - 1)).deepCopy();
        latest.remove("qd");
        for (JsonElement c : latest.getAsJsonArray("df")) {
            JsonObject category = c.getAsJsonObject();
            category.addProperty("c", category.getAsJsonArray("d").size());
            category.addProperty("hm", false);
        }
        return ok(latest);
    }

    // ---- receipt ----

    /** Where the purchase receipt of a completed deal is. */
    private Backend.Reply receipt(Backend.Call call) {
        JsonObject deal = deals.visibleDeal(call, DealRoutes.intParam(call.param("id")));
        if (deal == null || !"complete".equals(deal.get("ds").getAsString())) {
            return error(409, "The deal has no receipt yet");
        }
        return ok(obj("url", "http://market-place." + Backend.DOMAIN + ":" + backend.port()
                + "/documents/receipt-" + deal.get("sn").getAsString() + ".pdf"));
    }

    // ---- call feedback ----

    /** The feedback of the call to the customer: a status and one of its sub-statuses. */
    private Backend.Reply callFeedback(Backend.Call call) {
        JsonObject request = body(call);
        JsonObject deal = deals.visibleDeal(call, intOf(request, "di"));
        if (deal == null) {
            return error(404, "No such deal");
        }
        JsonObject status = null;
        for (JsonElement e : data.getAsJsonArray("callFeedback")) {
            if (e.getAsJsonObject().get("i").getAsInt() == intOf(request, "si")) {
                status = e.getAsJsonObject();
            }
        }
        boolean subStatusKnown = false;
        if (status != null) {
            for (JsonElement e : status.getAsJsonArray("dt")) {
                subStatusKnown |= e.getAsJsonObject().get("i").getAsInt() == intOf(request, "ssi");
            }
        }
        if (!subStatusKnown) {
            return error(409, "Choose a status and a sub-status");
        }
        // A deal waiting for the feedback goes on in progress; others keep their status.
        if ("pending_call_feedback".equals(deal.get("ds").getAsString())) {
            deal.addProperty("ds", "in-progress");
        }
        deal.addProperty("ifpfc", false);
        deal.addProperty("idfr", true);
        deal.addProperty("_callFeedback", intOf(request, "si") + "/" + intOf(request, "ssi"));
        return ok(obj("s", true));
    }

    // ---- reschedule ----

    private static long startOfDay(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The next three days, each with the pickup slots of the seed. */
    private Backend.Reply pickupSlots(Backend.Call call) {
        if (deals.visibleDeal(call, DealRoutes.intParam(call.param("id"))) == null) {
            return error(404, "No such deal");
        }
        JsonArray days = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            JsonArray slots = new JsonArray();
            for (JsonElement s : data.getAsJsonArray("slots")) {
                slots.add(obj("sid", s.getAsJsonObject().get("sid").getAsInt(), "sl", s.getAsJsonObject().get("sl").getAsString()));
            }
            days.add(obj("did", i, "dm", startOfDay(LocalDate.now().plusDays(i)), "ps", slots));
        }
        return ok(obj("pd", days));
    }

    /**
     * A new pickup for an in-progress deal: a day of the next three, one of the slots, a reason
     * and a remark. Other status updates are left to the routes after this one.
     */
    private Backend.Reply reschedule(Backend.Call call) {
        JsonObject request = body(call);
        if (!"in-progress".equals(textOf(request, "s"))) {
            return null;
        }
        JsonObject deal = deals.visibleDeal(call, intOf(request, "id"));
        if (deal == null || !"in-progress".equals(deal.get("ds").getAsString())) {
            return error(404, "No such deal in progress");
        }
        JsonObject slot = null;
        for (JsonElement s : data.getAsJsonArray("slots")) {
            if (s.getAsJsonObject().get("sid").getAsInt() == intOf(request, "si")) {
                slot = s.getAsJsonObject();
            }
        }
        JsonObject reason = null;
        for (JsonElement r : data.getAsJsonArray("scheduleReasons")) {
            if (r.getAsJsonObject().get("i").getAsInt() == intOf(request, "rsr")) {
                reason = r.getAsJsonObject();
            }
        }
        if (slot == null || reason == null || textOf(request, "r").isEmpty() || textOf(request, "spdt").isEmpty()) {
            return error(409, "A day, a slot, a reason and a remark are needed");
        }
        LocalDate day = OffsetDateTime.parse(textOf(request, "spdt")).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate();
        if (!day.isAfter(LocalDate.now()) || day.isAfter(LocalDate.now().plusDays(3))) {
            return error(409, "Choose one of the next three days");
        }
        long pickup = day.atTime(slot.get("h").getAsInt(), 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        deal.addProperty("spd", pickup);
        deal.addProperty("irs", true);
        deal.addProperty("ird", true);
        deal.addProperty("rsr", reason.get("l").getAsString());
        deal.addProperty("rsrmk", textOf(request, "r"));
        return ok(obj("s", true));
    }
}
