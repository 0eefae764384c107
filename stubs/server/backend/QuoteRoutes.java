// Part of the backend stand-in (see Backend): the requote of a deal. The quote server hands out
// the calculator of the deal's product line (pages, questions, options and the rules that pick the
// pages) and prices the answers sent back for a deal of DealRoutes (its product line "pl", base
// price "qp" and product "cald"); the priced requote is recorded on the deal as its latest quote.
// Seeded from stubs/data/quote.json: the calculators by product line (CalculatorResponse keys) and
// each variation's effect on the price in percent of the base (negative: adds).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Backend.error;
import static backend.Backend.obj;
import static backend.Backend.ok;

public class QuoteRoutes {

    private final Backend backend;
    private final JsonObject data = Backend.load("quote.json");
    private final List<JsonObject> requotes = Collections.synchronizedList(new ArrayList<>());

    QuoteRoutes(Backend backend) {
        this.backend = backend;
    }

    void register() {
        // The requote screen fetches the calculator with a client of its own: it sends the user's
        // token (X-USER-AUTH) but no app token.
        backend.browserPaths.add("/quote-v3/calculator");
        backend.route("GET", "/quote-v3/calculator", true, this::calculator);
        backend.route("POST", "/quote-v3/summary", true, this::summary);
    }

    /** The requotes priced for the deal, oldest first. */
    public List<JsonObject> requotes(int dealId) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (requotes) {
            for (JsonObject quote : requotes) {
                if (quote.get("di").getAsInt() == dealId) {
                    found.add(quote);
                }
            }
        }
        return found;
    }

    /** A requote recorded on a deal, by its quote id ("qi"), or null. */
    JsonObject quote(String quoteId) {
        synchronized (requotes) {
            for (JsonObject quote : requotes) {
                if (quote.get("qi").getAsString().equals(quoteId)) {
                    return quote;
                }
            }
        }
        return null;
    }

    /** The user's deal of DealRoutes with a product line, or null. */
    private JsonObject deal(Backend.Call call, String dealId) {
        JsonObject deal = backend.deals.visibleDeal(call, DealRoutes.intParam(dealId));
        return deal != null && deal.has("pl") ? deal : null;
    }

    /** The calculator of the deal's product line, for the deal's product. */
    private Backend.Reply calculator(Backend.Call call) {
        JsonObject deal = deal(call, call.param("di"));
        if (deal == null) {
            return error(404, "No such deal");
        }
        JsonObject calculators = data.getAsJsonObject("calculators");
        String productLine = deal.get("pl").getAsString();
        if (!calculators.has(productLine)) {
            return error(404, "No calculator for this product");
        }
        JsonObject calculator = calculators.getAsJsonObject(productLine).deepCopy();
        calculator.addProperty("plid", deal.get("pl").getAsInt());
        if (deal.has("cald")) {
            calculator.addProperty("pid", deal.getAsJsonObject("cald").get("pid").getAsInt());
            calculator.addProperty("bid", deal.getAsJsonObject("cald").get("bid").getAsInt());
        }
        return ok(calculator);
    }

    /**
     * Prices the answers: the deal's base price less each chosen variation's percentage (parts
     * "plc" and extra parameters "exp"), never below the minimum percentage of the base.
     */
    private Backend.Reply summary(Backend.Call call) {
        JsonObject request = call.json == null ? null : call.json.getAsJsonObject();
        if (request == null || !request.has("di")) {
            return error(400, "No deal given");
        }
        JsonObject deal = deal(call, request.get("di").getAsString());
        if (deal == null) {
            return error(404, "No such deal");
        }
        List<String> chosen = new ArrayList<>();
        for (String key : new String[]{"plc", "exp"}) {
            if (request.has(key) && request.get(key).isJsonArray()) {
                for (JsonElement part : request.getAsJsonArray(key)) {
                    JsonObject p = part.getAsJsonObject();
                    if (p.has("pvr") && p.get("pvr").isJsonArray()) {
                        for (JsonElement variation : p.getAsJsonArray("pvr")) {
                            chosen.add(variation.getAsString());
                        }
                    }
                }
            }
        }
        if (chosen.isEmpty()) {
            return error(400, "The calculator has no answers");
        }
        JsonObject deductions = data.getAsJsonObject("deductions");
        int percent = 0;
        for (String variation : chosen) {
            if (deductions.has(variation)) {
                percent += deductions.get(variation).getAsInt();
            }
        }
        double base = deal.get("qp").getAsDouble();
        double minimum = base * data.get("minimumPercent").getAsInt() / 100;
        double total = Math.max(minimum, Math.round(base * (100 - percent) / 100));
        String id = "RQ" + (1000 + requotes.size() + 1);
        JsonArray answers = new JsonArray();
        chosen.forEach(answers::add);
        JsonObject quote = obj("i", id, "qi", request.has("cid") ? request.get("cid").getAsString() + "-" + id : id,
                "di", request.get("di").getAsInt(), "uid", call.userId, "q", total, "op", base, "mpp", base,
                "rs", 1, "amr", 1, "answers", answers, "qd", System.currentTimeMillis(),
                "df", conditions(data.getAsJsonObject("calculators").getAsJsonObject(deal.get("pl").getAsString()), chosen));
        requotes.add(quote);
        record(deal, quote, call.userId);
        return ok(quote);
    }

    /** The requote becomes the deal's latest quote, and the deal waits on the submitted requote. */
    private void record(JsonObject deal, JsonObject quote, int userId) {
        if (!deal.has("_quotes")) {
            deal.add("_quotes", new JsonArray());
        }
        deal.getAsJsonArray("_quotes").add(quote.get("qi").getAsString());
        deal.addProperty("ds", "requote_response_submitted");
        deal.addProperty("rqf", 1);
        if (!deal.has("red")) {
            deal.add("red", obj("rpdt", new JsonArray()));
        }
        deal.getAsJsonObject("red").getAsJsonArray("rpdt").add(obj("l", "Requote", "a", quote.get("q").getAsDouble(),
                "dt", quote.get("qd").getAsLong(), "ro", backend.userById(userId).get("name").getAsString()));
    }

    /** The chosen options by page of the calculator, as a quote's checked levels ("df"). */
    private static JsonArray conditions(JsonObject calculator, List<String> chosen) {
        JsonArray categories = new JsonArray();
        for (JsonElement page : calculator.getAsJsonArray("plc")) {
            JsonArray levels = new JsonArray();
            for (JsonElement question : page.getAsJsonObject().getAsJsonArray("plp")) {
                for (JsonElement option : question.getAsJsonObject().getAsJsonArray("pvr")) {
                    if (chosen.contains(option.getAsJsonObject().get("id").getAsString())) {
                        levels.add(obj("ll", question.getAsJsonObject().get("pl").getAsString(), "fv", option.getAsJsonObject().get("vl").getAsString()));
                    }
                }
            }
            if (levels.size() > 0) {
                categories.add(obj("dfc", page.getAsJsonObject().get("cn").getAsString(), "d", levels));
            }
        }
        return categories;
    }
}
