// Part of the backend stand-in (see Backend): the deal lists of the landing's sections, one page
// at a time with the filters of the deal filter screen, the options of that screen, the sync of
// the locked deals, and a partner's open deals for its manager's bulk accept. The deals are
// DealRoutes'; stubs/data/deal-list.json holds the filter options and more deals (in DealResponse's
// JSON form), which DealRoutes loads too.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.Backend.obj;
import static backend.Backend.ok;

class DealListRoutes {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Backend backend;
    final JsonObject data;

    DealListRoutes(Backend backend) {
        this.backend = backend;
        this.data = Backend.load("deal-list.json");
    }

    void register() {
        backend.route("GET", "/deals/list", true, this::list);
        backend.route("GET", "/deals/filter", true, call -> ok(filters()));
        backend.route("POST", "/deals/sync", true, this::sync);
        backend.route("GET", "/v1/deals-list", true, this::dealerDeals);
    }

    /** TODAY and TOMORROW are the in-progress deals whose pickup falls on that day. */
    private static boolean inSection(JsonObject deal, String section) {
        String status = deal.get("ds").getAsString();
        if (section.equals("today") || section.equals("tomorrow")) {
            LocalDate day = Instant.ofEpochMilli(deal.get("spd").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
            LocalDate wanted = LocalDate.now().plusDays(section.equals("today") ? 0 : 1);
            return status.equals("in-progress") && day.equals(wanted);
        }
        return status.equalsIgnoreCase(section);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean contains(String value, String part) {
        return value.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /** Whether the deal passes every filter the request carries (a filter left out passes all). */
    private static boolean matches(JsonObject deal, Backend.Call call) {
        JsonObject address = deal.getAsJsonObject("ad");
        String v;
        if ((v = call.param("city")) != null && !text(address, "c").equalsIgnoreCase(v)) return false;
        if ((v = call.param("category")) != null && !text(deal, "dcg").equalsIgnoreCase(v)) return false;
        if ((v = call.param("service_no")) != null && !contains(text(deal, "sn"), v)) return false;
        if ((v = call.param("dealer_name")) != null && !contains(text(deal, "dn"), v)) return false;
        if ((v = call.param("brand")) != null && !contains(text(deal, "dc"), v)) return false;
        if ((v = call.param("mobile")) != null && !text(deal, "um").equals(v)) return false;
        if ((v = call.param("pincode")) != null && !text(address, "pc").equals(v)) return false;
        if ((v = call.param("imei")) != null && !text(deal, "imei2").endsWith(v)) return false;
        if ((v = call.param("slotId")) != null) {
            boolean found = false;
            if (deal.has("sdt")) {
                for (JsonElement slot : deal.getAsJsonArray("sdt")) {
                    found |= slot.getAsJsonObject().get("i").getAsString().equals(v);
                }
            }
            if (!found) return false;
        }
        if ((v = call.param("agentAssigned")) != null && !v.equals("2")) {
            boolean assigned = deal.has("ai") && deal.get("ai").getAsInt() > 0;
            if (assigned != v.equals("1")) return false;
        }
        long created = deal.get("dca").getAsLong();
        // The dates are the first moments of the chosen days; the end day counts whole.
        if ((v = call.param("date_from")) != null && created < Long.parseLong(v)) return false;
        if ((v = call.param("date_to")) != null && created >= Long.parseLong(v) + DAY) return false;
        return true;
    }

    private Backend.Reply list(Backend.Call call) {
        if (backend.lists.feedbackDue(call.userId)) {
            return Backend.error(412, "Give the feedback on today's deals first");
        }
        String section = call.param("status") == null ? "available" : call.param("status");
        List<JsonObject> found = new ArrayList<>();
        synchronized (backend.deals.deals) {
            for (JsonObject deal : backend.deals.deals) {
                if (backend.deals.visibleTo(deal, call.userId) && inSection(deal, section) && matches(deal, call)) {
                    found.add(deal);
                }
            }
        }
        // Order 1 is oldest first, 2 newest first; without one the seed's order stands.
        if ("1".equals(call.param("date_order_by"))) {
            found.sort(Comparator.comparingLong(d -> d.get("dca").getAsLong()));
        } else if ("2".equals(call.param("date_order_by"))) {
            found.sort(Comparator.comparingLong((JsonObject d) -> d.get("dca").getAsLong()).reversed());
        }
        return page(found, call);
    }

    /** A partner's open deals (dealer_id): the ones its manager may accept for it in bulk. */
    private Backend.Reply dealerDeals(Backend.Call call) {
        int dealerId = DealRoutes.intParam(call.param("dealer_id"));
        List<JsonObject> found = new ArrayList<>();
        synchronized (backend.deals.deals) {
            for (JsonObject deal : backend.deals.deals) {
                if (deal.has("_partnerId") && deal.get("_partnerId").getAsInt() == dealerId
                        && "open".equals(deal.get("ds").getAsString()) && backend.deals.visibleTo(deal, call.userId)) {
                    found.add(deal);
                }
            }
        }
        return page(found, call);
    }

    private static Backend.Reply page(List<JsonObject> found, Backend.Call call) {
        int offset = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
        int size = call.param("pageSize") == null ? 10 : Integer.parseInt(call.param("pageSize"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + size); i++) {
            page.add(found.get(i).deepCopy());
        }
        return ok(obj("d", page, "c", page.size(), "hm", offset + page.size() < found.size()));
    }

    /** The options of the filter screen: categories, cities and pickup slots. */
    private JsonObject filters() {
        JsonObject filters = data.getAsJsonObject("filters");
        JsonArray categories = new JsonArray();
        for (JsonElement c : filters.getAsJsonArray("categories")) {
            categories.add(obj("n", c.getAsString()));
        }
        JsonArray cities = new JsonArray();
        for (JsonElement c : filters.getAsJsonArray("cities")) {
            cities.add(obj("n", c.getAsString()));
        }
        return obj("d", categories, "c", categories.size(), "hm", false, "cl", cities, "sl", filters.getAsJsonArray("slots").deepCopy());
    }

    /** The dealer's locked deals are taken up: they move on to in progress. */
    private Backend.Reply sync(Backend.Call call) {
        int synced = 0;
        synchronized (backend.deals.deals) {
            for (JsonObject deal : backend.deals.deals) {
                if (deal.get("ds").getAsString().equals("locked") && backend.deals.visibleTo(deal, call.userId)) {
                    deal.addProperty("ds", "in-progress");
                    synced++;
                }
            }
        }
        return ok(obj("s", synced > 0, "msg", synced > 0 ? synced + " locked deals synced" : "No locked deals to sync"));
    }
}
