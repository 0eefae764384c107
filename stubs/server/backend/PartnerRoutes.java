// Part of the backend stand-in (see Backend): the partners (dealers) that managers and senior
// managers look after, seeded from stubs/data/partners.json: list, view, create, update, service
// areas, the partner's user, the profile photo, its documents, its agents (the list and one agent's
// view) and the lookups of the create form.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static backend.Backend.error;
import static backend.Backend.obj;
import static backend.Backend.ok;

/**
 * Serves the partner routes from the JSON tree loaded once into data, reading and changing its
 * objects in place. Access is scoped through managersOf and partnersOf: a user with role rm sees
 * the partners whose rm is their own id, an srrm sees those of the managers that list them as
 * senior, and any other role sees none, so withPartner answers 409 "No such partner" for a partner
 * outside that set. Refusals that carry a message come back as 409 errors, while others come back
 * as a success reply whose s field is false. New partners, service areas and partner users all
 * take their ids from the one nextId counter, which starts at 1000.
 */
public class PartnerRoutes {

    private final Backend backend;
    final JsonObject data;
    private int nextId = 1000;

    PartnerRoutes(Backend backend) {
        this.backend = backend;
        this.data = Backend.load("partners.json");
        register();
    }

    private void register() {
        backend.route("GET", "/partner/list", true, this::list);
        backend.route("POST", "/partner/info", true, call -> withPartner(call, num(call, "pi"), this::info));
        backend.route("GET", "/partner/view", true, call -> withPartner(call, intParam(call, "partnerId"), this::view));
        backend.route("GET", "/partner/create-info", true, this::createInfo);
        backend.route("POST", "/partner/create", true, this::create);
        backend.route("POST", "/partner/update", true, call -> withPartner(call, num(call, "pi"), p -> {
            String problem = fill(call, p);
            return problem != null ? error(409, problem) : done(true);
        }));
        backend.route("GET", "/partner/servicearea-info", true, call -> ok(obj(
                "dtc", data.getAsJsonArray("categories"), "dta", data.getAsJsonArray("areas"))));
        backend.route("POST", "/partner/add-servicearea", true, call -> withPartner(call, num(call, "pi"), p -> addServiceArea(call, p)));
        backend.route("POST", "/partner/delete-servicearea", true, this::deleteServiceArea);
        backend.route("POST", "/partner/add-user", true, call -> withPartner(call, num(call, "pi"), p -> saveUser(call, p, false)));
        backend.route("POST", "/partner/update-user", true, call -> withPartner(call, num(call, "pi"), p -> saveUser(call, p, true)));
        backend.route("POST", "/partner/update-profile-picture", true, call -> withPartner(call, intParam(call, "partnerId"), p -> {
            String name = AgentRoutes.storeUpload(backend, call, "partner_" + p.get("id").getAsInt());
            if (name == null) {
                return error(409, "No image was sent");
            }
            p.addProperty("profileImage", name);
            p.addProperty("profileImageStatus", 0);
            return done(true);
        }));
        backend.route("POST", "/partner/upload-image", true, call -> {
            String name = AgentRoutes.storeUpload(backend, call, "partner_upload");
            return name == null ? error(409, "No image was sent") : ok(obj("img", name));
        });
        backend.route("POST", "/partner/approve-profile-image", true, call -> withPartner(call, num(call, "pi"), p -> reviewPhoto(p, 1)));
        backend.route("POST", "/partner/reject-profile-image", true, call -> withPartner(call, num(call, "pi"), p -> reviewPhoto(p, 2)));
        backend.route("GET", "/partner/view-document", true, call -> withPartner(call, intParam(call, "partnerId"), PartnerRoutes::documents));
        backend.route("POST", "/partner/submit-document", true, call -> withPartner(call, num(call, "pi"), p -> submitDocuments(call, p)));
        backend.route("GET", "/partner/agent-list", true, call -> withPartner(call, intParam(call, "partnerId"), p -> agents(call, p)));
        backend.route("GET", "/partner/agent-view", true, this::agentView);
    }

    interface PartnerHandler {
        Backend.Reply handle(JsonObject partner);
    }

    /** The partners the user looks after: a manager's own, a senior manager's managers'. */
    public List<JsonObject> partnersOf(int userId) {
        List<Integer> managers = managersOf(userId);
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("partners")) {
            if (managers.contains(e.getAsJsonObject().get("rm").getAsInt())) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    private List<Integer> managersOf(int userId) {
        List<Integer> managers = new ArrayList<>();
        JsonObject user = backend.userById(userId);
        String role = user == null ? "" : user.get("role").getAsString();
        if (role.equals("rm")) {
            managers.add(userId);
        } else if (role.equals("srrm")) {
            for (JsonElement m : data.getAsJsonArray("managers")) {
                if (m.getAsJsonObject().get("seniorId").getAsInt() == userId) {
                    managers.add(m.getAsJsonObject().get("id").getAsInt());
                }
            }
        }
        return managers;
    }

    /** The partner the request names, if the user looks after it. */
    private Backend.Reply withPartner(Backend.Call call, int partnerId, PartnerHandler handler) {
        for (JsonObject p : partnersOf(call.userId)) {
            if (p.get("id").getAsInt() == partnerId) {
                return handler.handle(p);
            }
        }
        return error(409, "No such partner");
    }

    private Backend.Reply list(Backend.Call call) {
        int offset = Math.max(intParam(call, "offset"), 0);
        int size = Math.max(intParam(call, "pageSize"), 1);
        String name = call.param("partnerName");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject p : partnersOf(call.userId)) {
            if (name == null || name.isEmpty() || p.get("companyName").getAsString().toLowerCase(Locale.ROOT)
                    .contains(name.toLowerCase(Locale.ROOT))) {
                matching.add(p);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(offset + size, matching.size()); i++) {
            page.add(view(matching.get(i)).body);
        }
        return ok(obj("d", page, "c", page.size(), "hm", offset + page.size() < matching.size()));
    }

    /** The partner as the list and the detail screen read it. */
    private Backend.Reply view(JsonObject p) {
        JsonObject user = p.get("user").isJsonNull() ? null : p.getAsJsonObject("user");
        JsonArray areas = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("serviceAreas")) {
            JsonObject sa = e.getAsJsonObject();
            JsonArray categories = new JsonArray();
            for (JsonElement c : sa.getAsJsonArray("categoryIds")) {
                categories.add(lookup("categories", "i", c.getAsInt()));
            }
            areas.add(obj("i", sa.get("id").getAsInt(),
                    "l", lookup("areas", "i", sa.get("areaId").getAsInt()).get("l").getAsString(), "dtc", categories));
        }
        JsonObject manager = backend.userById(p.get("rm").getAsInt());
        return ok(obj("pi", p.get("id").getAsInt(), "bt", p.get("businessType").getAsInt(),
                "cn", p.get("companyName").getAsString(), "mn", manager == null ? null : manager.get("name").getAsString(),
                "pm", p.get("mobile").getAsString(), "pe", p.get("email").getAsString(),
                "cr", p.get("credit").getAsDouble(), "wb", p.get("walletBalance").getAsDouble(),
                "ud", user == null ? null : obj("ui", user.get("userId").getAsInt(), "fn", user.get("firstName").getAsString(),
                        "ln", user.get("lastName").getAsString(), "m", user.get("mobile").getAsString(), "pi", p.get("id").getAsInt()),
                "suba", lookup("subscriptionAccess", "v", p.get("subscriptionAccess").getAsInt()).get("l").getAsString(),
                "un", user == null ? null : user.get("firstName").getAsString() + " " + user.get("lastName").getAsString(),
                "sa", areas, "pimg", p.get("profileImage").isJsonNull() ? null : p.get("profileImage").getAsString(),
                "pias", p.get("profileImageStatus").getAsInt()));
    }

    /** The partner as the edit form reads it. */
    private Backend.Reply info(JsonObject p) {
        return ok(obj("pi", p.get("id").getAsInt(), "cn", p.get("companyName").getAsString(),
                "sa", p.get("subscriptionAccess").getAsInt(), "is_a", p.get("active").getAsBoolean(),
                "e", p.get("email").getAsString(), "tin", p.get("tin").getAsString(), "pan", p.get("pan").getAsString(),
                "dmd", p.get("dealerMaximumDeal").getAsInt(), "dmpd", p.get("dealerMaximumPendingDeal").getAsInt(),
                "mcb", p.get("minimumCreditBalance").getAsDouble(), "pm", p.get("mobile").getAsString(),
                "lm", p.get("logisticsMode").getAsInt(), "rm", p.get("rm").getAsInt(),
                "ca", address(p.getAsJsonObject("companyAddress")), "ba", address(p.getAsJsonObject("businessAddress")),
                "img", p.get("profileImage").isJsonNull() ? null : p.get("profileImage").getAsString(),
                "bt", p.get("businessType").getAsInt()));
    }

    private static JsonObject address(JsonObject a) {
        return obj("l1", a.get("line1"), "l2", a.get("line2"), "c", a.get("city"), "s", a.get("state"),
                "cn", a.get("country"), "pc", a.get("pincode"));
    }

    private Backend.Reply createInfo(Backend.Call call) {
        JsonArray managers = new JsonArray();
        for (int id : managersOf(call.userId)) {
            managers.add(obj("v", id, "l", backend.userById(id).get("name").getAsString()));
        }
        return ok(obj("lbt", data.getAsJsonArray("businessTypes"), "lmdt", data.getAsJsonArray("logisticsModes"),
                "rmdt", managers, "sadt", data.getAsJsonArray("subscriptionAccess")));
    }

    private Backend.Reply create(Backend.Call call) {
        if (managersOf(call.userId).isEmpty()) {
            return error(409, "Only managers add partners");
        }
        JsonObject p = obj("id", nextId++, "credit", 0.0, "walletBalance", 0.0, "profileImageStatus", 3,
                "profileImage", JsonNull.INSTANCE, "user", JsonNull.INSTANCE, "serviceAreas", new JsonArray());
        String problem = fill(call, p);
        if (problem != null) {
            return error(409, problem);
        }
        data.getAsJsonArray("partners").add(p);
        return done(true);
    }

    /** Copies the form's fields into the partner; the reason it can't, or null. */
    private String fill(Backend.Call call, JsonObject p) {
        JsonObject r = call.json.getAsJsonObject();
        for (String key : new String[]{"cn", "e", "tin", "pan", "pm"}) {
            if (!r.has(key) || r.get(key).getAsString().trim().isEmpty()) {
                return "Field " + key + " is required";
            }
        }
        for (JsonElement other : data.getAsJsonArray("partners")) {
            if (other != p && other.getAsJsonObject().get("mobile").getAsString().equals(r.get("pm").getAsString())) {
                return "A partner with this mobile number exists";
            }
        }
        int rm = call.userId;
        if (backend.userById(call.userId).get("role").getAsString().equals("srrm")) {
            rm = r.has("rm") ? r.get("rm").getAsInt() : -1;
            if (!managersOf(call.userId).contains(rm)) {
                return "Choose one of your managers";
            }
        } else if (p.has("rm")) {
            rm = p.get("rm").getAsInt();
        }
        p.addProperty("rm", rm);
        p.addProperty("companyName", r.get("cn").getAsString());
        p.addProperty("email", r.get("e").getAsString());
        p.addProperty("mobile", r.get("pm").getAsString());
        p.addProperty("tin", r.get("tin").getAsString());
        p.addProperty("pan", r.get("pan").getAsString());
        p.addProperty("subscriptionAccess", r.get("sa").getAsInt());
        p.addProperty("logisticsMode", r.get("lm").getAsInt());
        p.addProperty("businessType", r.get("bt").getAsInt());
        p.addProperty("dealerMaximumDeal", r.get("dmd").getAsInt());
        p.addProperty("dealerMaximumPendingDeal", r.get("dmpd").getAsInt());
        p.addProperty("minimumCreditBalance", r.get("mcb").getAsDouble());
        p.addProperty("active", r.get("is_a").getAsInt() == 1);
        p.add("companyAddress", fromAddress(r.getAsJsonObject("ca")));
        p.add("businessAddress", fromAddress(r.getAsJsonObject("ba")));
        if (r.has("img")) {
            p.add("profileImage", r.get("img"));
            p.addProperty("profileImageStatus", 0);
        }
        return null;
    }

    private static JsonObject fromAddress(JsonObject a) {
        return obj("line1", a.get("l1"), "line2", a.get("l2"), "city", a.get("c"), "state", a.get("s"),
                "country", a.get("cn"), "pincode", a.get("pc"));
    }

    /** Adds the area with the chosen categories; an area the partner already serves is refused. */
    private Backend.Reply addServiceArea(Backend.Call call, JsonObject p) {
        JsonObject r = call.json.getAsJsonObject();
        int areaId = r.get("ai").getAsInt();
        JsonArray categories = r.getAsJsonArray("ci");
        if (lookup("areas", "i", areaId).get("l").getAsString().equals("NA") || categories == null || categories.size() == 0) {
            return error(409, "Choose an area and its categories");
        }
        for (JsonElement e : p.getAsJsonArray("serviceAreas")) {
            if (e.getAsJsonObject().get("areaId").getAsInt() == areaId) {
                return error(409, "The partner already serves this area");
            }
        }
        p.getAsJsonArray("serviceAreas").add(obj("id", nextId++, "areaId", areaId, "categoryIds", categories));
        return done(true);
    }

    private Backend.Reply deleteServiceArea(Backend.Call call) {
        int id = call.json.getAsJsonObject().get("id").getAsInt();
        for (JsonObject p : partnersOf(call.userId)) {
            JsonArray areas = p.getAsJsonArray("serviceAreas");
            for (int i = 0; i < areas.size(); i++) {
                if (areas.get(i).getAsJsonObject().get("id").getAsInt() == id) {
                    areas.remove(i);
                    return done(true);
                }
            }
        }
        return done(false);
    }

    private Backend.Reply saveUser(Backend.Call call, JsonObject p, boolean update) {
        JsonObject r = call.json.getAsJsonObject();
        JsonObject user = p.get("user").isJsonNull() ? null : p.getAsJsonObject("user");
        if (update ? user == null || user.get("userId").getAsInt() != r.get("ui").getAsInt() : user != null) {
            return done(false);
        }
        if (!update) {
            user = obj("userId", nextId++);
            p.add("user", user);
        }
        user.addProperty("firstName", r.get("fn").getAsString());
        user.addProperty("lastName", r.get("ln").getAsString());
        user.addProperty("mobile", r.get("m").getAsString());
        user.addProperty("password", r.get("p").getAsString());
        return done(true);
    }

    /** The partner's agents, a page at a time. */
    private Backend.Reply agents(Backend.Call call, JsonObject p) {
        JsonArray all = p.has("agents") ? p.getAsJsonArray("agents") : new JsonArray();
        int offset = Math.max(intParam(call, "offset"), 0);
        int size = Math.max(intParam(call, "pageSize"), 1);
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(offset + size, all.size()); i++) {
            JsonObject a = all.get(i).getAsJsonObject();
            page.add(obj("i", a.get("id"), "n", a.get("name"), "m", a.get("mobile"), "e", a.get("email")));
        }
        return ok(obj("d", page, "c", page.size(), "hm", offset + page.size() < all.size()));
    }

    /** One agent of the partners the user looks after, with its photo and the photo's status. */
    private Backend.Reply agentView(Backend.Call call) {
        int agentId = intParam(call, "agentId");
        for (JsonObject p : partnersOf(call.userId)) {
            for (JsonElement e : p.has("agents") ? p.getAsJsonArray("agents") : new JsonArray()) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("id").getAsInt() == agentId) {
                    return ok(obj("i", a.get("id"), "n", a.get("name"), "m", a.get("mobile"), "e", a.get("email"),
                            "pimg", a.get("profileImage"), "pias", a.get("profileImageStatus")));
                }
            }
        }
        return error(409, "No such agent");
    }

    /** The partner's PAN and TIN images and other documents, each with its status (0 pending, 1 approved, 2 rejected). */
    private static Backend.Reply documents(JsonObject p) {
        JsonObject docs = p.has("documents") ? p.getAsJsonObject("documents") : new JsonObject();
        JsonArray others = new JsonArray();
        if (docs.has("others")) {
            for (JsonElement e : docs.getAsJsonArray("others")) {
                others.add(document(e));
            }
        }
        return ok(obj("dimg", others, "pimg", document(docs.get("pan")), "timg", document(docs.get("tin"))));
    }

    private static JsonElement document(JsonElement d) {
        if (d == null || d.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        return obj("i", d.getAsJsonObject().get("image"), "s", d.getAsJsonObject().get("status"));
    }

    /**
     * The partner's user saves the set of documents: an image already stored keeps its status, a
     * new one waits for review.
     */
    private Backend.Reply submitDocuments(Backend.Call call, JsonObject p) {
        JsonObject r = call.json.getAsJsonObject();
        JsonObject user = p.get("user").isJsonNull() ? null : p.getAsJsonObject("user");
        if (user == null || !r.has("ui") || user.get("userId").getAsInt() != r.get("ui").getAsInt()) {
            return done(false);
        }
        JsonObject old = p.has("documents") ? p.getAsJsonObject("documents") : new JsonObject();
        List<JsonElement> stored = new ArrayList<>();
        for (String key : new String[]{"pan", "tin"}) {
            if (old.has(key) && !old.get(key).isJsonNull()) {
                stored.add(old.get(key));
            }
        }
        if (old.has("others")) {
            old.getAsJsonArray("others").forEach(stored::add);
        }
        JsonArray others = new JsonArray();
        if (r.has("dimg")) {
            for (JsonElement name : r.getAsJsonArray("dimg")) {
                others.add(stored(stored, name));
            }
        }
        p.add("documents", obj("pan", stored(stored, r.get("pimg")), "tin", stored(stored, r.get("timg")), "others", others));
        return done(true);
    }

    /** The document the image name stands for: as stored if it is, else a new, pending one. */
    private static JsonElement stored(List<JsonElement> stored, JsonElement name) {
        if (name == null || name.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        for (JsonElement d : stored) {
            if (d.getAsJsonObject().get("image").getAsString().equals(name.getAsString())) {
                return d;
            }
        }
        return obj("image", name, "status", 0);
    }

    private static Backend.Reply reviewPhoto(JsonObject p, int status) {
        if (p.get("profileImageStatus").getAsInt() != 0) {
            return done(false);
        }
        p.addProperty("profileImageStatus", status);
        return done(true);
    }

    private JsonObject lookup(String list, String key, int value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                return e.getAsJsonObject();
            }
        }
        return obj(key, value, "l", "NA");
    }

    private static Backend.Reply done(boolean value) {
        return ok(obj("s", value));
    }

    private static int num(Backend.Call call, String key) {
        JsonObject r = call.json == null ? null : call.json.getAsJsonObject();
        return r != null && r.has(key) ? r.get(key).getAsInt() : -1;
    }

    private static int intParam(Backend.Call call, String name) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
