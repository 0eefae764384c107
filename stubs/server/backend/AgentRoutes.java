// Part of the backend stand-in (see Backend): a dealer's agents, the user's profile and ID card,
// the unlock-check links, the Aadhaar e-KYC, IMEI checks, agent selfies and image uploads. Seed
// data: stubs/data/agents.json, merged into the stand-in's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

import static backend.Backend.error;
import static backend.Backend.obj;
import static backend.Backend.ok;

class AgentRoutes {

    private final Backend backend;

    AgentRoutes(Backend backend) {
        this.backend = backend;
        JsonObject seed = Backend.load("agents.json");
        for (String key : seed.keySet()) {
            backend.data.add(key, seed.get(key));
        }
        backend.data.add("files", new JsonObject());
        backend.data.add("aadhaarTxns", new JsonObject());
        backend.data.add("selfies", new JsonObject());
        backend.data.add("objects", new JsonObject());
    }

    void register() {
        backend.route("GET", "/users/agents", true, this::listAgents);
        backend.route("POST", "/users/create-agent", true, this::createAgent);
        backend.route("POST", "/users/updateagent/(\\d+)", true, this::updateAgent);
        backend.route("POST", "/users/deleteagent/(\\d+)", true, this::deleteAgent);
        backend.route("POST", "/users/upload-image", true, call -> {
            String name = storeUpload(backend, call, "agent");
            return name == null ? error(409, "No image was sent") : ok(obj("img", name));
        });
        // The image uploader's upload service (ImageUploadService): the file is kept under a new name.
        backend.route("POST", "/v1/image-upload", false, call -> {
            String name = storeUpload(backend, call, "image");
            return name == null ? error(409, "No image was sent") : ok(obj("url", name));
        });
        backend.route("GET", "/deals/assignable-agents", true, call -> {
            // The agents of the deal's dealer (a manager assigns for the dealer).
            JsonObject deal = backend.deals.visibleDeal(call, DealRoutes.intParam(call.param("dealId")));
            int dealerId = deal != null && deal.has("_dealerId") ? deal.get("_dealerId").getAsInt() : call.userId;
            JsonArray list = new JsonArray();
            for (JsonObject agent : agentsOf(dealerId)) {
                list.add(obj("i", agent.get("i").getAsInt(),
                        "n", agent.get("fn").getAsString() + " " + agent.get("ln").getAsString()));
            }
            return ok(obj("d", list, "c", list.size(), "hm", false));
        });
        backend.route("GET", "/users/user-profile", true, call -> {
            JsonObject profile = backend.data.getAsJsonObject("profiles").getAsJsonObject(call.userId.toString());
            if (profile == null) {
                return error(404, "No profile for this user");
            }
            JsonObject user = backend.userById(call.userId);
            JsonObject reply = profile.deepCopy();
            reply.addProperty("m", user.get("mobile").getAsString());
            return ok(reply);
        });
        backend.route("POST", "/users/upload-profile-picture", true, call -> {
            JsonObject profile = backend.data.getAsJsonObject("profiles").getAsJsonObject(call.userId.toString());
            String name = storeUpload(backend, call, "profile");
            if (profile == null || name == null) {
                return ok(obj("s", false));
            }
            profile.addProperty("img", name);
            profile.addProperty("pias", "pending");
            return ok(obj("img", name, "s", true));
        });
        backend.route("GET", "/users/user-id-card", true, call -> {
            JsonObject card = backend.data.getAsJsonObject("idCards").getAsJsonObject(call.userId.toString());
            return card == null ? error(404, "No ID card for this user") : ok(card);
        });
        backend.route("GET", "/i-cloud-check/app-urls", true, call -> {
            JsonObject urls = backend.data.getAsJsonObject("unlock").deepCopy();
            String base = "http://market-place." + Backend.DOMAIN + ":" + backend.port();
            for (String key : new String[]{"curl", "eurl"}) {
                urls.addProperty(key, base + urls.get(key).getAsString());
            }
            return ok(urls);
        });
        backend.route("POST", "/v1/aadhaar/verify-number", true, this::verifyAadhaarNumber);
        backend.route("POST", "/v1/aadhaar/send-otp", true, this::sendAadhaarOtp);
        backend.route("POST", "/v1/aadhaar/verify-otp", true, this::verifyAadhaarOtp);
        backend.route("GET", "/v1/aadhaar/details", true, this::aadhaarDetails);
        backend.route("POST", "/imei/verify", true, call -> {
            String imei = call.json.getAsJsonObject().has("imei") ? call.json.getAsJsonObject().get("imei").getAsString() : "";
            return luhnValid(imei) ? ok(obj("s", true)) : ok(obj("s", false, "em", "The IMEI " + imei + " is not valid"));
        });
        backend.route("PUT", "/([a-z0-9][a-z0-9.-]*)/(.+)", false, this::putObject);
        backend.route("POST", "/deals/agent-selfie", true, call -> {
            JsonObject request = call.json.getAsJsonObject();
            backend.data.getAsJsonObject("selfies").add(request.get("id").getAsString(), request.get("isel"));
            return ok(obj("s", true));
        });
    }

    /** The agents of a dealer, in seed order. */
    private java.util.List<JsonObject> agentsOf(int dealerId) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("agents")) {
            if (e.getAsJsonObject().get("dealerId").getAsInt() == dealerId) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject agentOf(int dealerId, int agentId) {
        for (JsonObject agent : agentsOf(dealerId)) {
            if (agent.get("i").getAsInt() == agentId) {
                return agent;
            }
        }
        return null;
    }

    private Backend.Reply listAgents(Backend.Call call) {
        int offset = call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
        int size = call.param("pageSize") == null ? 10 : Integer.parseInt(call.param("pageSize"));
        java.util.List<JsonObject> agents = agentsOf(call.userId);
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(agents.size(), offset + size); i++) {
            JsonObject row = agents.get(i).deepCopy();
            row.remove("dealerId");
            page.add(row);
        }
        return ok(obj("d", page, "c", agents.size(), "hm", offset + size < agents.size()));
    }

    /** The checks the server makes of an agent's fields; null when they pass. */
    private String invalidField(JsonObject request, Integer agentId) {
        String mobile = text(request, "mobile");
        if (text(request, "firstName").isEmpty()) {
            return "First name is required";
        }
        if (!mobile.matches("\\d{10}")) {
            return "Mobile number must have 10 digits";
        }
        for (JsonElement e : backend.data.getAsJsonArray("agents")) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("m").getAsString().equals(mobile) && (agentId == null || other.get("i").getAsInt() != agentId)) {
                return "The mobile number " + mobile + " is already registered";
            }
        }
        return null;
    }

    private Backend.Reply createAgent(Backend.Call call) {
        JsonObject request = call.json.getAsJsonObject();
        String invalid = invalidField(request, null);
        if (invalid == null && (text(request, "email").isEmpty() || text(request, "img").isEmpty())) {
            invalid = "Email and photo are required";
        }
        if (invalid != null) {
            return error(409, invalid);
        }
        int id = 201;
        for (JsonElement e : backend.data.getAsJsonArray("agents")) {
            id = Math.max(id, e.getAsJsonObject().get("i").getAsInt() + 1);
        }
        backend.data.getAsJsonArray("agents").add(obj("i", id, "fn", text(request, "firstName"),
                "ln", text(request, "lastName"), "m", text(request, "mobile"), "e", text(request, "email"),
                "loc", "", "img", text(request, "img"), "ias", "pending", "dealerId", call.userId));
        return ok(obj("s", true));
    }

    private Backend.Reply updateAgent(Backend.Call call) {
        JsonObject agent = agentOf(call.userId, Integer.parseInt(call.pathArgs.get(0)));
        if (agent == null) {
            return ok(obj("s", false, "em", "No such agent"));
        }
        JsonObject request = call.json.getAsJsonObject();
        String invalid = invalidField(request, agent.get("i").getAsInt());
        if (invalid != null) {
            return error(409, invalid);
        }
        agent.addProperty("fn", text(request, "firstName"));
        agent.addProperty("ln", text(request, "lastName"));
        agent.addProperty("m", text(request, "mobile"));
        if (!text(request, "email").isEmpty()) {
            agent.addProperty("e", text(request, "email"));
        }
        if (!text(request, "img").isEmpty() && !text(request, "img").equals(agent.get("img").getAsString())) {
            agent.addProperty("img", text(request, "img"));
            agent.addProperty("ias", "pending");
        }
        return ok(obj("s", true));
    }

    private Backend.Reply deleteAgent(Backend.Call call) {
        JsonObject agent = agentOf(call.userId, Integer.parseInt(call.pathArgs.get(0)));
        if (agent == null) {
            return ok(obj("s", false, "em", "No such agent"));
        }
        backend.data.getAsJsonArray("agents").remove(agent);
        return ok(obj("s", true));
    }

    /**
     * S3's PUT Object, path-style (/bucket/key): only requests signed with the storage key the
     * login gave, into the configured bucket. Answers with the content's MD5 as its ETag, as S3
     * does, which the client checks.
     */
    private Backend.Reply putObject(Backend.Call call) {
        JsonObject storage = backend.data.getAsJsonObject("storage");
        String auth = call.headers.getOrDefault("authorization", "");
        // Only the access key in the Credential part of the Authorization header is matched here.
        // The SigV4 signature, date and scope are not checked, unlike S3, which answers 403
        // SignatureDoesNotMatch when the signature does not fit the request.
        if (!auth.contains("Credential=" + storage.get("accessKey").getAsString() + "/")) {
            return error(403, "InvalidAccessKeyId");
        }
        if (!call.pathArgs.get(0).equals(storage.get("bucket").getAsString())) {
            return error(404, "NoSuchBucket");
        }
        byte[] content = "STREAMING-AWS4-HMAC-SHA256-PAYLOAD".equals(call.headers.get("x-amz-content-sha256"))
                ? unchunk(call.body) : call.body;
        // The content is stored as sent. A Content-MD5 header and an x-amz-acl header such as
        // public-read are ignored here, unlike S3, which rejects a body whose MD5 differs from
        // Content-MD5 with 400 BadDigest and applies the canned ACL to the stored object.
        backend.data.getAsJsonObject("objects").addProperty(call.pathArgs.get(1), Base64.getEncoder().encodeToString(content));
        Backend.Reply reply = ok(new JsonObject());
        try {
            StringBuilder md5 = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(content)) {
                md5.append(String.format("%02x", b));
            }
            reply.headers.put("ETag", "\"" + md5 + "\"");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    /** The content of an aws-chunked body: chunks of "hex-size;chunk-signature=...\r\n" data "\r\n". */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < body.length) {
            int lineEnd = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            String header = new String(body, pos, lineEnd - pos, StandardCharsets.ISO_8859_1);
            // Only the hex size before the first semicolon is read. Each chunk-signature is
            // dropped without a check, unlike S3, which verifies every chunk signature of a
            // streaming upload.
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(body, lineEnd + 2, size);
            pos = lineEnd + 2 + size + 2;
        }
        return out.toByteArray();
    }

    // ----- Aadhaar e-KYC -------------------------------------------------------------------------

    private Backend.Reply verifyAadhaarNumber(Backend.Call call) {
        JsonObject request = call.json.getAsJsonObject();
        String number = text(request, "docn");
        if (!number.matches("\\d{12}") || !backend.data.getAsJsonObject("aadhaar").has(number)) {
            return ok(obj("s", false, "msg", "The Aadhaar number is not valid"));
        }
        String txnId = backend.newToken();
        String captcha = backend.newOtp().substring(0, 5);
        backend.data.getAsJsonObject("aadhaarTxns").add(txnId, obj("number", number, "order", text(request, "on"),
                "captcha", captcha, "state", "captcha"));
        return ok(obj("s", true, "txnid", txnId, "captcha", captchaImage(captcha)));
    }

    private Backend.Reply sendAadhaarOtp(Backend.Call call) {
        JsonObject request = call.json.getAsJsonObject();
        JsonObject txn = backend.data.getAsJsonObject("aadhaarTxns").getAsJsonObject(text(request, "txnId"));
        if (txn == null) {
            return error(409, "Please start the verification again");
        }
        if (!txn.get("captcha").getAsString().equalsIgnoreCase(text(request, "captcha").trim())) {
            return ok(obj("s", false, "msg", "The captcha entered is not correct"));
        }
        JsonObject holder = backend.data.getAsJsonObject("aadhaar").getAsJsonObject(txn.get("number").getAsString());
        String otp = backend.newOtp();
        txn.addProperty("otp", otp);
        txn.addProperty("state", "otp");
        String mobile = holder.get("mobile").getAsString();
        backend.outbox.add(mobile + ": sms: Your Aadhaar OTP is " + otp);
        System.out.println("[gateway] sms to " + mobile + ": Aadhaar OTP " + otp);
        return ok(obj("s", true, "txnid", text(request, "txnId"), "msg", "OTP sent to the mobile linked with the Aadhaar"));
    }

    private Backend.Reply verifyAadhaarOtp(Backend.Call call) {
        JsonObject txn = backend.data.getAsJsonObject("aadhaarTxns").getAsJsonObject(String.valueOf(call.param("txnId")));
        if (txn == null || !txn.has("otp")) {
            return error(409, "Please start the verification again");
        }
        if (!txn.get("otp").getAsString().equals(call.param("otp"))) {
            return error(409, "The OTP entered is not correct");
        }
        if (call.param("shareCode") == null || !call.param("shareCode").matches("\\d{4}")) {
            return error(409, "The share code must have 4 digits");
        }
        // The details are fetched from the KYC source after this: ready one poll later.
        txn.addProperty("state", "fetching");
        return ok(obj("s", true, "txnid", call.param("txnId")));
    }

    private Backend.Reply aadhaarDetails(Backend.Call call) {
        JsonObject txn = backend.data.getAsJsonObject("aadhaarTxns").getAsJsonObject(String.valueOf(call.param("txnId")));
        if (txn == null) {
            return error(409, "Please start the verification again");
        }
        String state = txn.get("state").getAsString();
        if (state.equals("fetching")) {
            txn.addProperty("state", "verified");
            return ok(obj("s", false, "txnid", call.param("txnId")));
        }
        if (!state.equals("verified")) {
            return ok(obj("s", false, "txnid", call.param("txnId"), "em", "The OTP is not verified yet"));
        }
        JsonObject details = backend.data.getAsJsonObject("aadhaar").getAsJsonObject(txn.get("number").getAsString()).deepCopy();
        details.remove("mobile");
        details.addProperty("s", true);
        details.addProperty("txnid", call.param("txnId"));
        return ok(details);
    }

    /** The captcha text drawn on a PNG, Base64-encoded as the app decodes it. */
    private static String captchaImage(String text) {
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(text, 18, 28);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // ----- Helpers -------------------------------------------------------------------------------

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean luhnValid(String digits) {
        if (!digits.matches("\\d{15}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            int d = digits.charAt(14 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /**
     * Keeps the file of a multipart upload under a new name (prefix, time, ".jpg"), and returns
     * that name; null when the request holds no file part.
     */
    static String storeUpload(Backend backend, Backend.Call call, String prefix) {
        String type = call.headers.getOrDefault("content-type", "");
        int b = type.indexOf("boundary=");
        if (b < 0 || call.body == null) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                byte[] file = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                if (file.length == 0) {
                    return null;
                }
                String name = prefix + "_" + System.nanoTime() + ".jpg";
                backend.data.getAsJsonObject("files").addProperty(name, Base64.getEncoder().encodeToString(file));
                return name;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
