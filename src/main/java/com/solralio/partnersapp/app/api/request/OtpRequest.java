package com.solralio.partnersapp.app.api.request;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppUtils;

/**
 * Request for a mobile number with a notation type, both fixed at construction. Like
 * AppUpdateRequest, it targets the cas_url resource instead of a service-group URL.
 */
public class OtpRequest extends KtBaseApiRequest {

    /**
     * The two named notation values. The constructor accepts any string and does not check it
     * against these.
     */
    public static final String NOTATION_TYPE_SMS = "sms";

    public static final String NOTATION_TYPE_IVR = "ivr";

    private String mobileNumber;

    private String notationType;

    public OtpRequest(String mobileNumber, String notationType) {
        this.mobileNumber = mobileNumber;
        this.notationType = notationType;
    }

    @Override
    public boolean isValid(String version) {
        // Only the mobile number is checked, through AppUtils.isValidPhoneNumber. The notation
        // type is never validated.
        return AppUtils.isValidPhoneNumber(mobileNumber);
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getUrl() {
        return MainApplication.a.getString(R.string.cas_url);
    }

    public String getNotationType() {
        return notationType;
    }
}
