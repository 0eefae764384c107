/*
 * Declares the contract for a face capture that is started from an activity with a chosen camera.
 * Its activity result goes to processResult, which yields an l of FaceScannerResult. The result
 * carries a status and either a face photo or a failure reason and code.
 */
package com.lantelio.base.flow.module;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.l;

public interface FaceScanner {

    enum Camera {
        FRONT, BACK
    }

    void start(AppCompatActivity appCompatActivity, Camera camera);

    l<FaceScannerResult> processResult(int requestCode, int resultCode, Intent data);

    enum Status {
        SUCCESS, FAILED
    }

    class FaceScannerResult {

        private Status status;
        private String facePhoto;
        private String failureReason;
        private int failureCode;

        public int getFailureCode() {
            return failureCode;
        }


        /**
         * The failure code defaults to 0 and no reason is set. The photo is added afterward with
         * facePhoto.
         */
        public FaceScannerResult(Status status) {
            this.status = status;
            failureCode = 0;
        }

        public FaceScannerResult(Status status, String failureReason, int failureCode) {
            this.status = status;
            this.failureReason = failureReason;
            this.failureCode = failureCode;
        }

        public FaceScannerResult facePhoto(String facePhoto) {
            this.facePhoto = facePhoto;
            return this;
        }

        public Status getStatus() {
            return status;
        }

        public String getFacePhoto() {
            return facePhoto;
        }

        public String getFailureReason() {
            return failureReason;
        }

        @Override
        public String toString() {
            // The failure reason and code are left out of the text.
            return "FaceScannerResult{" +
                    "status=" + status +
                    ", facePhoto='" + facePhoto + '\'' +
                    '}';
        }
    }
}
