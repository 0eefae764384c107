// Part of the backend stand-in (see Backend): the requote of a deal. The quote server hands out
// the calculator of the deal's product line (pages, questions, options and the rules that pick the
// pages) and prices the answers sent back. Seeded from stubs/data/quote.json: the calculators by
// product line (CalculatorResponse keys), the deals that can be requoted with their product and
// base price, and each variation's effect on the price in percent of the base (negative: adds).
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

    private JsonObject deal(String dealId) {
        JsonObject deals = data.getAsJsonObject("deals");
        return dealId != null && deals.has(dealId) ? deals.getAsJsonObject(dealId) : null;
    }

    /** The calculator of the deal's product line, for the deal's product. */
    private Backend.Reply calculator(Backend.Call call) {
        JsonObject deal = deal(call.param("di"));
        if (deal == null) {
            return error(404, "No such deal");
        }
        JsonObject calculators = data.getAsJsonObject("calculators");
        String productLine = deal.get("plid").getAsString();
        if (!calculators.has(productLine)) {
            return error(404, "No calculator for this product");
        }
        JsonObject calculator = calculators.getAsJsonObject(productLine).deepCopy();
        calculator.addProperty("plid", deal.get("plid").getAsInt());
        calculator.addProperty("pid", deal.get("pid").getAsInt());
        calculator.addProperty("bid", deal.get("bid").getAsInt());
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
        JsonObject deal = deal(request.get("di").getAsString());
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
        double base = deal.get("price").getAsDouble();
        double minimum = base * data.get("minimumPercent").getAsInt() / 100;
        double total = Math.max(minimum, Math.round(base * (100 - percent) / 100));
        String id = "RQ" + (1000 + requotes.size() + 1);
        JsonArray answers = new JsonArray();
        chosen.forEach(answers::add);
        JsonObject quote = obj("i", id, "qi", request.has("cid") ? request.get("cid").getAsString() + "-" + id : id,
                "di", request.get("di").getAsInt(), "uid", call.userId, "q", total, "op", base, "mpp", base,
                "rs", 1, "amr", 1, "answers", answers);
        requotes.add(quote);
        return ok(quote);
    }
}
