/*
 * Declares the contract for a document scanner. An activity starts it for a document type,
 * optionally with a side and a live-face flag, and feeds the activity result back into
 * processResult, which yields an l of DocScannerResult. The OCR_KEY constants are string keys for
 * the OCR fields held in a result's map. DocScannerResult carries a status, up to two document
 * photos, a face photo, the OCR map, and a failure code and message.
 */
package com.lantelio.base.flow.module;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.l;

import java.util.HashMap;
import java.util.Map;

public interface DocScanner {

    enum DocType {
        AADHAAR_OCR,
        AADHAAR_QR,
        PAN,
        DL,
        PASSPORT,
        VOTER_ID
    }

    String OCR_KEY_NAME = "name";
    String OCR_KEY_DOB = "dob";
    String OCR_KEY_GENDER = "gender";
    String OCR_KEY_ADDRESS = "address";
    String OCR_KEY_FATHER_NAME = "father_name";
    String OCR_KEY_MOTHER_NAME = "mother_name";
    String OCR_KEY_PHONE = "phone";
    String OCR_KEY_EMAIL = "email";
    String OCR_KEY_DOC_TYPE = "doc_type";
    String OCR_KEY_DOC_NO_1 = "doc_no_1";
    String OCR_KEY_DOC_NO_1_FULL = "doc_no_1_full";
    String OCR_KEY_DOC_NO_2 = "doc_no_2";
    String OCR_KEY_DOC_NO_2_FULL = "doc_no_2_full";
    String OCR_KEY_PLACE_OF_ISSUE = "poi";
    String OCR_KEY_DATE_OF_ISSUE = "doi";
    String OCR_KEY_DATE_OF_EXPIRY = "doe";
    String OCR_KEY_PIN_CODE = "pin_code";
    String OCR_KEY_DOC_FRONT = "doc_front";
    String OCR_KEY_DOC_BACK = "doc_back";
    String OCR_KEY_DOC_FACE = "doc_face";

    String OCR_KEY_DOC_FRONT_PATH = "doc_front_path";
    String OCR_KEY_DOC_BACK_PATH = "doc_back_path";
    String OCR_KEY_DOC_FACE_PATH = "doc_face_path";

    void start(AppCompatActivity appCompatActivity, DocType docType, int requestCode);

    void start(AppCompatActivity appCompatActivity, DocType docType, int requestCode, DocSide docSide);

    void start(AppCompatActivity appCompatActivity, DocType docType, int requestCode, DocSide docSide, boolean liveFaceRequired);

    l<DocScannerResult> processResult(int requestCode, Intent data);

    class DocScannerResult {

        private Status status;
        private String documentPhoto1;
        private String documentPhoto2;
        private String facePhoto;
        private Map<String, String> ocrMap;
        private int failureCode;
        private String failureMessage;

        public int getFailureCode() {
            return failureCode;
        }

        public String getFailureMessage() {
            return failureMessage;
        }

        /**
         * Creates an empty OCR map and sets the failure code to 0. The failure message stays null.
         */
        public DocScannerResult(Status status) {
            this.status = status;
            ocrMap = new HashMap<>();
            failureCode = 0;
        }

        /**
         * Leaves the OCR map null, so ocrField and getOcrField apply only to results made with the
         * status-only constructor.
         */
        public DocScannerResult(Status status, int failureCode, String failureMessage) {
            this.status = status;
            this.failureCode = failureCode;
            this.failureMessage = failureMessage;
        }

        public Status getStatus() {
            return status;
        }

        public String getDocumentPhoto1() {
            return documentPhoto1;
        }

        /**
         * The setters return this so a result can be filled in one chain, e.g. new
         * DocScannerResult(Status.SUCCESS).documentPhoto1(p).ocrField(OCR_KEY_NAME, n).
         */
        public DocScannerResult documentPhoto1(String documentPhoto1) {
            this.documentPhoto1 = documentPhoto1;
            return this;
        }

        public String getDocumentPhoto2() {
            return documentPhoto2;
        }

        public DocScannerResult documentPhoto2(String documentPhoto2) {
            this.documentPhoto2 = documentPhoto2;
            return this;
        }

        public String getFacePhoto() {
            return facePhoto;
        }

        public DocScannerResult facePhoto(String facePhoto) {
            this.facePhoto = facePhoto;
            return this;
        }

        public Map<String, String> getOcrMap() {
            return ocrMap;
        }

        public String getOcrField(String key) {
            return ocrMap.get(key);
        }

        public DocScannerResult ocrField(String key, String value) {
            this.ocrMap.put(key, value);
            return this;
        }

        @Override
        public String toString() {
            // The failure code and message are left out of the text.
            return "DocScannerResult{" +
                    "status=" + status +
                    ", documentPhoto1='" + documentPhoto1 + '\'' +
                    ", documentPhoto2='" + documentPhoto2 + '\'' +
                    ", facePhoto='" + facePhoto + '\'' +
                    ", ocrMap=" + ocrMap +
                    '}';
        }
    }

    enum DocSide {
        FRONT, BOTH
    }

    enum Status {
        SUCCESS, FAILED
    }
}
