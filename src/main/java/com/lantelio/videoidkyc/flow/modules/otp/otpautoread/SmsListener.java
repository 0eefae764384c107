/*
 * Receives SMS broadcasts, pulls an OTP from the message text through Util.extractOtpFromSms, and
 * passes it to one static listener that callers install with setListener and remove with
 * clearListener.
 */
package com.lantelio.videoidkyc.flow.modules.otp.otpautoread;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.lantelio.base.util.Util;

public class SmsListener extends BroadcastReceiver {
    private static final String TAG = Util.getLogTag(SmsListener.class);
    /**
     * Static so it outlives any receiver instance; only the most recently set listener is kept.
     */
    private static OtpListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Starts empty so that a broadcast without extras reaches the early return below.
        Object[] pdus = new Object[0];

        SmsMessage smsMessage;
        String smsMessageText;

        if (bundle != null) pdus = (Object[]) bundle.get("pdus");

        // Only the first PDU is decoded.
        if (pdus != null && pdus.length > 0)
            smsMessage = SmsMessage.createFromPdu((byte[]) pdus[0]);
        else return;
        smsMessageText = smsMessage.getDisplayMessageBody();

        String otpFromSms = Util.extractOtpFromSms(smsMessageText);

        if (otpFromSms != null && listener != null)
            listener.onOtpReceived(otpFromSms);
    }

    public static void setListener(OtpListener listener) {
        SmsListener.listener = listener;
    }

    public static void clearListener() {
        SmsListener.listener = null;
    }

    public interface OtpListener {
        void onOtpReceived(String otp);
    }
}
