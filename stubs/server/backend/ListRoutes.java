// Part of the backend stand-in (see Backend): the landing's lists other than deals, partners,
// transactions and agents: escalations, customer-number requests, help media, performance,
// ratings, notifications and the daily feedback targets. Seeded from stubs/data/lists.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.Backend.error;
import static backend.Backend.obj;
import static backend.Backend.ok;

public class ListRoutes {

    /** Keys of the seed records that are the stand-in's own, not the app's. */
    private static final String[] OWN_KEYS = {"markedBy", "resolver", "resolution", "approver", "resolved",
            "user", "details", "readBy", "feedback"};

    private final Backend backend;
    final JsonObject lists;

    ListRoutes(Backend backend) {
        this.backend = backend;
        this.lists = Backend.load("lists.json");
        register();
    }

    private void register() {
        backend.route("GET", "/escalation/list", true, this::escalations);
        backend.route("POST", "/escalation/filter", true, call -> {
            JsonArray statuses = new JsonArray();
            if (call.json != null && "status".equals(string(call.json.getAsJsonObject(), "fn"))) {
                for (JsonElement s : lists.getAsJsonArray("escalationStatuses")) {
                    statuses.add(obj("n", s.getAsString()));
                }
            }
            return ok(obj("d", statuses, "c", statuses.size(), "hm", false));
        });
        backend.route("GET", "/escalation/resolve-action-list", true, call -> {
            JsonObject escalation = find("escalations", "ei", intParam(call, "id"));
            if (escalation == null) {
                return error(409, "No such escalation");
            }
            JsonArray actions = lists.getAsJsonArray("resolveActions");
            return ok(obj("d", actions.deepCopy(), "c", actions.size(), "hm", false));
        });
        backend.route("POST", "/escalation/resolve", true, this::resolveEscalation);
        backend.route("POST", "/escalation/mark-priority", true, this::markPriority);

        backend.route("GET", "/request-number/to-be-resolve", true, call -> leadRequests(call, false));
        backend.route("GET", "/request-number/resolved", true, call -> leadRequests(call, true));
        backend.route("POST", "/request-number/request-approval", true, this::approveLeadRequest);

        backend.route("GET", "/media/list", true, this::media);
        backend.route("POST", "/media/sync", true, call -> {
            synchronized (lists) {
                for (JsonElement m : lists.getAsJsonArray("media")) {
                    if (!readBy(m.getAsJsonObject()).contains(new JsonPrimitive(call.userId))) {
                        readBy(m.getAsJsonObject()).add(call.userId);
                    }
                }
            }
            return ok(obj("s", true));
        });

        backend.route("GET", "/performance/list", true, call -> {
            List<JsonObject> rows = filter("performance", p -> p.get("user").getAsInt() == call.userId);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : rows) {
                out.add(performanceRow(row));
            }
            return ok(page(out, call));
        });
        backend.route("GET", "/performance/detail", true, call -> {
            JsonObject row = find("performance", "i", intParam(call, "performance_id"));
            if (row == null || row.get("user").getAsInt() != call.userId) {
                return error(409, "No such performance");
            }
            List<JsonObject> details = new ArrayList<>();
            for (JsonElement d : row.getAsJsonArray("details")) {
                details.add(d.getAsJsonObject());
            }
            return ok(page(details, call));
        });
        backend.route("GET", "/performance/user", true, this::userPerformance);

        backend.route("GET", "/rating/list", true, call -> ok(page(
                filter("ratings", r -> r.get("user").getAsInt() == call.userId), call)));
        backend.route("GET", "/notification/list", true, call -> {
            List<JsonObject> mine = filter("notifications", n -> n.get("user").getAsInt() == call.userId);
            mine.sort((a, b) -> Long.compare(b.get("cd").getAsLong(), a.get("cd").getAsLong()));
            return ok(page(mine, call));
        });

        backend.route("GET", "/target/list", true, this::targets);
        backend.route("POST", "/target/submit-feedback", true, this::submitFeedback);
    }

    // ---- escalations ----

    /**
     * The user's escalations of one list (tag): marked by the user, to be resolved by the user
     * (pending), resolved ones the user marked or resolved, or all of them; narrowed by status and
     * service number.
     */
    private Backend.Reply escalations(Backend.Call call) {
        String tag = call.param("tag");
        String status = call.param("status");
        String serviceNo = call.param("serviceNo");
        int user = call.userId;
        Predicate<JsonObject> inList;
        if ("marked_by_me".equals(tag)) {
            inList = e -> e.get("markedBy").getAsInt() == user;
        } else if ("to_be_resolve".equals(tag)) {
            inList = e -> e.get("resolver").getAsInt() == user && "pending".equals(e.get("s").getAsString());
        } else if ("resolved".equals(tag)) {
            inList = e -> (e.get("resolver").getAsInt() == user || e.get("markedBy").getAsInt() == user)
                    && "resolved".equals(e.get("s").getAsString());
        } else if ("all".equals(tag) && "srrm".equals(role(user))) {
            inList = e -> true;
        } else {
            return error(409, "Unknown escalation list");
        }
        List<JsonObject> found = filter("escalations", e -> inList.test(e)
                && (status == null || status.equalsIgnoreCase(e.get("s").getAsString()))
                && (serviceNo == null || e.get("sn").getAsString().contains(serviceNo)));
        return ok(page(found, call));
    }

    private Backend.Reply resolveEscalation(Backend.Call call) {
        JsonObject body = call.json.getAsJsonObject();
        synchronized (lists) {
            JsonObject escalation = find("escalations", "ei", body.get("ei").getAsInt());
            if (escalation == null || escalation.get("resolver").getAsInt() != call.userId) {
                return error(409, "This escalation is not yours to resolve");
            }
            if (!"pending".equals(escalation.get("s").getAsString())) {
                return error(409, "This escalation is already resolved");
            }
            JsonObject action = find("resolveActions", "i", body.has("ai") ? body.get("ai").getAsInt() : -1);
            String remark = string(body, "r");
            if (action == null || remark == null || remark.trim().isEmpty()) {
                return error(409, "An action and a remark are needed");
            }
            if (escalation.get("vt").getAsInt() == 1 && (!body.has("am") || body.get("am").getAsDouble() <= 0)) {
                return error(409, "A pricing escalation needs an amount");
            }
            escalation.addProperty("s", "resolved");
            escalation.addProperty("resolution", action.get("n").getAsString());
            escalation.addProperty("r", remark);
            if (body.has("am") && escalation.get("vt").getAsInt() == 1) {
                escalation.addProperty("amt", body.get("am").getAsDouble());
            }
        }
        return ok(obj("s", true));
    }

    /** Only who marked a pending escalation may raise it to high priority. */
    private Backend.Reply markPriority(Backend.Call call) {
        int id = call.json.getAsJsonObject().get("i").getAsInt();
        synchronized (lists) {
            JsonObject escalation = find("escalations", "ei", id);
            if (escalation == null || escalation.get("markedBy").getAsInt() != call.userId) {
                return error(409, "This escalation was not marked by you");
            }
            if (!"pending".equals(escalation.get("s").getAsString())) {
                return error(409, "This escalation is already resolved");
            }
            escalation.addProperty("p", 2);
        }
        return ok(obj("s", true));
    }

    /** The drawer's counters of the user's notifications and of the requests he is to resolve. */
    public Map<String, Integer> counters(int userId) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        counts.put("notification", filter("notifications", n -> n.get("user").getAsInt() == userId).size());
        counts.put("lead_request", filter("leadRequests", r -> r.get("approver").getAsInt() == userId
                && !r.get("resolved").getAsBoolean()).size());
        return counts;
    }

    // ---- customer-number requests ----

    private Backend.Reply leadRequests(Backend.Call call, boolean resolved) {
        String serviceNo = call.param("serviceNo");
        List<JsonObject> found = filter("leadRequests", r -> r.get("approver").getAsInt() == call.userId
                && r.get("resolved").getAsBoolean() == resolved
                && (serviceNo == null || r.get("sn").getAsString().contains(serviceNo)));
        return ok(page(found, call));
    }

    /** t: 1 approves, 0 rejects; a remark is needed. */
    private Backend.Reply approveLeadRequest(Backend.Call call) {
        JsonObject body = call.json.getAsJsonObject();
        int action = body.has("t") ? body.get("t").getAsInt() : -1;
        String remark = string(body, "r");
        if ((action != 0 && action != 1) || remark == null || remark.trim().isEmpty()) {
            return error(409, "Choose approve or reject and give a remark");
        }
        synchronized (lists) {
            JsonObject request = find("leadRequests", "i", body.get("id").getAsInt());
            if (request == null || request.get("approver").getAsInt() != call.userId) {
                return error(409, "This request is not yours to resolve");
            }
            if (request.get("resolved").getAsBoolean()) {
                return error(409, "This request is already resolved");
            }
            request.addProperty("resolved", true);
            request.addProperty("ra", action == 1 ? "Approved" : "Rejected");
            request.addProperty("r", remark);
        }
        return ok(obj("s", true));
    }

    // ---- help media ----

    /** page is the offset of the first item, size the page size; read tells the user's own state. */
    private Backend.Reply media(Backend.Call call) {
        int offset = intParam(call, "page");
        int size = intParam(call, "size");
        List<JsonObject> out = new ArrayList<>();
        synchronized (lists) {
            for (JsonElement m : lists.getAsJsonArray("media")) {
                JsonObject item = copy(m.getAsJsonObject());
                item.addProperty("read", readBy(m.getAsJsonObject()).contains(new JsonPrimitive(call.userId)));
                out.add(item);
            }
        }
        return ok(slice(out, offset, size));
    }

    private JsonArray readBy(JsonObject media) {
        if (!media.has("readBy")) {
            media.add("readBy", new JsonArray());
        }
        return media.getAsJsonArray("readBy");
    }

    // ---- performance ----

    /** A performance row with its totals summed from its partners' details. */
    private JsonObject performanceRow(JsonObject row) {
        int total = 0, completed = 0, failed = 0, inProgress = 0;
        for (JsonElement d : row.getAsJsonArray("details")) {
            JsonObject detail = d.getAsJsonObject();
            total += detail.get("tl").getAsInt();
            completed += detail.get("cl").getAsInt();
            failed += detail.get("fl").getAsInt();
            inProgress += detail.get("ipl").getAsInt();
        }
        float completion = total == 0 ? 0f : Math.round(completed * 1000f / total) / 10f;
        return obj("i", row.get("i").getAsInt(), "t", row.get("t").getAsString(), "tl", total, "cl", completed,
                "fl", failed, "ipl", inProgress, "cp", completion);
    }

    /** The user's weeks and months, with the shares of each count in the total as fractions. */
    private Backend.Reply userPerformance(Backend.Call call) {
        JsonObject mine = find("userPerformance", "user", call.userId);
        JsonArray weeks = new JsonArray();
        JsonArray months = new JsonArray();
        if (mine != null) {
            for (JsonElement w : mine.getAsJsonArray("weeks")) {
                weeks.add(counts(w.getAsJsonObject()));
            }
            for (JsonElement m : mine.getAsJsonArray("months")) {
                JsonObject month = counts(m.getAsJsonObject());
                month.addProperty("m", m.getAsJsonObject().get("m").getAsString());
                months.add(month);
            }
        }
        return ok(obj("wp", weeks, "mp", months));
    }

    private static JsonObject counts(JsonObject c) {
        int total = c.get("tc").getAsInt();
        JsonObject out = new JsonObject();
        for (String key : new String[]{"tc", "ic", "ec", "rc", "cc", "fc"}) {
            out.addProperty(key, String.valueOf(c.get(key).getAsInt()));
        }
        out.addProperty("ep", share(c.get("ec").getAsInt(), total));
        out.addProperty("cp", share(c.get("cc").getAsInt(), total));
        out.addProperty("fp", share(c.get("fc").getAsInt(), total));
        out.addProperty("rp", share(c.get("rc").getAsInt(), total));
        return out;
    }

    private static String share(int count, int total) {
        return total == 0 ? "0" : String.valueOf(count / (float) total);
    }

    // ---- daily feedback ----

    /** The user's deals still waiting for feedback, by slot, with the reasons and slots to reschedule. */
    private Backend.Reply targets(Backend.Call call) {
        JsonArray slots = new JsonArray();
        synchronized (lists) {
            for (JsonElement s : lists.getAsJsonArray("feedbackSlots")) {
                JsonObject slot = s.getAsJsonObject();
                JsonArray deals = new JsonArray();
                for (JsonObject target : filter("targets", t -> t.get("user").getAsInt() == call.userId
                        && !t.has("feedback") && t.get("si").getAsInt() == slot.get("i").getAsInt())) {
                    deals.add(obj("di", target.get("di").getAsInt(), "dn", target.get("dn").getAsString(),
                            "l", target.get("l").getAsString(), "sn", target.get("sn").getAsString()));
                }
                if (deals.size() > 0) {
                    slots.add(obj("st", slot.get("l").getAsString(), "si", slot.get("i").getAsInt(), "dt", deals));
                }
            }
        }
        return ok(obj("d", slots, "c", slots.size(), "hm", false,
                "rdt", lists.getAsJsonArray("feedbackReasons").deepCopy(),
                "sdt", lists.getAsJsonArray("feedbackSlots").deepCopy()));
    }

    /** Whether the user has today's targets without feedback (the deal lists answer 412 till then). */
    public boolean feedbackDue(int userId) {
        return !filter("targets", t -> t.get("user").getAsInt() == userId && !t.has("feedback")).isEmpty();
    }

    /**
     * Every deal waiting for the user's feedback needs an action: 1 accepts it, 2 reschedules it
     * with a reason, a slot and a date.
     */
    private Backend.Reply submitFeedback(Backend.Call call) {
        JsonArray items = call.json.getAsJsonObject().getAsJsonArray("dt");
        synchronized (lists) {
            List<JsonObject> pending = filter("targets", t -> t.get("user").getAsInt() == call.userId && !t.has("feedback"));
            for (JsonObject target : pending) {
                JsonObject item = null;
                for (JsonElement e : items) {
                    if (e.getAsJsonObject().get("di").getAsInt() == target.get("di").getAsInt()) {
                        item = e.getAsJsonObject();
                    }
                }
                int action = item == null || !item.has("a") ? -1 : item.get("a").getAsInt();
                if (action != 1 && action != 2) {
                    return error(409, "Give feedback on deal " + target.get("sn").getAsString());
                }
                if (action == 2 && (find("feedbackReasons", "i", item.has("ri") ? item.get("ri").getAsInt() : -1) == null
                        || find("feedbackSlots", "i", item.has("si") ? item.get("si").getAsInt() : -1) == null
                        || string(item, "rdt") == null)) {
                    return error(409, "A reschedule needs a reason, a slot and a date");
                }
            }
            for (JsonObject target : pending) {
                for (JsonElement e : items) {
                    if (e.getAsJsonObject().get("di").getAsInt() == target.get("di").getAsInt()) {
                        target.add("feedback", e.deepCopy());
                    }
                }
            }
        }
        return ok(obj("s", true));
    }

    // ---- helpers ----

    private String role(int userId) {
        JsonObject user = backend.userById(userId);
        return user == null ? null : user.get("role").getAsString();
    }

    private List<JsonObject> filter(String list, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (lists) {
            for (JsonElement e : lists.getAsJsonArray(list)) {
                if (test.test(e.getAsJsonObject())) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** The record of a list whose key has this value, as the stand-in holds it now; or null. */
    public JsonObject find(String list, String key, int id) {
        synchronized (lists) {
            for (JsonElement e : lists.getAsJsonArray(list)) {
                if (e.getAsJsonObject().get(key).getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** One page by the offset and pageSize parameters. */
    private static JsonObject page(List<JsonObject> items, Backend.Call call) {
        return slice(items, intParam(call, "offset"), intParam(call, "pageSize"));
    }

    private static JsonObject slice(List<JsonObject> items, int offset, int size) {
        JsonArray d = new JsonArray();
        int end = size <= 0 ? items.size() : Math.min(items.size(), offset + size);
        for (int i = Math.max(offset, 0); i < end; i++) {
            d.add(copy(items.get(i)));
        }
        return obj("d", d, "c", d.size(), "hm", end < items.size());
    }

    /** A record as the app sees it: without the stand-in's own keys. */
    private static JsonObject copy(JsonObject record) {
        JsonObject out = record.deepCopy();
        for (String key : OWN_KEYS) {
            out.remove(key);
        }
        return out;
    }

    private static int intParam(Backend.Call call, String name) {
        String value = call.param(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
