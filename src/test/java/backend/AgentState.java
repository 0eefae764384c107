package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Reads the stand-in's agent and profile state, for the tests' checks. */
public final class AgentState {

    private AgentState() {
    }

    /** The agent with this mobile number, or null. */
    public static JsonObject agentByMobile(Backend backend, String mobile) {
        // Agents are matched by their "m" field; the first match wins.
        for (JsonElement e : backend.data.getAsJsonArray("agents")) {
            if (e.getAsJsonObject().get("m").getAsString().equals(mobile)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static JsonObject profile(Backend backend, int userId) {
        // Profiles are keyed by the user id as text; null when that user has none.
        return backend.data.getAsJsonObject("profiles").getAsJsonObject(String.valueOf(userId));
    }

    /** The bytes of an uploaded file, or null. */
    public static byte[] file(Backend backend, String name) {
        JsonElement e = backend.data.getAsJsonObject("files").get(name);
        // Files are held as Base64 text and decoded on each call.
        return e == null ? null : java.util.Base64.getDecoder().decode(e.getAsString());
    }

    /** The bytes of every uploaded file. */
    public static java.util.List<byte[]> files(Backend backend) {
        java.util.List<byte[]> files = new java.util.ArrayList<>();
        // The order is that of the JSON object's entries, which Gson keeps as inserted.
        for (java.util.Map.Entry<String, JsonElement> e : backend.data.getAsJsonObject("files").entrySet()) {
            files.add(java.util.Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        return files;
    }

    /** The captcha text of the latest Aadhaar verification (what the user reads off the image). */
    public static String lastAadhaarCaptcha(Backend backend) {
        String captcha = null;
        // Keeps the last entry read, so the latest is the last inserted; null when there were
        // none.
        for (java.util.Map.Entry<String, JsonElement> e : backend.data.getAsJsonObject("aadhaarTxns").entrySet()) {
            captcha = e.getValue().getAsJsonObject().get("captcha").getAsString();
        }
        return captcha;
    }

    public static JsonElement selfies(Backend backend, int dealId) {
        // The deal's selfies as stored, keyed by the deal id as text; null when there are none.
        return backend.data.getAsJsonObject("selfies").get(String.valueOf(dealId));
    }

    /** How many objects the storage bucket holds. */
    public static int storedObjects(Backend backend) {
        // Counts keys, so an object stored twice under one key counts once.
        return backend.data.getAsJsonObject("objects").size();
    }

    /** The bytes stored in the storage bucket under this key (folder/name), or null. */
    public static byte[] storedObject(Backend backend, String key) {
        JsonElement e = backend.data.getAsJsonObject("objects").get(key);
        return e == null ? null : java.util.Base64.getDecoder().decode(e.getAsString());
    }
}
