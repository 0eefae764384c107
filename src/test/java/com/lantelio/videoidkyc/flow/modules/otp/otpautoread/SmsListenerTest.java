/*
 * Feeds SMS texts to the KYC module's SmsListener as the system would deliver them and checks
 * which OTP, if any, reaches the static listener. Each test builds a 3GPP PDU for its text,
 * broadcasts it as SMS_RECEIVED to a freshly registered receiver, and drains the main looper so
 * delivery finishes before the assertions. The static listener is cleared after every test so the
 * collecting list of one test is never called by another.
 */
package com.lantelio.videoidkyc.flow.modules.otp.otpautoread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The KYC's SMS listener: the OTP of a received SMS goes to the OTP screen's listener. */
@RunWith(RobolectricTestRunner.class)
public class SmsListenerTest {

    /**
     * Each OTP handed to the listener, in arrival order; one SMS should add at most one entry.
     */
    private final List<String> otps = new ArrayList<>();

    @After
    public void clearListener() {
        SmsListener.clearListener();
    }

    /** The phone receives an SMS: the system broadcasts it, as a delivered PDU, to the registered listener. */
    private void receive(String text) {
        Context context = RuntimeEnvironment.getApplication();
        // Registered with RECEIVER_EXPORTED because the SMS broadcast is a system broadcast from
        // outside the app.
        context.registerReceiver(new SmsListener(), new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION), Context.RECEIVER_EXPORTED);
        // Set after registration but before sending, so the receiver already has somewhere to pass
        // the OTP when the broadcast arrives.
        SmsListener.setListener(otps::add);
        SmsMessage.SubmitPdu delivered = SmsMessage.getSmsPdu(SmsManager.getDefaultSmsSubscriptionId(),
                SmsManager.STATUS_ON_ICC_READ, "+919800000000", "+919876500001", text, System.currentTimeMillis());
        // The PDU of the broadcast: the service centre's address, then the message.
        byte[] pdu = new byte[delivered.encodedScAddress.length + delivered.encodedMessage.length];
        System.arraycopy(delivered.encodedScAddress, 0, pdu, 0, delivered.encodedScAddress.length);
        System.arraycopy(delivered.encodedMessage, 0, pdu, delivered.encodedScAddress.length, delivered.encodedMessage.length);
        context.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] {pdu})
                .putExtra("format", SmsMessage.FORMAT_3GPP));
        // sendBroadcast only queues delivery on the main looper; idling it runs the receiver now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOtpOfAReceivedSmsGoesToTheListener() {
        // The six-digit code at the start is taken; the four digits after XX and the 10 of the
        // validity are not.
        receive("482913 is the OTP for Aadhaar XX1234 (valid for 10 mins).");

        assertEquals(List.of("482913"), otps);
    }

    @Test
    public void theDigitsAfterTheWordOtpWinOverAnAmount() {
        // An amount (2500) and account digits come first, but the digits following "OTP" are the
        // ones delivered.
        receive("Rs 2500 credited to a/c XX8812. OTP for KYC is 661204");

        assertEquals(List.of("661204"), otps);
    }

    @Test
    public void anSmsWithoutAnOtpIsIgnored() {
        // Only the four digits after XX are present and no OTP is reported.
        receive("Your Aadhaar XX1234 is now linked to your video KYC.");

        assertTrue(otps.isEmpty());
    }
}
