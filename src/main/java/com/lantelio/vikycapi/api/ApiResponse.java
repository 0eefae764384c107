/*
 * Models the JSON reply to every API call: a response_status object and a response_data payload
 * whose type T is chosen per endpoint, with EmptyResponseData for calls that return only a status.
 */
package com.lantelio.vikycapi.api;

import com.google.gson.annotations.SerializedName;

public class ApiResponse <T> {

    @SerializedName("response_status")
    private ResponseStatus responseStatus;

    @SerializedName("response_data")
    private T responseData;

    public ApiResponse(ResponseStatus responseStatus, T responseData) {
        this.responseStatus = responseStatus;
        this.responseData = responseData;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public T getResponseData() {
        return responseData;
    }

    /**
     * Has no setters or constructor arguments, so Gson fills the fields from the reply and matches
     * status against the constant names SUCCESS or FAIL.
     */
    public static class ResponseStatus {
        public enum Status {
            SUCCESS,
            FAIL
        };

        private Status status;
        private int code;
        private String message;

        public Status getStatus() {
            return status;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class EmptyResponseData {
        public EmptyResponseData() {
        }
    }
}
