/*
 * Groups the request body for the addDeclaredKYCInfo endpoint. Req holds the session identifiers
 * plus the identity details a user declared, such as name, parents' names, date of birth and
 * document issue data. A Req is made only through its Builder: the constructor takes the five
 * identifiers, the setters fill the optional details, and build() copies everything into a Req
 * that has no setters.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Serves only as a namespace; classes nested in an interface are implicitly public and static, so
 * callers write AddDeclaredKycInfo.Req.Builder.
 */
public interface AddDeclaredKycInfo {

    class Req {

        @SerializedName("api_key")
        private String apiKey;
        @SerializedName("session_id")
        private String sessionId;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("txn_id")
        private String txnId;
        @SerializedName("attempt_no")
        private int attemptNo;
        @SerializedName("document_id")
        private String documentId;
        private String name;
        @SerializedName("father_name")
        private String fatherName;
        @SerializedName("mother_name")
        private String motherName;
        private String gender;
        private String dob;
        private String address;
        @SerializedName("date_of_issue")
        private String dateOfIssue;
        @SerializedName("place_of_issue")
        private String placeOfIssue;
        private String phone;
        private String email;

        /**
         * Private, so Builder.build() is the only way to get a Req; values are copied at that
         * moment, so later Builder calls do not alter this instance.
         */
        private Req(Builder builder) {
            apiKey = builder.apiKey;
            sessionId = builder.sessionId;
            userId = builder.userId;
            txnId = builder.txnId;
            attemptNo = builder.attemptNo;
            documentId = builder.documentId;
            name = builder.name;
            fatherName = builder.fatherName;
            motherName = builder.motherName;
            gender = builder.gender;
            dob = builder.dob;
            address = builder.address;
            dateOfIssue = builder.dateOfIssue;
            placeOfIssue = builder.placeOfIssue;
            phone = builder.phone;
            email = builder.email;
        }

        public static final class Builder {
            private String apiKey;
            private String sessionId;
            private String userId;
            private String txnId;
            private int attemptNo;
            private String documentId;
            private String name;
            private String fatherName;
            private String motherName;
            private String gender;
            private String dob;
            private String address;
            private String dateOfIssue;
            private String placeOfIssue;
            private String phone;
            private String email;

            /**
             * These five are the only values the Builder demands, and every detail whose setter is
             * never called stays null. attemptNo is a primitive int, so it is always sent as a
             * number.
             */
            public Builder(String apiKey, String sessionId, String userId, String txnId, int attemptNo) {
                this.apiKey = apiKey;
                this.sessionId = sessionId;
                this.userId = userId;
                this.txnId = txnId;
                this.attemptNo = attemptNo;
            }

            public Builder documentId(String val) {
                documentId = val;
                return this;
            }

            public Builder name(String val) {
                name = val;
                return this;
            }

            public Builder fatherName(String val) {
                fatherName = val;
                return this;
            }

            public Builder motherName(String val) {
                motherName = val;
                return this;
            }

            public Builder gender(String val) {
                gender = val;
                return this;
            }

            public Builder dob(String val) {
                dob = val;
                return this;
            }

            public Builder address(String val) {
                address = val;
                return this;
            }

            public Builder dateOfIssue(String val) {
                dateOfIssue = val;
                return this;
            }

            public Builder placeOfIssue(String val) {
                placeOfIssue = val;
                return this;
            }

            public Builder phone(String val) {
                phone = val;
                return this;
            }

            public Builder email(String val) {
                email = val;
                return this;
            }

            /**
             * Can be called repeatedly, and each call returns a fresh Req reflecting the setters
             * called so far.
             */
            public Req build() {
                return new Req(this);
            }
        }
    }
}
