/*
 * Builds a token object from a JSON string, handing the same raw string to the base class and then
 * reading token fields and an optional "ser" array of service entries. Each string or int field
 * reads as an empty string or 0 when its key is missing, and the int flags become booleans only
 * when they equal 1. The saved time is never set from JSON; callers record it afterwards through
 * setSavedTime.
 */
package app.auth;

import response.BaseResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthToken extends BaseResponse{
    private String accessToken;
    private String refreshToken;
    private String  tokenType;
    private int isp;
    private int expiresIn;
    private ServiceEntry[] services;

    private long savedTime;

    /**
     * Only malformed JSON throws JSONException here, because each optString/optInt call returns a
     * default instead of failing when a key is absent.
     */
    public AuthToken(String data) throws JSONException {
        super(data);
        final JSONObject jsonObject = new JSONObject(data);
        accessToken = jsonObject.optString("access_token");
        refreshToken = jsonObject.optString("refresh_token");
        tokenType = jsonObject.optString("token_type");
        isp = jsonObject.optInt("isp");
        expiresIn = jsonObject.optInt("expires_in");

        JSONArray serArray = jsonObject.optJSONArray("ser");
        // When "ser" is absent or not an array, services stays null, so getServices returns null
        // rather than an empty array.
        if(serArray == null)
            return;

        services = new ServiceEntry[ serArray.length() ];
        JSONObject ser;
        ServiceEntry sEntry;

        for (int i = 0; i < serArray.length(); i++) {
            ser = serArray.optJSONObject(i);
            // An element that is not an object leaves a null slot; for example, ["x", {...}]
            // yields a length-2 array whose index 0 is null.
            if(ser != null){
                sEntry = new ServiceEntry();
                sEntry.setKey( ser.optString("key") );
                sEntry.setServiceId( ser.optString("si") );
                sEntry.setEnabled( ser.optInt("is") );
                services[i] = sEntry;
            }
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    /**
     * True only for exactly 1, so a missing "isp" key, which reads as 0, gives false.
     */
    public boolean isIsp() {
        return isp == 1;
    }

    public ServiceEntry[] getServices() {
        return services;
    }

    public long getSavedTime() {
        return savedTime;
    }

    public void setSavedTime(long savedTime) {
        this.savedTime = savedTime;
    }

    public static class ServiceEntry{
        private String key;
        private String serviceId;
        private int enabled;

        public String getServiceId() {
            return serviceId;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public boolean isEnabled() {
            return enabled == 1;
        }

        public String getKey() {
            return key;
        }
    }
}
