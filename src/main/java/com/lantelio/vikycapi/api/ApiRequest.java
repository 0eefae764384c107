/*
 * Describes the JSON envelope sent with each API call: a typed request payload paired with a
 * Headers block of fifteen string fields, each written under the snake_case key in its
 * @SerializedName. Headers can only be made through Headers.Builder. Its field initializers supply
 * a value for every field except location, so a caller sets only the fields that differ and then
 * calls build(), which copies the builder's current values into a new Headers.
 */
package com.lantelio.vikycapi.api;

import com.google.gson.annotations.SerializedName;
import com.lantelio.vikycapi.TimeUtil;

import java.util.Date;

/**
 * T is the payload type, and for each ApiService call it is that endpoint's Req class, so one
 * envelope shape serves every endpoint.
 */
public class ApiRequest <T> {

    private Headers headers;
    private T request;

    /**
     * Stores both references as given without any check, so a null headers or request reaches
     * serialization unchanged.
     */
    public ApiRequest(Headers headers, T request) {
        this.headers = headers;
        this.request = request;
    }

    public static class Headers {
        @SerializedName("client_code")
        private String clientCode;
        @SerializedName("sub_client_code")
        private String subClientCode;
        @SerializedName("channel_code")
        private String channelCode;
        @SerializedName("channel_version")
        private String channelVersion;
        @SerializedName("stan")
        private String stan;
        @SerializedName("client_ip")
        private String clientIp;
        @SerializedName("transmission_datetime")
        private String transmissionDatetime;
        @SerializedName("operation_mode")
        private String operationMode;
        @SerializedName("run_mode")
        private String runMode;
        @SerializedName("actor_type")
        private String actorType;
        @SerializedName("user_handle_type")
        private String userHandleType;
        @SerializedName("user_handle_value")
        private String userHandleValue;
        @SerializedName("location")
        private String location;
        @SerializedName("function_code")
        private String functionCode;
        @SerializedName("function_sub_code")
        private String functionSubCode;

        /**
         * Private, so a Headers is obtained only through Builder.build(); it copies each value
         * once, so later setter calls on the same Builder do not change a Headers already built.
         */
        private Headers(Builder builder) {
            clientCode = builder.clientCode;
            subClientCode = builder.subClientCode;
            channelCode = builder.channelCode;
            channelVersion = builder.channelVersion;
            stan = builder.stan;
            clientIp = builder.clientIp;
            transmissionDatetime = builder.transmissionDatetime;
            operationMode = builder.operationMode;
            runMode = builder.runMode;
            actorType = builder.actorType;
            userHandleType = builder.userHandleType;
            userHandleValue = builder.userHandleValue;
            location = builder.location;
            functionCode = builder.functionCode;
            functionSubCode = builder.functionSubCode;
        }

        /**
         * Each setter assigns one field and returns this for chaining; passing null to a setter
         * replaces that field's default with null.
         */
        public static final class Builder {
            private String clientCode = "dummy-code";
            private String subClientCode = "dummy-code";
            private String channelCode = "ANDROID_SDK";
            private String channelVersion = "1.0";
            /**
             * Evaluated when the Builder is constructed, not at build(), so a Builder that is kept
             * and reused gives every Headers it builds the same stan.
             */
            private String stan = TimeUtil.getCurTimeMilisec() + "";
            private String clientIp = "";
            /**
             * Milliseconds since the Unix epoch as a decimal string, for example "1234" for 1234
             * ms after the epoch; like stan, it is fixed at Builder construction unless
             * transmissionDatetime() is called again.
             */
            private String transmissionDatetime = new Date().getTime() + "";
            private String operationMode = "SELF";
            private String runMode = "REAL";
            private String actorType = "CLIENT";
            private String userHandleType = "UUID";
            private String userHandleValue = "BYPASS";
            /**
             * The only field without a default; it stays null unless location() is called.
             */
            private String location;
            private String functionCode = "DEFAULT";
            private String functionSubCode = "DEFAULT";

            public Builder clientCode(String val) {
                clientCode = val;
                return this;
            }

            public Builder subClientCode(String val) {
                subClientCode = val;
                return this;
            }

            public Builder channelCode(String val) {
                channelCode = val;
                return this;
            }

            public Builder channelVersion(String val) {
                channelVersion = val;
                return this;
            }

            public Builder stan(String val) {
                stan = val;
                return this;
            }

            public Builder clientIp(String val) {
                clientIp = val;
                return this;
            }

            public Builder transmissionDatetime(String val) {
                transmissionDatetime = val;
                return this;
            }

            public Builder operationMode(String val) {
                operationMode = val;
                return this;
            }

            public Builder runMode(String val) {
                runMode = val;
                return this;
            }

            public Builder actorType(String val) {
                actorType = val;
                return this;
            }

            public Builder userHandleType(String val) {
                userHandleType = val;
                return this;
            }

            public Builder userHandleValue(String val) {
                userHandleValue = val;
                return this;
            }

            public Builder location(String val) {
                location = val;
                return this;
            }

            public Builder functionCode(String val) {
                functionCode = val;
                return this;
            }

            public Builder functionSubCode(String val) {
                functionSubCode = val;
                return this;
            }

            /**
             * Each call makes a new Headers from the current values, so one Builder can produce
             * several Headers that differ only by the setters called in between.
             */
            public Headers build() {
                return new Headers(this);
            }
        }
    }
}
