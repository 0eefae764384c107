/*
 * Configures and launches the logistics flow. A fluent Builder collects settings, and build()
 * checks five required values and freezes all of them into a Parcelable Config. start() then sends
 * that Config inside an Intent to L3pActivity and waits for a result. The Config lives in one
 * static field shared by every instance: each successful build() writes it, and getConfig() and
 * start() read it, so the newest build wins. Callers must run build() before getConfig() returns
 * non-null, and must handle the checked Exception that build() throws when a required value is
 * missing.
 */
package com.dortavel.logistics3p.api.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortavel.logistics3p.api.request.L3PCalculatorDetailResponse;
import com.dortavel.logistics3p.resources.L3pActivity;

@Keep
public class Logistics3P {
    /**
     * Request code passed to startActivityForResult in start(). The calling Activity gets 1001
     * back in onActivityResult and can match on it to pick out this flow's result.
     */
    public static final int REQUEST_LAUNCH_LOGISTICS = 1001;

    /**
     * Public string constants, so the code that sets these values and the code that checks them
     * share one spelling; compare them with equals rather than ==.
     */
    public static final String STATUS = "status";
    public static final String STATUS_FAIL = "fail";
    public static final String STATUS_COMPLETE = "complete";
    public static final String L3P_BACK_PRESS = "back_press";
    public static final String CANCEL_ORDER = "cancel_fail";

    /**
     * Single Config shared by the whole process. It is null until the first successful build() and
     * is replaced by each later build(). It is a plain static field with no synchronization, so
     * the last writer wins.
     */
    private static Config config;

    /**
     * Mutable, fluent collector of settings: each setter stores its argument and returns this so
     * calls chain, and nothing is checked until build(). Unset String fields stay null, booleans
     * false and ints 0, and those defaults flow straight into Config.
     */
    @Keep
    public static class Builder {
        // config variables
        private String serviceId;
        private String authUrl;
        private String apiUrl;
        private String authEndUrl;
        private String managerContact;
        private String supportContact;
        private String serviceGroup;
        /**
         * The explicit false matches the Java default, so both flags reach Config as false unless
         * their setters are called.
         */
        private boolean enableFunctionality = false;
        private boolean isScreenShotEnable = false;
        private String authToken;
        private String sourceId;
        private String brandName;
        private String isIdRequired;
        private String currencySign;
        private String awsBucketName;
        private String awsPollId;
        private String awsRegion;
        private String cloudFrontUrlPrefix;
        private String appVersionName;
        private String sourceName;
        private boolean passSourceId;
        private boolean disableAadhaarVerification;
        private String documentSourceName;
        private int refreshInterval;
        private int countDownTimer;
        private boolean isXtrAmtByAdminEnable;
        private int businessType;
        private boolean isStorePickup;

        /**
         * Zero is treated as unset: build() logs a debug message when dealId is 0, so a real deal
         * id of 0 cannot be told apart from none.
         */
        private int dealId;
        /**
         * May stay null. Config writes it with writeParcelable, which accepts it only because this
         * type is Parcelable, so it can travel inside the Intent with the rest.
         */
        private L3PCalculatorDetailResponse l3PCalculatorDetailResponse;
        private String calculatorSource;
        private String calculatorTag;

        public Builder apiUrl(@NonNull String apiUrl) {
            this.apiUrl = apiUrl;
            return this;
        }

        public Builder authEndUrl(@NonNull String authEndUrl) {
            this.authEndUrl = authEndUrl;
            return this;
        }

        public Builder authToken(@NonNull String authToken) {
            this.authToken = authToken;
            return this;
        }

        public Builder authUrl(@NonNull String authUrl) {
            this.authUrl = authUrl;
            return this;
        }

        public Builder awsBucketName(@NonNull String awsBucketName) {
            this.awsBucketName = awsBucketName;
            return this;
        }

        public Builder awsPollId(@NonNull String awsPollId) {
            this.awsPollId = awsPollId;
            return this;
        }

        public Builder awsRegion(@NonNull String awsRegion) {
            this.awsRegion = awsRegion;
            return this;
        }

        public Builder brandName(@NonNull String brandName) {
            this.brandName = brandName;
            return this;
        }

        /**
         * Fails fast on five values, checked in the order serviceId, authUrl, apiUrl, authEndUrl,
         * serviceGroup, so only the first missing one is reported; an empty string passes. Other
         * missing values are only logged and passed on as null or 0. On success it replaces the
         * shared static Config and returns a new wrapper around it.
         */
        public Logistics3P build() throws Exception {
            if (serviceId == null) {
                throw new Exception("serviceId can not be null");
            }
            if (authUrl == null) {
                throw new Exception("authUrl can not be null");
            }
            if (apiUrl == null) {
                throw new Exception("apiUrl can not be null");
            }
            if (authEndUrl == null) {
                throw new Exception("authEndUrl can not be null");
            }
            if (serviceGroup == null) {
                throw new Exception("serviceGroup can not be null");
            }

            // From here on a missing value only logs at error level and build() carries on; the
            // Config simply holds null for that value.
            if (sourceId == null) {
                Log.e("Logistics3P", "sourceId is null");
            }

            if (brandName == null) {
                Log.e("Logistics3P", "brandName is null");
            }

            if (isIdRequired == null) {
                Log.e("Logistics3P", "isIdRequired is null");
            }

            if (currencySign == null) {
                Log.e("Logistics3P", "currencySign is null");
            }

            if (awsRegion == null) {
                Log.e("Logistics3P", "awsRegion is null");
            }

            if (awsPollId == null) {
                Log.e("Logistics3P", "awsPollId is null");
            }

            if (awsBucketName == null) {
                Log.e("Logistics3P", "awsBucketName is null");
            }

            if (cloudFrontUrlPrefix == null) {
                Log.e("Logistics3P", "cloudFrontUrlPrefix is null");
            }

            // From here on, missing values are logged at debug level only, a softer signal than
            // the error logs above.
            if (appVersionName == null) {
                Log.d("Logistics3P", "AppVersionName is null");
            }

            // dealId is an int, so 0 serves as the unset marker; for example, both setDealId(0)
            // and never calling setDealId log this message.
            if (dealId == 0) {
                Log.d("Logistics3P", "dealId is null");
            }
            if (l3PCalculatorDetailResponse == null) {
                Log.d("Logistics3P", "Calculator Detail response is null");
            }
            if (calculatorSource == null) {
                Log.d("Logistics3P", "CalculatorSource is null");

            }
            if (calculatorTag == null) {
                Log.d("Logistics3P", "calculatorTag is null");
            }

            // Argument order must line up with the Config constructor's parameter list. Many
            // neighbours share a type, so swapping awsBucketName and awsPollId, for example, would
            // compile and assign the wrong values. Here isScreenShotEnable comes after
            // isIdRequired, not after enableFunctionality as in the field list.
            Logistics3P.config = new Config(serviceId, authUrl, apiUrl, authEndUrl, managerContact, supportContact,
                    serviceGroup, enableFunctionality, authToken, sourceId, brandName,
                    isIdRequired, isScreenShotEnable, currencySign, awsBucketName, awsPollId, awsRegion,
                    cloudFrontUrlPrefix, appVersionName, passSourceId, sourceName, disableAadhaarVerification,
                    documentSourceName, refreshInterval, countDownTimer, isXtrAmtByAdminEnable, businessType, isStorePickup, dealId, l3PCalculatorDetailResponse,
                    calculatorSource, calculatorTag);
            // The constructor assigns this same object to the static field again, so afterwards
            // getConfig() and the returned instance see one shared Config.
            return new Logistics3P(config);
        }

        public Builder cloudFrontUrlPrefix(@NonNull String cloudFrontUrlPrefix) {
            this.cloudFrontUrlPrefix = cloudFrontUrlPrefix;
            return this;
        }

        public Builder currencySign(@NonNull String currencySign) {
            this.currencySign = currencySign;
            return this;
        }

        public Builder enableFunctionality(@NonNull boolean enableFunctionality) {
            this.enableFunctionality = enableFunctionality;
            return this;
        }

        public Builder enableScreenshots(@NonNull boolean isScreenShotEnable) {
            this.isScreenShotEnable = isScreenShotEnable;
            return this;
        }

        /**
         * Stored as given and later exposed through Config.isDisableAadhaarVerification(); it
         * defaults to false when this setter is not called.
         */
        public Builder isDisableAadhaarVerification(@NonNull boolean disableAadhaarVerification) {
            this.disableAadhaarVerification = disableAadhaarVerification;
            return this;
        }

        /**
         * Despite the is prefix, this takes a String and passes it to Config unchanged; build()
         * logs an error when it was never set.
         */
        public Builder isIdRequired(@NonNull String isIdRequired) {
            this.isIdRequired = isIdRequired;
            return this;
        }

        public Builder isStorePickup(@NonNull boolean isStorePickup) {
            this.isStorePickup = isStorePickup;
            return this;
        }

        public Builder isXtrAmtByAdminEnable(@NonNull boolean isXtrAmtByAdminEnable) {
            this.isXtrAmtByAdminEnable = isXtrAmtByAdminEnable;
            return this;
        }

        public Builder managerContact(@NonNull String managerContact) {
            this.managerContact = managerContact;
            return this;
        }

        public Builder passSourceId(@NonNull boolean passSourceId) {
            this.passSourceId = passSourceId;
            return this;
        }

        public Builder serviceGroup(@NonNull String serviceGroup) {
            this.serviceGroup = serviceGroup;
            return this;
        }

        public Builder serviceId(@NonNull String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        /**
         * Optional: build() only logs at debug level when this is missing.
         */
        public Builder setAppVersionName(@NonNull String appVersionName) {
            this.appVersionName = appVersionName;
            return this;
        }

        public Builder setBusinessType(@NonNull int businessType) {
            this.businessType = businessType;
            return this;
        }

        public Builder setCalculatorData(L3PCalculatorDetailResponse l3PCalculatorDetailResponse) {
            this.l3PCalculatorDetailResponse = l3PCalculatorDetailResponse;
            return this;
        }

        public Builder setCalculatorSource(String calculatorSource) {
            this.calculatorSource = calculatorSource;
            return this;
        }

        public Builder setCalculatorTag(String calculatorTag) {
            this.calculatorTag = calculatorTag;
            return this;
        }

        public Builder setDealId(@NonNull int dealId) {
            this.dealId = dealId;
            return this;
        }

        public Builder setDocumentSource(@NonNull String documentSourceName) {
            this.documentSourceName = documentSourceName;
            return this;
        }

        /**
         * Both timer values are plain ints stored as given. Each defaults to 0 when unset, and
         * neither this setter nor build() checks any range.
         */
        public Builder setXtrAmtCountDownTimer(@NonNull int countDownTimer) {
            this.countDownTimer = countDownTimer;
            return this;
        }

        public Builder setXtrAmtSyncInterval(@NonNull int refreshInterval) {
            this.refreshInterval = refreshInterval;
            return this;
        }

        /**
         * build() reads this only to log when it is missing; passSourceId is a separate boolean
         * flag with its own setter.
         */
        public Builder sourceId(@NonNull String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder sourceName(@NonNull String sourceName) {
            this.sourceName = sourceName;
            return this;
        }

        public Builder supportContact(@NonNull String supportContact) {
            this.supportContact = supportContact;
            return this;
        }
    }


    /**
     * Snapshot of the builder settings, exposed only through getters and made Parcelable so it can
     * ride in an Intent extra. Its Parcel constructor and writeToParcel must list fields in the
     * same order, because a Parcel is read back strictly by position.
     */
    @Keep
    public static class Config implements Parcelable {
        /**
         * Android looks up this static CREATOR field by name to rebuild a Config, or an array of
         * them, from a Parcel.
         */
        public static final Creator<Config> CREATOR = new Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel in) {
                return new Config(in);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };
        private String serviceId;
        private String authUrl;
        private String apiUrl;
        private String authEndUrl;
        private String managerContact;
        private String supportContact;
        private String serviceGroup;
        private boolean enableFunctionality;
        private boolean isScreenShotEnable;
        private String authToken;
        private String sourceId;
        private String brandName;
        private String isIdRequired;
        private String currencySign;
        private String awsBucketName;
        private String awsPollId;
        private String awsRegion;
        private String cloudFrontUrlPrefix;
        private String appVersionName;
        private boolean passSourceId;
        private String sourceName;
        private boolean disableAadhaarVerification;
        /**
         * Both constructors overwrite the empty-string initializer, so this field holds exactly
         * what was passed in or read back, null included.
         */
        private String documentSourceName = "";
        private int refreshInterval;
        private int countDownTimer;
        private boolean isXtrAmtByAdminEnable;
        private int businessType;
        private boolean isStorePickup;
        private int dealId;
        private L3PCalculatorDetailResponse l3PCalculatorDetailResponse;
        private String calculatorSource;
        private String calculatorTag;

        /**
         * Copies each argument into its field; functionality, isSourceIdPassed and calculatorTage
         * land in enableFunctionality, passSourceId and calculatorTag. No argument is checked
         * here, so a direct call skips the null checks that build() makes.
         */
        public Config(String serviceId, String authUrl, String apiUrl, String authEndUrl,
                      String managerContact, String supportContact, String serviceGroup,
                      boolean functionality, String authToken, String sourceId, String brandName,
                      String isIdRequired, boolean isScreenShotEnable, String currencySign,
                      String awsBucketName, String awsPollId, String awsRegion,
                      String cloudFrontUrlPrefix, String appVersionName, boolean isSourceIdPassed,
                      String sourceName, boolean disableAadhaarVerification, String documentSourceName,
                      int refreshInterval, int countDownTimer, boolean isXtrAmtByAdminEnable,
                      int businessType, boolean isStorePickup, int dealId, L3PCalculatorDetailResponse l3PCalculatorDetailResponse,
                      String calculatorSource, String calculatorTage) {

            this.serviceId = serviceId;
            this.authUrl = authUrl;
            this.apiUrl = apiUrl;
            this.authEndUrl = authEndUrl;
            this.managerContact = managerContact;
            this.supportContact = supportContact;
            this.serviceGroup = serviceGroup;
            this.enableFunctionality = functionality;
            this.authToken = authToken;
            this.sourceId = sourceId;
            this.brandName = brandName;
            this.isIdRequired = isIdRequired;
            this.isScreenShotEnable = isScreenShotEnable;
            this.currencySign = currencySign;
            this.awsBucketName = awsBucketName;
            this.awsPollId = awsPollId;
            this.awsRegion = awsRegion;
            this.cloudFrontUrlPrefix = cloudFrontUrlPrefix;
            this.appVersionName = appVersionName;
            this.passSourceId = isSourceIdPassed;
            this.sourceName = sourceName;
            this.disableAadhaarVerification = disableAadhaarVerification;
            this.documentSourceName = documentSourceName;
            this.refreshInterval = refreshInterval;
            this.countDownTimer = countDownTimer;
            this.isXtrAmtByAdminEnable = isXtrAmtByAdminEnable;
            this.businessType = businessType;
            this.isStorePickup = isStorePickup;
            this.dealId = dealId;
            this.l3PCalculatorDetailResponse = l3PCalculatorDetailResponse;
            this.calculatorSource = calculatorSource;
            this.calculatorTag = calculatorTage;
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them. Inserting, removing or
         * reordering a read without the matching write shifts every later value, for example
         * making a readInt land on a string's data.
         */
        protected Config(Parcel in) {
            serviceId = in.readString();
            authUrl = in.readString();
            apiUrl = in.readString();
            authEndUrl = in.readString();
            managerContact = in.readString();
            supportContact = in.readString();
            serviceGroup = in.readString();
            // Booleans travel as one byte: writeToParcel stores 1 for true and 0 for false, and
            // any nonzero byte reads back as true.
            enableFunctionality = in.readByte() != 0;
            authToken = in.readString();
            sourceId = in.readString();
            brandName = in.readString();
            isIdRequired = in.readString();
            isScreenShotEnable = in.readByte() != 0;
            currencySign = in.readString();
            awsBucketName = in.readString();
            awsPollId = in.readString();
            awsRegion = in.readString();
            cloudFrontUrlPrefix = in.readString();
            appVersionName = in.readString();
            passSourceId = in.readByte() != 0;
            sourceName = in.readString();
            disableAadhaarVerification = in.readByte() != 0;
            documentSourceName = in.readString();
            refreshInterval = in.readInt();
            countDownTimer = in.readInt();
            isXtrAmtByAdminEnable = in.readByte() != 0;
            businessType = in.readInt();
            isStorePickup = in.readByte() != 0;
            dealId = in.readInt();
            // Uses the response class's own class loader so its CREATOR can be found; a null
            // written by writeParcelable reads back as null.
            l3PCalculatorDetailResponse = in.readParcelable(L3PCalculatorDetailResponse.class.getClassLoader());
            calculatorSource = in.readString();
            calculatorTag = in.readString();
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcelled contents hold no file descriptors.
            return 0;
        }

        public String getApiUrl() {
            return apiUrl;
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public String getAuthEndUrl() {
            return authEndUrl;
        }

        public String getAuthToken() {
            return authToken;
        }

        public String getAuthUrl() {
            return authUrl;
        }

        public String getAwsBucketName() {
            return awsBucketName;
        }

        public String getAwsPollId() {
            return awsPollId;
        }

        public String getAwsRegion() {
            return awsRegion;
        }

        public String getBrandName() {
            return brandName;
        }

        public int getBusinessType() {
            return businessType;
        }

        public String getCalculatorSource() {
            return calculatorSource;
        }

        public String getCalculatorTag() {
            return calculatorTag;
        }

        public String getCloudFrontUrlPrefix() {
            return cloudFrontUrlPrefix;
        }

        public int getCountDownTimer() {
            return countDownTimer;
        }

        public String getCurrencySign() {
            return currencySign;
        }

        public int getDealId() {
            return dealId;
        }

        public String getDocumentSourceName() {
            return documentSourceName;
        }

        public String getIsIdRequired() {
            return isIdRequired;
        }

        public L3PCalculatorDetailResponse getL3PCalculatorDetailResponse() {
            return l3PCalculatorDetailResponse;
        }

        public String getManagerContact() {
            return managerContact;
        }

        /**
         * Returns serviceId, the value build() requires, under the name getOrderId.
         */
        public String getOrderId() {
            return serviceId;
        }

        public int getRefreshInterval() {
            return refreshInterval;
        }

        /**
         * Never returns null. A Config from build() always has a serviceGroup, but one made
         * through the public constructor, or unparceled with a null value, yields an empty string
         * here instead.
         */
        public String getServiceGroup() {
            if (serviceGroup == null) {
                return "";
            } else {
                return serviceGroup;
            }
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getSupportContact() {
            return supportContact;
        }

        public boolean isDisableAadhaarVerification() {
            return disableAadhaarVerification;
        }

        public boolean isEnableFunctionality() {
            return enableFunctionality;
        }

        public boolean isPassSourceId() {
            return passSourceId;
        }

        public boolean isScreenShotEnable() {
            return isScreenShotEnable;
        }

        public boolean isStorePickup() {
            return isStorePickup;
        }

        public boolean isXtrAmtByAdminEnable() {
            return isXtrAmtByAdminEnable;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the read order in Config(Parcel); change both together.
            dest.writeString(serviceId);
            dest.writeString(authUrl);
            dest.writeString(apiUrl);
            dest.writeString(authEndUrl);
            dest.writeString(managerContact);
            dest.writeString(supportContact);
            dest.writeString(serviceGroup);
            dest.writeByte((byte) (enableFunctionality ? 1 : 0));
            dest.writeString(authToken);
            dest.writeString(sourceId);
            dest.writeString(brandName);
            dest.writeString(isIdRequired);
            dest.writeByte((byte) (isScreenShotEnable ? 1 : 0));
            dest.writeString(currencySign);
            dest.writeString(awsBucketName);
            dest.writeString(awsPollId);
            dest.writeString(awsRegion);
            dest.writeString(cloudFrontUrlPrefix);
            dest.writeString(appVersionName);
            dest.writeByte((byte) (passSourceId ? 1 : 0));
            dest.writeString(sourceName);
            dest.writeByte((byte) (disableAadhaarVerification ? 1 : 0));
            dest.writeString(documentSourceName);
            dest.writeInt(refreshInterval);
            dest.writeInt(countDownTimer);
            dest.writeByte((byte) (isXtrAmtByAdminEnable ? 1 : 0));
            dest.writeInt(businessType);
            dest.writeByte((byte) (isStorePickup ? 1 : 0));
            dest.writeInt(dealId);
            // Passes flags through so the nested object is written in the same context as this
            // Config.
            dest.writeParcelable(l3PCalculatorDetailResponse, flags);
            dest.writeString(calculatorSource);
            dest.writeString(calculatorTag);
        }
    }

    /**
     * Private, so instances come only from build(). The only state is the static field, so this
     * assignment repeats what build() already did.
     */
    private Logistics3P(Config config) {
        Logistics3P.config = config;
    }

    /**
     * Null until a build() has succeeded in this process; after that, the Config from the most
     * recent build().
     */
    @Nullable
    public static Config getConfig() {
        return Logistics3P.config;
    }

    /**
     * Launches L3pActivity for a result with request code 1001. It sends the static Config, not
     * one bound to this instance, so an older Logistics3P instance launches with whatever the
     * latest build() stored. The result arrives in the caller's onActivityResult.
     */
    public void start(@NonNull Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("key_setup_data\u00a8", Logistics3P.config);
        intent.setClass(activity, L3pActivity.class);
        activity.startActivityForResult(intent, REQUEST_LAUNCH_LOGISTICS);
    }
}
