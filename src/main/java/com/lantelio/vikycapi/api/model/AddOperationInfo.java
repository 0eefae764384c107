/*
 * Builds the request body for the addOperationInfo endpoint, which reports one operation of a
 * session together with any KYC details gathered. The Builder holds every value as a flat field
 * with defaults: codes "DEFAULT", statuses "SUCCESS", and times from TimeUtil.getCurDateTime().
 * build() assembles these into the nested shape the JSON needs, an Operation holding an
 * SdkPartnerTxn and a list of OperationData documents, plus a separate UserKyc. Req then copies
 * the identifiers and these two objects from the Builder, so build() must create them before
 * calling the Req constructor.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;
import com.lantelio.vikycapi.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public interface AddOperationInfo {

    /**
     * Implicitly public and static as a member of an interface; its JSON has six flat keys plus
     * the nested operation and user_kyc objects.
     */
    class Req {

        @SerializedName("session_id")
        private String sessionId;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("txn_id")
        private String txnId;
        @SerializedName("option_code")
        private String optionCode;
        /**
         * The Java name reverses the word order of its JSON key option_sub_code, and the Builder
         * setter is also named subOptionCode.
         */
        @SerializedName("option_sub_code")
        private String subOptionCode;
        @SerializedName("option_status")
        private String optionStatus;
        private Operation operation;
        @SerializedName("user_kyc")
        private UserKyc userKyc;

        /**
         * Relies on build() having set builder.operation and builder.userKyc first, since both
         * Builder fields are null until then.
         */
        private Req(Builder builder) {
            sessionId = builder.sessionId;
            userId = builder.userId;
            txnId = builder.txnId;
            optionCode = builder.optionCode;
            subOptionCode = builder.subOptionCode;
            optionStatus = builder.optionStatus;
            operation = builder.operation;
            userKyc = builder.userKyc;
        }

        /**
         * Private and created only in Builder.build(); its eleven fields use the snake_case keys
         * shown, except remark, consent and purpose, which keep their Java names.
         */
        private static class Operation {

            @SerializedName("operation_sub_code")
            private String operationSubCode;
            @SerializedName("operation_code")
            private String operationCode;
            @SerializedName("operation_status")
            private String operationStatus;
            @SerializedName("operation_status_code")
            private int operationStatusCode;
            private String remark;
            @SerializedName("attempt_no")
            private int attemptNo;
            /**
             * A char, which Gson writes as a one-character JSON string, so the default 'Y' becomes
             * "Y".
             */
            private char consent;
            private String purpose;
            @SerializedName("operation_time")
            private String operationTime;
            /**
             * Holds the Builder's own list, not a copy, so documents added through operationData()
             * after build() still appear in this Req.
             */
            @SerializedName("operation_data")
            private List<OperationData> operationData;
            @SerializedName("sdk_partner_txn")
            private SdkPartnerTxn sdkPartnerTxn;

            /**
             * Arguments are positional and mostly Strings, so build() must pass them in exactly
             * this order; swapping operationSubCode and operationCode would still compile and
             * would silently exchange the two JSON values.
             */
            private Operation(String operationSubCode, String operationCode,
                              String operationStatus, int operationStatusCode, String remark,
                              int attemptNo,
                              char consent, String purpose, String operationTime,
                              List<OperationData> operationData, SdkPartnerTxn sdkPartnerTxn) {
                this.operationSubCode = operationSubCode;
                this.operationCode = operationCode;
                this.operationStatus = operationStatus;
                this.operationStatusCode = operationStatusCode;
                this.remark = remark;
                this.attemptNo = attemptNo;
                this.consent = consent;
                this.purpose = purpose;
                this.operationTime = operationTime;
                this.operationData = operationData;
                this.sdkPartnerTxn = sdkPartnerTxn;
            }
        }

        /**
         * One document attached to an operation; password keeps its Java name as the JSON key,
         * while the other four fields use doc_ keys.
         */
        private static class OperationData {
            @SerializedName("doc_code")
            private String docCode;
            @SerializedName("doc_name")
            private String docName;
            @SerializedName("doc_format")
            private String docFormat;
            @SerializedName("doc_content")
            private String docContent;
            private String password;

            OperationData(String docCode, String docName, String docFormat,
                          String docContent, String password) {
                this.docCode = docCode;
                this.docName = docName;
                this.docFormat = docFormat;
                this.docContent = docContent;
                this.password = password;
            }
        }

        /**
         * Groups the six partner and transaction values under sdk_partner_txn; all are Strings,
         * including the response code, whose Builder default is "000".
         */
        private static class SdkPartnerTxn {

            @SerializedName("partner_code")
            private String partnerCode;
            @SerializedName("txn_start_time")
            private String txnStartTime;
            @SerializedName("txn_end_time")
            private String txnEndTime;
            @SerializedName("partner_response_status")
            private String partnerResponseStatus;
            @SerializedName("initiated_by")
            private String initiatedBy;
            @SerializedName("partner_response_code")
            private String partnerResponseCode;

            /**
             * initiatedBy comes before partnerResponseCode here, the reverse of the Builder's
             * field order. build() passes them in this constructor order, and since both are
             * Strings a mismatch would not fail to compile.
             */
            SdkPartnerTxn(String partnerCode, String txnStartTime, String txnEndTime,
                          String partnerResponseStatus, String initiatedBy,
                          String partnerResponseCode) {
                this.partnerCode = partnerCode;
                this.txnStartTime = txnStartTime;
                this.txnEndTime = txnEndTime;
                this.partnerResponseStatus = partnerResponseStatus;
                this.initiatedBy = initiatedBy;
                this.partnerResponseCode = partnerResponseCode;
            }
        }

        /**
         * Created by every build() call, even when no KYC setter was used, so user_kyc is always a
         * non-null object, with all fourteen fields null when none was set.
         */
        private static class UserKyc {

            private String name;
            @SerializedName("father_name")
            private String fatherName;
            @SerializedName("mother_name")
            private String motherName;
            @SerializedName("doc_type")
            private String docType;
            @SerializedName("document_id")
            private String documentId;
            private String gender;
            private String dob;
            private String address;
            @SerializedName("date_of_issue")
            private String dateOfIssue;
            @SerializedName("place_of_issue")
            private String placeOfIssue;
            @SerializedName("date_of_expiry")
            private String dateOfExpiry;
            @SerializedName("doc_face")
            private String docFace;
            private String phone;
            private String email;

            /**
             * Takes fourteen positional String arguments that build() passes in this order;
             * because all are Strings, any swap would compile and put values under the wrong keys.
             */
            public UserKyc(String name, String fatherName, String motherName, String docType,
                           String documentId, String gender, String dob, String address,
                           String dateOfIssue, String placeOfIssue, String dateOfExpiry,
                           String docFace, String phone, String email) {
                this.name = name;
                this.fatherName = fatherName;
                this.motherName = motherName;
                this.docType = docType;
                this.documentId = documentId;
                this.gender = gender;
                this.dob = dob;
                this.address = address;
                this.dateOfIssue = dateOfIssue;
                this.placeOfIssue = placeOfIssue;
                this.dateOfExpiry = dateOfExpiry;
                this.docFace = docFace;
                this.phone = phone;
                this.email = email;
            }
        }

        /**
         * The constructor requires sessionId, userId and txnId, and every other value has a
         * default or stays null. The first group of fields feeds Operation and SdkPartnerTxn, the
         * second feeds UserKyc, and operation and userKyc are filled only by build().
         */
        public static final class Builder {

            private String sessionId;
            private String userId;
            private String txnId;
            private String optionCode = "DEFAULT";
            private String subOptionCode = "DEFAULT";
            private String optionStatus = "SUCCESS";
            private String operationSubCode = "DEFAULT";
            private String operationCode = "DEFAULT";
            private String operationStatus = "SUCCESS";
            /**
             * With these defaults, an operation is reported with status "SUCCESS", code 0, attempt
             * 1 and consent 'Y' unless the matching setters are called.
             */
            private int operationStatusCode = 0;
            private String remark = "No remark.";
            private int attemptNo = 1;
            private char consent = 'Y';
            private String purpose = "Client call.";
            /**
             * These three initializers run when the Builder is constructed, so operationTime,
             * txnStartTime and txnEndTime keep values taken from TimeUtil.getCurDateTime() at that
             * point; any delay before build() does not update them.
             */
            private String operationTime = TimeUtil.getCurDateTime();
            /**
             * Starts empty, so without any operationData() call the operation_data key carries an
             * empty array.
             */
            private List<OperationData> operationData = new ArrayList<>();
            private String partnerCode = "DEFAULT";
            private String txnStartTime = TimeUtil.getCurDateTime();
            private String txnEndTime = TimeUtil.getCurDateTime();
            private String partnerResponseStatus = "SUCCESS";
            private String partnerResponseCode = "000";
            private String initiatedBy = "ANDROID_SDK";

            private String name;
            private String fatherName;
            private String motherName;
            private String docType;
            private String documentId;
            private String gender;
            private String dob;
            private String address;
            private String dateOfIssue;
            private String placeOfIssue;
            private String dateOfExpiry;
            private String docFace;
            private String phone;
            private String email;

            private Operation operation;
            private UserKyc userKyc;

            public Builder(String sessionId, String userId, String txnId) {
                this.sessionId = sessionId;
                this.userId = userId;
                this.txnId = txnId;
            }

            /**
             * The only identifier that can change after construction, since sessionId and userId
             * have no setters.
             */
            public Builder txnId(String val) {
                txnId = val;
                return this;
            }

            public Builder optionCode(String val) {
                optionCode = val;
                return this;
            }

            public Builder subOptionCode(String val) {
                subOptionCode = val;
                return this;
            }

            public Builder optionStatus(String val) {
                optionStatus = val;
                return this;
            }

            public Builder operationSubCode(String val) {
                operationSubCode = val;
                return this;
            }

            public Builder operationCode(String val) {
                operationCode = val;
                return this;
            }

            public Builder operationStatus(String val) {
                operationStatus = val;
                return this;
            }

            public Builder operationStatusCode(int val) {
                operationStatusCode = val;
                return this;
            }

            public Builder remark(String val) {
                remark = val;
                return this;
            }

            public Builder attemptNo(int val) {
                attemptNo = val;
                return this;
            }

            public Builder consent(char val) {
                consent = val;
                return this;
            }

            public Builder purpose(String val) {
                purpose = val;
                return this;
            }

            public Builder operationTime(String val) {
                operationTime = val;
                return this;
            }

            /**
             * Appends rather than replaces: each call adds one document, so two calls yield a
             * two-element operation_data list in call order. doc_name is always passed as null
             * here.
             */
            public Builder operationData(String docCode, String docFormat,
                                         String docContent, String password) {
                this.operationData.add(new OperationData(docCode, null, docFormat,
                        docContent, password));
                return this;
            }

            public Builder partnerCode(String val) {
                partnerCode = val;
                return this;
            }

            public Builder txnStartTime(String val) {
                txnStartTime = val;
                return this;
            }

            public Builder txnEndTime(String val) {
                txnEndTime = val;
                return this;
            }

            public Builder partnerResponseStatus(String val) {
                partnerResponseStatus = val;
                return this;
            }

            public Builder partnerResponseCode(String val) {
                partnerResponseCode = val;
                return this;
            }

            public Builder initiatedBy(String val) {
                initiatedBy = val;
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

            public Builder docType(String val) {
                docType = val;
                return this;
            }

            public Builder documentId(String val) {
                documentId = val;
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

            public Builder dateOfExpiry(String val) {
                dateOfExpiry = val;
                return this;
            }

            public Builder docFace(String val) {
                docFace = val;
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
             * Creates fresh Operation, SdkPartnerTxn and UserKyc objects from the current values
             * and stores them on the Builder before new Req(this) reads them; reversing these
             * steps would give a Req with null operation and user_kyc. Calling build() again makes
             * new objects, but every Req built shares the same operationData list.
             */
            public Req build() {
                this.operation = new Operation(operationSubCode, operationCode, operationStatus,
                        operationStatusCode, remark, attemptNo, consent, purpose, operationTime,
                        operationData, new SdkPartnerTxn(partnerCode, txnStartTime, txnEndTime,
                        partnerResponseStatus, initiatedBy, partnerResponseCode));

                this.userKyc = new UserKyc(name, fatherName, motherName, docType, documentId, gender,
                        dob, address, dateOfIssue, placeOfIssue, dateOfExpiry, docFace, phone,
                        email);

                return new Req(this);
            }
        }
    }
}
