/*
 * Gson models for starting an SDK session. Req carries the API key, request id, redirect URL,
 * purpose, hash and a growing list of key/value metadata pairs. Res returns session ids and times,
 * consent and terms text, several license keys, client branding and an embedded sdk_config_json
 * object. Every Res value except that config arrives as a String, including times, timeout and the
 * show_logo flag, so any type conversion falls to the caller.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public interface InitiateSdk {

    class Res {
        @SerializedName("session_id")
        private String sessionId;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("session_start_time")
        private String sessionStartTime;
        @SerializedName("session_end_time")
        private String sessionEndTime;
        @SerializedName("consent_msg")
        private String consentMsg;
        @SerializedName("terms_and_conditions")
        private String termsAndConditions;
        @SerializedName("frs_license_key")
        private String frsLicenseKey;
        @SerializedName("frs_scan_license_key")
        private String frsScanLicenseKey;
        @SerializedName("frs_face_license_key")
        private String frsFaceLicenseKey;
        /**
         * Kept as a String; it must be parsed before it can be used as a number.
         */
        @SerializedName("otp_timeout")
        private String otpTimeout;
        @SerializedName("wedo_consent_msg")
        private String wedoConsentMsg;
        @SerializedName("client_name")
        private String clientName;
        @SerializedName("service_code")
        private String serviceCode;
        @SerializedName("client_logo")
        private String clientLogo;
        /**
         * A String, not a boolean; callers compare its text.
         */
        @SerializedName("show_logo")
        private String showLogo;

        public String getShowLogo() {
            return showLogo;
        }

        public String getClientName() {
            return clientName;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getUserId() {
            return userId;
        }

        public String getSessionStartTime() {
            return sessionStartTime;
        }

        public String getSessionEndTime() {
            return sessionEndTime;
        }

        public ClientConfig getClientConfig() {
            return clientConfig;
        }

        public String getFrsLicenseKey() {
            return frsLicenseKey;
        }

        public String getFrsScanLicenseKey() {
            return frsScanLicenseKey;
        }

        public String getFrsFaceLicenseKey() {
            return frsFaceLicenseKey;
        }

        public String getClientLogo() {
            return clientLogo;
        }

        public String getWedoConsentMsg() {
            return wedoConsentMsg;
        }

        public String getOtpTimeout() {
            return otpTimeout;
        }

        public String getConsentMsg() {
            return consentMsg;
        }

        public String getTermsAndConditions() {
            return termsAndConditions;
        }

        /**
         * Unlike the other Res fields, this maps a nested JSON object into a ClientConfig. The
         * blank line does not detach the annotation from the field.
         */
        @SerializedName("sdk_config_json")

        private ClientConfig clientConfig;

        /**
         * Explicit no-arg constructor, which Gson uses to create instances.
         */
        public Res() {
        }

        public String getServiceCode() {
            return serviceCode;
        }
    }

    class Req {
        @SerializedName("api_key")
        private String apiKey;
        @SerializedName("request_id")
        private String requestId;
        @SerializedName("redirect_url")
        private String redirectUrl;
        private String purpose;
        private String hash;
        /**
         * Serialized as a JSON array of {"key", "value"} objects, in insertion order.
         */
        private List<MetaPair> metadata;

        public Req(String apiKey, String requestId, String redirectUrl, String purpose, String hash) {
            this.apiKey = apiKey;
            this.requestId = requestId;
            this.redirectUrl = redirectUrl;
            this.purpose = purpose;
            this.hash = hash;

            // Starts empty so addMetadataParam works straight after construction; with no pairs
            // added it serializes as [] rather than being omitted.
            metadata = new ArrayList<>();
        }

        /**
         * Appends without checking for duplicates, so the same key added twice is sent twice.
         */
        public void addMetadataParam(String key, String value) {
            metadata.add(new MetaPair(key, value));
        }
    }

    /**
     * Package-private fields are still serialized, because Gson reads fields by reflection
     * regardless of visibility; the JSON keys are "key" and "value".
     */
    class MetaPair {
        MetaPair(String key, String value) {
            this.key = key;
            this.value = value;
        }
        String key;
        String value;
    }

}
