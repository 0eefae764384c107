/*
 * Gson models for the KYC fetch call. Req sends a user id, a hash and an API key under snake_case
 * JSON keys. Res receives kyc_info as a plain String alongside encrypted and hash strings. Because
 * kycInfo is typed String, deserializing Res never fills the nested KycInfo tree (Photo, two
 * KycData blocks, Document, VerifiedAgent); that tree can only come from a second parse of the
 * kyc_info text. All nested types expose getters only, so Gson reflection is their only way to be
 * filled.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public interface FetchKycInfo {

    class Res {

        /**
         * Held as raw text. If the JSON carries an object here rather than a string, Gson throws
         * instead of mapping it.
         */
        @SerializedName("kyc_info")
        private String kycInfo;
        /**
         * Returned as-is; nothing in this type reads or interprets it.
         */
        private String encrypted;
        private String hash;

        public String getEncrypted() {
            return encrypted;
        }

        public String getKycInfo() {
            return kycInfo;
        }

        public String getHash() {
            return hash;
        }

        /**
         * Target type for parsing the kyc_info string. It has no constructor or setters, so every
         * field stays null unless Gson fills it.
         */
        public static class KycInfo {

            public Photo getPhoto() {
                return photo;
            }

            public KycData getOriginalKycData() {
                return originalKycData;
            }

            public KycData getDeclaredKycData() {
                return declaredKycData;
            }

            public Document getDocument() {
                return document;
            }

            public VerifiedAgent getVerifiedAgent() {
                return verifiedAgent;
            }

            private Photo photo;
            /**
             * The original and declared blocks share the KycData shape, so one can be compared
             * field by field with the other.
             */
            @SerializedName("original_kyc_info")
            private KycData originalKycData;
            @SerializedName("declared_kyc_info")
            private KycData declaredKycData;
            @SerializedName("doc_image")
            private Document document;
            @SerializedName("verified_agent")
            private VerifiedAgent verifiedAgent;
        }

        public static class VerifiedAgent {
            /**
             * Gson matches enum constants by exact name; a status string naming no constant (for
             * example "approved" in lower case) yields null.
             */
            @SerializedName("status")
            public VerifiedAgentStatus status;

            public VerifiedAgentStatus getStatus() {
                return status;
            }
        }

        public enum VerifiedAgentStatus {
            PENDING,
            APPROVED,
            REJECTED,
            NA
        }

        /**
         * Holds one string per document side. Any key absent from the JSON leaves its field null,
         * so callers should expect most of these to be null at once.
         */
        public static class Document {

            public String getPan() {
                return pan;
            }

            public String getAadhaarFront() {
                return aadhaarFront;
            }

            public String getAadhaarBack() {
                return aadhaarBack;
            }

            public String getPassportFront() {
                return passportFront;
            }

            public String getPassportBack() {
                return passportBack;
            }

            public String getVoterIdFront() {
                return voterIdFront;
            }

            public String getVoterIdBack() {
                return voterIdBack;
            }

            /**
             * Unannotated, so it is read from the JSON key "pan".
             */
            public String pan;
            @SerializedName("aadhaar_front")
            public String aadhaarFront;
            @SerializedName("aadhaar_back")
            public String aadhaarBack;
            @SerializedName("passport_front")
            public String passportFront;
            @SerializedName("passport_back")
            public String passportBack;
            @SerializedName("voter_id_front")
            public String voterIdFront;
            @SerializedName("voter_id_back")
            public String voterIdBack;
        }

        /**
         * Read from match_status by exact constant name; other values become null.
         */
        public enum MatchStatus {
            SUCCESS,
            UNCERTAIN,
            FAIL
        }

        public static class Photo {

            public String getDocFace() {
                return docFace;
            }

            public String getLiveFace() {
                return liveFace;
            }

            /**
             * Boxed Double, so a missing match_rate gives null rather than 0.0.
             */
            public Double getMatchRate() {
                return matchRate;
            }

            public MatchStatus getMatchStatus() {
                return matchStatus;
            }

            /**
             * The Java names differ from the JSON keys: docFace reads document_image and liveFace
             * reads live_image.
             */
            @SerializedName("document_image")
            private String docFace;
            @SerializedName("live_image")
            private String liveFace;
            @SerializedName("match_rate")
            private Double matchRate;
            @SerializedName("match_status")
            private MatchStatus matchStatus;
        }

        /**
         * Every field is a String, including dob, gender and the verification status and code. No
         * parsing or validation happens here.
         */
        public static class KycData {

            public String getDocumentVerificationCode() {
                return documentVerificationCode;
            }

            public String getDocumentVerificationMessage() {
                return documentVerificationMessage;
            }

            public String getName() {
                return name;
            }

            public String getFatherName() {
                return fatherName;
            }

            public String getMotherName() {
                return motherName;
            }

            public String getGender() {
                return gender;
            }

            public String getDob() {
                return dob;
            }

            public String getEmail() {
                return email;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddress() {
                return address;
            }

            public String getDocType() {
                return docType;
            }

            public String getDocumentId() {
                return documentId;
            }

            public String getVerifiedBy() {
                return verifiedBy;
            }

            public String getVerifiedUsing() {
                return verifiedUsing;
            }

            public String getDocumentVerificationStatus() {
                return documentVerificationStatus;
            }

            @SerializedName("document_verification_code")
            private String documentVerificationCode;

            @SerializedName("document_verification_message")
            private String documentVerificationMessage;
            @SerializedName("document_verification_status")
            private String documentVerificationStatus;
            /**
             * The fields from name through address have no annotation and map to JSON keys of the
             * same name.
             */
            private String name;
            @SerializedName("father_name")
            private String fatherName;
            @SerializedName("mother_name")
            private String motherName;
            private String gender;
            private String dob;
            private String email;
            private String mobile;
            private String address;
            @SerializedName("doc_type")
            private String docType;
            @SerializedName("document_id")
            private String documentId;
            @SerializedName("verified_by")
            private String verifiedBy;
            @SerializedName("verified_using")
            private String verifiedUsing;
        }
    }

    /**
     * Values are set only through the constructor, and there are no getters, so the fields are
     * read only by Gson when it serializes the request body.
     */
    class Req {
        @SerializedName("user_id")
        private String userId;
        private String hash;
        @SerializedName("api_key")
        private String apiKey;

        public Req(String userId, String hash, String apiKey) {
            this.userId = userId;
            this.hash = hash;
            this.apiKey = apiKey;
        }
    }

}
