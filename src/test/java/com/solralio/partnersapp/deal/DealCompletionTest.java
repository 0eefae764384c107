package com.solralio.partnersapp.deal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.agent.Camera;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.util.AppFunctionalityHelper;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.activity.UploadAgentSelfieActivity;
import com.solralio.partnersapp.app.fragment.ReachedOtpDialogFragment;
import com.solralio.partnersapp.app.fragment.UploadSelfieDialogFragment;
import com.solralio.partnersapp.resource.deal.ConfirmDealCompletePaymentStatusFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.DealCompleteViaBankFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.WalletPaymentOTPVerifyScreen;
import com.solralio.partnersapp.resource.deal.dealdetails.dialogs.DealExtraAmountConfirmationDialog;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.agent.AgentInProgressFragment;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.AppConfig;
import backend.AgentState;
import backend.Backend;
import backend.DealCompletionState;

@RunWith(RobolectricTestRunner.class)
public class DealCompletionTest {

    private static final String CUSTOMER = "9845005004";

    private Backend backend;

    @Before
    public void startServer() {
        backend = Server.start();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /**
     * The agent is logged in and on the landing, the storage service is the stand-in and the phone
     * has a camera.
     */
    private ChildActivity agentOpensDeal(int dealId) {
        LoggedIn.as(backend, LoggedIn.AGENT);
        // The landing loads the server's config and the account's functions.
        Robolectric.buildActivity(LandingActivity.class).setup();
        Await.until(() -> AppSettings.Companion.getInstance(RuntimeEnvironment.getApplication()).getLegoConfig() != null
                && AppFunctionalityHelper.getCachedAppFunctionality() != null);
        AppConfig.getInstance().putString("ps_storage_url", "http://storage." + Backend.DOMAIN + ":" + backend.port());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.isAvailable();
        ChildActivity activity = DealDetailsTest.openDeal(dealId);
        Await.until(() -> DealDetailsTest.shown(activity) instanceof AgentInProgressFragment);
        return activity;
    }

    private static <T extends Fragment> T await(ChildActivity activity, Class<T> type) {
        Fragment[] found = new Fragment[1];
        Await.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isResumed()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static void click(DialogFragment dialog, int button) {
        Await.until(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
    }

    /** Answers yes to the confirmation the screen shows. */
    private static void confirm() {
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void anAgentCompletesADealWithTheCustomersOtpsASelfieAndTheBankPayment() {
        JsonObject config = DealCompletionState.legoConfig(backend);
        config.addProperty("doorstep_otp_enable", true);
        config.add("functionality_list", new com.google.gson.Gson().toJsonTree(java.util.Map.of("fun", java.util.List.of("selfie"))));
        config.addProperty("bucket_name", "partners-images");
        config.addProperty("region", "ap-south-1");
        config.addProperty("poll_id", "ap-south-1:partners-identity-pool");
        DealCompletionState.enableFunction(backend, "app_agent_selfie");
        ChildActivity activity = agentOpensDeal(5004);

        // The selfie at the customer's place, uploaded to the storage bucket.
        activity.findViewById(R.id.btnCompletDeal).performClick();
        click(await(activity, UploadSelfieDialogFragment.class), DialogInterface.BUTTON_POSITIVE);
        Intent capture = Screens.awaitStarted(activity, UploadAgentSelfieActivity.class);
        UploadAgentSelfieActivity selfieScreen = Robolectric.buildActivity(UploadAgentSelfieActivity.class, capture).setup().get();
        Await.until(() -> selfieScreen.findViewById(R.id.iv_gadget_proof) != null);
        selfieScreen.findViewById(R.id.iv_gadget_proof).performClick();
        Camera.takesPhoto(selfieScreen);
        Await.until(() -> selfieScreen.findViewById(R.id.btn_submit).isShown());
        String selfie = (String) selfieScreen.findViewById(R.id.iv_gadget_proof).getTag();
        assertNotNull(AgentState.storedObject(backend, "partners/" + selfie));
        selfieScreen.findViewById(R.id.btn_submit).performClick();
        Await.until(() -> AgentState.selfies(backend, 5004) != null);
        assertEquals(selfie, AgentState.selfies(backend, 5004).getAsJsonArray().get(0).getAsString());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, shadowOf(selfieScreen).getResultIntent());

        // The customer's doorstep OTP.
        ReachedOtpDialogFragment doorstep = await(activity, ReachedOtpDialogFragment.class);
        doorstep.getDialog().findViewById(R.id.button_send_otp).performClick();
        Await.until(() -> doorstep.getDialog().findViewById(R.id.otp_field).isShown());
        ((EditText) doorstep.getDialog().findViewById(R.id.otp_field)).setText(backend.lastOtp(CUSTOMER));
        doorstep.getDialog().findViewById(R.id.button_submit_otp).performClick();

        // The price paid: 500 above the quote of 26000.
        DealExtraAmountConfirmationDialog price = await(activity, DealExtraAmountConfirmationDialog.class);
        ((EditText) price.getDialog().findViewById(R.id.etFinalPrice)).setText("26500");
        price.getDialog().findViewById(R.id.btn_submit).performClick();
        await(activity, DealCompleteViaBankFragment.class);
        Await.until(() -> "26500.0".contentEquals(((TextView) activity.findViewById(R.id.tv_total_amount_paid)).getText()));
        assertTrue(Screens.showsText(activity, "State Bank of India"));

        // Paid to the customer's bank account, confirmed with the OTP the customer got.
        String doorstepOtp = backend.lastOtp(CUSTOMER);
        activity.findViewById(R.id.btnBankPaymentOTP).performClick();
        confirm();
        await(activity, WalletPaymentOTPVerifyScreen.class);
        String paymentOtp = backend.lastOtp(CUSTOMER);
        assertTrue(!paymentOtp.equals(doorstepOtp) && backend.outbox.get(backend.outbox.size() - 1).contains("Rs 26500"));
        ((EditText) activity.findViewById(R.id.et_otp)).setText(paymentOtp);
        ((EditText) activity.findViewById(R.id.et_remark)).setText("Paid to the customer's account");
        // The payment status screen pulses while it waits: frames come as the clock moves.
        ShadowChoreographer.setPaused(true);
        activity.findViewById(R.id.btnSubmit).performClick();

        await(activity, ConfirmDealCompletePaymentStatusFragment.class);
        assertEquals("complete", backend.deals.deal(5004).get("ds").getAsString());
        Await.until(() -> Screens.showsText(activity, activity.getString(R.string.text_success)));
        assertEquals(11, DealCompletionState.payment(backend, 5004).get("overAllTxnCode").getAsInt());
    }
}
