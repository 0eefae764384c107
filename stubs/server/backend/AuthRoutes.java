// Part of the backend stand-in (see Backend): app authentication, OTP login, the user's session
// and the app update check.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Backend.error;
import static backend.Backend.obj;
import static backend.Backend.ok;

class AuthRoutes {

    private static final String[] GROUPS = {"market-place", "cas", "lego", "csv-manager", "logistics", "logistics-integration"};

    private final Backend backend;

    AuthRoutes(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("POST", "/v1/auth/token", false, call -> {
            String token = backend.newToken();
            backend.clientTokens.add(token);
            return ok(auth(token));
        });
        backend.route("POST", "/v1/auth/otp/send", false, this::sendOtp);
        backend.route("POST", "/v1/auth/otp/authenticate", false, this::authenticate);
        backend.route("POST", "/users/login", true, call -> {
            JsonObject user = backend.userById(call.userId);
            return ok(obj("ui", user.get("id").getAsInt(), "ur", user.get("rating").getAsFloat(),
                    "ibu", "http://market-place." + Backend.DOMAIN + ":" + backend.port() + "/images",
                    "at", user.get("role").getAsString(), "bt", user.get("businessType").getAsInt(),
                    "awsak", backend.data.getAsJsonObject("storage").get("accessKey").getAsString(),
                    "awssk", backend.data.getAsJsonObject("storage").get("secretKey").getAsString()));
        });
        backend.route("GET", "/v1/app/update", false, call -> {
            JsonObject app = backend.data.getAsJsonObject("app");
            // An app older than the latest version is told of it as the stored flags say.
            boolean behind = olderThan(call.param("av"), app.get("latestVersion").getAsString());
            boolean major = behind && app.get("majorUpdate").getAsBoolean();
            boolean minor = behind && app.get("minorUpdate").getAsBoolean();
            return ok(obj("maj", major, "min", minor, "lav", app.get("latestVersion").getAsString(),
                    "majm", major ? "Version " + app.get("latestVersion").getAsString() + " must be installed" : null,
                    "minm", minor ? "Version " + app.get("latestVersion").getAsString() + " is available" : null));
        });
    }

    /** Whether a dotted version ("1.2.3") is older than another; a missing one counts as older. */
    static boolean olderThan(String version, String latest) {
        if (version == null) {
            return true;
        }
        String[] a = version.split("\\."), b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            if (part(a, i) != part(b, i)) {
                return part(a, i) < part(b, i);
            }
        }
        return false;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The answer of a successful authentication: a token and the service groups it opens. */
    private JsonObject auth(String token) {
        JsonArray groups = new JsonArray();
        for (String group : GROUPS) {
            groups.add(obj("key", group, "is", 0, "si", group));
        }
        return obj("access_token", token, "token_type", "Bearer", "expires_in", 3600, "isp", 1, "ser", groups);
    }

    private Backend.Reply sendOtp(Backend.Call call) {
        String mobile = call.param("mn");
        if (mobile == null || backend.userByMobile(mobile) == null) {
            return error(409, "This mobile number is not registered");
        }
        String requestId = backend.newToken();
        String otp = backend.newOtp();
        backend.otpRequests.put(requestId, new String[]{mobile, otp});
        String channel = "ivr".equals(call.param("nt")) ? "call" : "sms";
        backend.outbox.add(mobile + ": " + channel + ": Your login OTP is " + otp);
        System.out.println("[gateway] " + channel + " to " + mobile + ": OTP " + otp);
        return ok(obj("rid", requestId));
    }

    private Backend.Reply authenticate(Backend.Call call) {
        String[] request = backend.otpRequests.get(call.param("rid"));
        if (request == null || !request[0].equals(call.param("mn"))) {
            return error(409, "Please generate a new OTP");
        }
        if (!request[1].equals(call.param("otp"))) {
            return error(409, "The OTP entered is not correct");
        }
        backend.otpRequests.remove(call.param("rid"));
        String token = backend.newToken();
        backend.userTokens.put(token, backend.userByMobile(request[0]).get("id").getAsInt());
        return ok(auth(token));
    }
}
