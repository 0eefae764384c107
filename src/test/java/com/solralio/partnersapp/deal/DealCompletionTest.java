/*
 * Robolectric tests that drive an agent's deal completion and deal failure flows on deal 5004, and
 * a dealer's payment status page on deal 5008. Each test logs in, opens the deal, steps through
 * its dialogs and fragments with the await, click and confirm helpers, and then checks the
 * backend's records: deal fields, stored uploads, OTPs and sent messages. The backend is started
 * before each test and stopped after it, so no state carries over between tests. Tests that change
 * the config or functions do so before agentOpensDeal, which is where the landing loads them.
 */
package com.solralio.partnersapp.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.gson.JsonObject;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.agent.Camera;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.util.AppFunctionalityHelper;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.activity.UploadAgentSelfieActivity;
import com.solralio.partnersapp.app.fragment.ManualQuestionDialogFragment;
import com.solralio.partnersapp.app.fragment.ReachedOtpDialogFragment;
import com.solralio.partnersapp.app.fragment.UploadSelfieDialogFragment;
import com.solralio.partnersapp.resource.deal.CaptureImage;
import com.solralio.partnersapp.resource.deal.ConfirmDealCompletePaymentStatusFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.BarcodeScannerActivity;
import com.solralio.partnersapp.resource.deal.dealdetails.DealCompleteViaBankFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.WalletPaymentOTPVerifyScreen;
import com.solralio.partnersapp.resource.deal.dealdetails.dialogs.DealExtraAmountConfirmationDialog;
import com.solralio.partnersapp.resource.deal.dealdetails.dialogs.DealFailureDialog;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.agent.AgentFailFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.dealer.DealerCompleteFragment;
import com.solralio.partnersapp.resource.signature.fragment.SignatureFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.agent.AgentInProgressFragment;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.constants.Constants;
import scanner.ScannerView;

import app.prefs.AppConfig;
import backend.AgentState;
import backend.Backend;
import backend.DealCompletionState;

@RunWith(RobolectricTestRunner.class)
public class DealCompletionTest {

    /**
     * Customer key that backend.lastOtp reads, giving the latest OTP sent to the deal's customer.
     * The doorstep check, the bank payment and the cash form all read it after triggering a send.
     */
    private static final String CUSTOMER = "9845005004";

    /**
     * Set again for every test by startServer, and each helper and assertion reads it.
     */
    private Backend backend;

    @Before
    public void startServer() {
        // A fresh backend for each test, so edits to config, deals and OTPs made by one test never
        // reach the next.
        backend = Server.start();
    }

    @After
    public void stopServer() {
        // Without this stop, the next test's Server.start would run beside a backend that is still
        // live.
        backend.stop();
    }

    /**
     * The agent is logged in and on the landing, the storage service is the stand-in and the phone
     * has a camera.
     */
    private ChildActivity agentOpensDeal(int dealId) {
        // Logs in through LoggedIn before the landing is built, so the landing's config and
        // function requests run for the agent account.
        LoggedIn.as(backend, LoggedIn.AGENT);
        // The landing loads the server's config and the account's functions.
        Robolectric.buildActivity(LandingActivity.class).setup();
        // Waits for both the config and the cached functionality. The deal screen reads them, and
        // opening the deal before they arrive would show a screen built without them.
        Await.until(() -> AppSettings.Companion.getInstance(RuntimeEnvironment.getApplication()).getLegoConfig() != null
                && AppFunctionalityHelper.getCachedAppFunctionality() != null);
        // Storage URLs resolve to this test's backend port, so uploaded photos can be read back
        // with AgentState.storedObject.
        AppConfig.getInstance().putString("ps_storage_url", "http://storage." + Backend.DOMAIN + ":" + backend.port());
        // Grants the camera permission up front, so the selfie and proof steps go straight to the
        // camera without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.isAvailable();
        // Returns only once the in-progress agent fragment is shown, so every caller starts from
        // the same screen with the complete and fail buttons laid out.
        ChildActivity activity = DealDetailsTest.openDeal(dealId);
        Await.until(() -> DealDetailsTest.shown(activity) instanceof AgentInProgressFragment);
        return activity;
    }

    /**
     * Polls the fragment manager until it holds a resumed fragment of the given type, then returns
     * it. Requiring isResumed skips fragments that are still starting or are already going away.
     */
    private static <T extends Fragment> T await(ChildActivity activity, Class<T> type) {
        // A one-slot array because the lambda cannot assign a local variable. Once filled, the
        // slot stays filled on later polls.
        Fragment[] found = new Fragment[1];
        Await.until(() -> {
            // The whole list is scanned, so when two resumed fragments match, the one later in the
            // list wins.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isResumed()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        // The instance check above means this cast cannot fail.
        return type.cast(found[0]);
    }

    /**
     * Clicks one of the dialog's buttons (BUTTON_POSITIVE and the like) once the dialog is
     * showing. It assumes the dialog is an androidx AlertDialog; any other dialog class throws on
     * the cast.
     */
    private static void click(DialogFragment dialog, int button) {
        // getDialog is null until the fragment has built its dialog, so clicking earlier would
        // throw.
        Await.until(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
    }

    /** Answers yes to the confirmation the screen shows. */
    private static void confirm() {
        // Uses the most recent dialog Robolectric has seen, so it must be called right after the
        // action that opens the confirmation, before any other dialog appears.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void anAgentCompletesADealWithTheCustomersOtpsASelfieAndTheBankPayment() {
        // Edits the config object the backend serves; this only takes effect because
        // agentOpensDeal loads the config afterwards.
        JsonObject config = DealCompletionState.legoConfig(backend);
        config.addProperty("doorstep_otp_enable", true);
        // Builds a functionality_list of {"fun": ["selfie"]}, which turns on the selfie step asked
        // for after the complete button.
        config.add("functionality_list", new com.google.gson.Gson().toJsonTree(java.util.Map.of("fun", java.util.List.of("selfie"))));
        // With the manual questions switched off, the questions dialog seen in the next test does
        // not come first, and the complete button leads to the selfie prompt.
        DealCompletionState.disableFunction(backend, "app_in_progress_manual_question");
        ChildActivity activity = agentOpensDeal(5004);

        // The selfie at the customer's place, uploaded to the storage bucket.
        activity.findViewById(R.id.btnCompletMobile).performClick();
        click(await(activity, UploadSelfieDialogFragment.class), DialogInterface.BUTTON_POSITIVE);
        // The selfie screen is only requested as an intent, so the test builds it itself from the
        // captured intent.
        Intent capture = Screens.awaitStarted(activity, UploadAgentSelfieActivity.class);
        UploadAgentSelfieActivity selfieScreen = Robolectric.buildActivity(UploadAgentSelfieActivity.class, capture).setup().get();
        Await.until(() -> selfieScreen.findViewById(R.id.iv_gadget_proof) != null);
        selfieScreen.findViewById(R.id.iv_gadget_proof).performClick();
        Camera.takesPhoto(selfieScreen);
        Await.until(() -> selfieScreen.findViewById(R.id.btn_submit).isShown());
        // The tag on the proof image holds the uploaded object's name, which is checked under the
        // partners/ prefix in storage and then in the deal's selfie list.
        String selfie = (String) selfieScreen.findViewById(R.id.iv_gadget_proof).getTag();
        assertNotNull(AgentState.storedObject(backend, "partners/" + selfie));
        selfieScreen.findViewById(R.id.btn_submit).performClick();
        Await.until(() -> AgentState.selfies(backend, 5004) != null);
        assertEquals(selfie, AgentState.selfies(backend, 5004).getAsJsonArray().get(0).getAsString());
        // Hands the selfie screen's result back to the deal screen by hand, since the two
        // activities were built apart and the result would not reach it otherwise.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, shadowOf(selfieScreen).getResultIntent());

        // The customer's doorstep OTP.
        ReachedOtpDialogFragment doorstep = await(activity, ReachedOtpDialogFragment.class);
        // Sending the OTP must come first: the OTP field only appears afterwards, and lastOtp has
        // nothing new until a send.
        doorstep.getDialog().findViewById(R.id.button_send_otp).performClick();
        Await.until(() -> doorstep.getDialog().findViewById(R.id.otp_field).isShown());
        ((EditText) doorstep.getDialog().findViewById(R.id.otp_field)).setText(backend.lastOtp(CUSTOMER));
        doorstep.getDialog().findViewById(R.id.button_submit_otp).performClick();

        // The price paid: 500 above the quote of 26000.
        DealExtraAmountConfirmationDialog price = await(activity, DealExtraAmountConfirmationDialog.class);
        ((EditText) price.getDialog().findViewById(R.id.etFinalPrice)).setText("26500");
        // 26500 against the quote of 26000 is the same 500 extra that the admin test later finds
        // stored under "ea".
        price.getDialog().findViewById(R.id.btn_submit).performClick();
        await(activity, DealCompleteViaBankFragment.class);
        // The bank page shows the amount as a double, so 26500 appears as "26500.0".
        Await.until(() -> "26500.0".contentEquals(((TextView) activity.findViewById(R.id.tv_total_amount_paid)).getText()));
        assertTrue(Screens.showsText(activity, "State Bank of India"));

        // Paid to the customer's bank account, confirmed with the OTP the customer got.
        String doorstepOtp = backend.lastOtp(CUSTOMER);
        activity.findViewById(R.id.btnBankPaymentOTP).performClick();
        confirm();
        await(activity, WalletPaymentOTPVerifyScreen.class);
        String paymentOtp = backend.lastOtp(CUSTOMER);
        // Checks that a new OTP was sent for the payment and that the latest outbox message names
        // the amount, Rs 26500.
        assertTrue(!paymentOtp.equals(doorstepOtp) && backend.outbox.get(backend.outbox.size() - 1).contains("Rs 26500"));
        ((EditText) activity.findViewById(R.id.et_otp)).setText(paymentOtp);
        ((EditText) activity.findViewById(R.id.et_remark)).setText("Paid to the customer's account");
        // The payment status screen pulses while it waits: frames come as the clock moves.
        ShadowChoreographer.setPaused(true);
        activity.findViewById(R.id.btnSubmit).performClick();

        await(activity, ConfirmDealCompletePaymentStatusFragment.class);
        // The deal is already marked complete once the status fragment is resumed, before the
        // success text appears.
        assertEquals("complete", backend.deals.deal(5004).get("ds").getAsString());
        Await.until(() -> Screens.showsText(activity, activity.getString(R.string.text_success)));
        assertEquals(11, DealCompletionState.payment(backend, 5004).get("overAllTxnCode").getAsInt());
    }

    @Test
    public void aPhoneDealOffersTheMobileCompletionWithTheManualQuestions() {
        ChildActivity activity = agentOpensDeal(5004);
        // Deal 5004 shows the mobile completion button and not the general one, and the tests that
        // complete it rely on that.
        assertTrue(activity.findViewById(R.id.btnCompletMobile).isShown());
        assertFalse(activity.findViewById(R.id.btnCompletDeal).isShown());

        activity.findViewById(R.id.btnCompletMobile).performClick();
        ManualQuestionDialogFragment questions = await(activity, ManualQuestionDialogFragment.class);
        ViewGroup list = questions.getDialog().findViewById(R.id.rv_manual_questions);
        // The answers are loaded asynchronously; the two rows must both be in place before each
        // gets its yes click.
        Await.until(() -> list.getChildCount() == 2);
        assertEquals("Does the device power on?", ((TextView) list.getChildAt(0).findViewById(R.id.question)).getText().toString());
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewById(R.id.answer_yes).performClick();
        }
        questions.getDialog().findViewById(R.id.proceed_btn).performClick();

        // Both answered yes: the completion goes on to the price paid.
        await(activity, DealExtraAmountConfirmationDialog.class);
        // The backend keeps one stored answer per question, two here.
        assertEquals(2, backend.deals.deal(5004).getAsJsonArray("_manualAnswers").size());
    }

    @Test
    public void anAgentFailsADealWithAReasonARemarkAProofPhotoAndTheCustomersSignature() {
        ChildActivity activity = agentOpensDeal(5004);

        activity.findViewById(R.id.btnFailDeal).performClick();
        DealFailureDialog reasons = await(activity, DealFailureDialog.class);
        ((Spinner) reasons.getDialog().findViewById(R.id.spinner_failure_reason)).setSelection(2);
        ((EditText) reasons.getDialog().findViewById(R.id.etxtremark)).setText("Screen cracked since the quote");
        reasons.getDialog().findViewById(R.id.btn_submit).performClick();

        // The device condition reason needs a photo of the device: one photo, no grid, no spinner yet.
        await(activity, CaptureImage.class);
        assertTrue(activity.findViewById(R.id.iv_gadget_proof).isShown());
        // Before any photo, only the single proof image is shown: the image grid and the upload
        // spinner are both hidden.
        assertFalse(activity.findViewById(R.id.ids_image).isShown() || activity.findViewById(R.id.progressBarOnGadget).isShown());
        activity.findViewById(R.id.iv_gadget_proof).performClick();
        Camera.takesPhoto(activity);
        View proof = activity.findViewById(R.id.iv_gadget_proof);
        // The upload is done once the tag holds a name starting with "partners_". Submitting
        // sooner would send the failure without that name.
        Await.until(() -> proof.getTag() != null && ((String) proof.getTag()).startsWith("partners_"));
        activity.findViewById(R.id.btn_submit).performClick();
        DealExtraAmountConfirmationDialog price = await(activity, DealExtraAmountConfirmationDialog.class);
        ((EditText) price.getDialog().findViewById(R.id.etFinalPrice)).setText("26000");
        price.getDialog().findViewById(R.id.btn_submit).performClick();

        // The customer signs for the failure, on a screen turned since it opened.
        await(activity, SignatureFragment.class);
        // Reads the private controller from the activity's shadow so the same activity can be
        // recreated the way a rotation would.
        ActivityController<ChildActivity> screen = ReflectionHelpers.getField(shadowOf(activity), "controller");
        // Recreation gives a new activity, so the signature fragment and the checkbox are looked
        // up on it, not on the old one.
        ChildActivity turned = screen.recreate().get();
        View pad = await(turned, SignatureFragment.class).requireView().findViewById(R.id.signature_view);
        // A down, move and up sequence from (10,10) through (60,40) to (90,20), spaced over 20 ms,
        // draws one stroke so the pad holds a signature.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 90, 20, 0));
        ((CheckBox) turned.findViewById(R.id.cb_tnc)).setChecked(true);
        // The terms checkbox is ticked before OK, which is the order the screen expects before it
        // takes the signature.
        turned.findViewById(R.id.ok_btn).performClick();

        Await.until(() -> DealDetailsTest.shown(turned) instanceof AgentFailFragment);
        JsonObject deal = backend.deals.deal(5004);
        assertEquals("fail", deal.get("ds").getAsString());
        JsonObject failure = deal.getAsJsonObject("_failure");
        assertEquals(2, failure.get("fr").getAsInt());
        assertEquals("Screen cracked since the quote", failure.get("r").getAsString());
        // The proof tag captured before the rotation must match the first entry in the failure's
        // "igpl" list.
        assertEquals(proof.getTag(), failure.getAsJsonArray("igpl").get(0).getAsString());
        String signature = failure.getAsJsonArray("isl").get(0).getAsString();
        assertNotNull(AgentState.storedObject(backend, "partners/" + signature));
        // The failed deal shows the refund date the stand-in recorded.
        DateTime refund = new DateTime(deal.get("rd").getAsLong());
        // Either the 12-hour or the 24-hour pattern counts, so the check holds whichever clock
        // format the screen uses.
        Await.until(() -> Screens.showsText(turned, refund.toString("d MMM yyyy, hh:mm a"))
                || Screens.showsText(turned, refund.toString("d MMM yyyy, HH:mm")));
    }

    @Test
    public void aReasonThatNeedsNoPhotoFailsThePhoneDealWithItsProofAndNoSignature() {
        ChildActivity activity = agentOpensDeal(5004);
        // The agent's screen offers no assigning.
        assertFalse(activity.findViewById(R.id.btnAssign).isShown() || activity.findViewById(R.id.btnUnAssign).isShown());

        activity.findViewById(R.id.btnFailDeal).performClick();
        DealFailureDialog reasons = await(activity, DealFailureDialog.class);
        ((Spinner) reasons.getDialog().findViewById(R.id.spinner_failure_reason)).setSelection(3);
        ((EditText) reasons.getDialog().findViewById(R.id.etxtremark)).setText("Keeps the phone");
        reasons.getDialog().findViewById(R.id.btn_submit).performClick();
        await(activity, CaptureImage.class);
        activity.findViewById(R.id.iv_gadget_proof).performClick();
        Camera.takesPhoto(activity);
        View proof = activity.findViewById(R.id.iv_gadget_proof);
        Await.until(() -> proof.getTag() != null && ((String) proof.getTag()).startsWith("partners_"));
        activity.findViewById(R.id.btn_submit).performClick();

        // "Customer changed mind" asks for no photo: the proof goes straight with the failure.
        Await.until(() -> DealDetailsTest.shown(activity) instanceof AgentFailFragment);
        JsonObject failure = backend.deals.deal(5004).getAsJsonObject("_failure");
        assertEquals(3, failure.get("fr").getAsInt());
        assertEquals(proof.getTag(), failure.getAsJsonArray("igpl").get(0).getAsString());
        // Without the signature step, the failure record has no "isl" key at all.
        assertFalse(failure.has("isl"));
    }

    @Test
    public void theFinalPriceIsCheckedAndAnExtraAboveTheQuoteWaitsForTheAdmin() {
        JsonObject config = DealCompletionState.legoConfig(backend);
        // Sends the extra above the quote to the admin, with a one-unit countdown and a 1000 fetch
        // interval, so the approval is picked up quickly.
        config.addProperty("extraamount_sync_admin", true);
        config.addProperty("admin_countdown_timer", 1);
        config.addProperty("amount_fetch_interval", 1000);
        // The businessType of user 102 is set to 4 along with these config values, and the
        // request-admin button appears with them.
        DealCompletionState.user(backend, 102).addProperty("businessType", 4);
        DealCompletionState.disableFunction(backend, "app_in_progress_manual_question");
        ChildActivity activity = agentOpensDeal(5004);
        activity.findViewById(R.id.btnCompletMobile).performClick();
        DealExtraAmountConfirmationDialog dialog = await(activity, DealExtraAmountConfirmationDialog.class);
        EditText price = dialog.getDialog().findViewById(R.id.etFinalPrice);
        View requestAdmin = dialog.getDialog().findViewById(R.id.btn_request_admin);
        assertTrue(requestAdmin.isShown());
        // Submit stays disabled until the admin decides, so only the request button acts at first.
        assertFalse(dialog.getDialog().findViewById(R.id.btn_submit).isEnabled());

        requestAdmin.performClick();
        // The checks are seen in order: empty gives the required error, 25000 gives the selling
        // price error, and 31000 gives the "can not exceed" error.
        assertEquals(activity.getString(R.string.alert_selling_price_required), String.valueOf(price.getError()));
        price.setText("25000");
        requestAdmin.performClick();
        assertEquals(activity.getString(R.string.aler_selling_price), String.valueOf(price.getError()));
        price.setText("31000");
        requestAdmin.performClick();
        assertTrue(String.valueOf(price.getError()).startsWith(activity.getString(R.string.purchase_price_can_not_exceed)));

        price.setText("26500");
        requestAdmin.performClick();
        // The request reaches the backend with the 26500 typed.
        Await.until(() -> backend.completion.extraAmountRequests.has("5004"));
        assertEquals(26500, backend.completion.extraAmountRequests.getAsJsonObject("5004").get("expectedAmount").getAsInt());
        // The admin allows it; the dialog hears it at its next poll (every 10 s of the countdown).
        backend.completion.extraAmountRequests.getAsJsonObject("5004").addProperty("approvedAmount", 26500);
        View proceed = dialog.getDialog().findViewById(R.id.btn_proceed_requested);
        Await.until(proceed::isShown);
        proceed.performClick();
        await(activity, DealCompleteViaBankFragment.class);
        // 26500 paid minus the 26000 quote leaves 500 stored as the extra.
        assertEquals(500, backend.deals.deal(5004).get("ea").getAsInt());
    }

    @Test
    public void thePaymentStatusScreenShowsThePaymentTheServerHolds() {
        // Logs in as a dealer this time and opens deal 5008 without going through agentOpensDeal.
        LoggedIn.as(backend, LoggedIn.DEALER);
        ChildActivity activity = DealDetailsTest.openDeal(5008);
        Await.until(() -> DealDetailsTest.shown(activity) instanceof DealerCompleteFragment);
        // Paused for the same reason as in the first test: the status page animates while it
        // waits.
        ShadowChoreographer.setPaused(true);

        // Opens the status page straight from the activity with no arguments, so what it shows
        // comes only from the payment the server holds.
        activity.openPage(Constants.PageType.CONFIRM_DEAL_PAYMENT_STATUS, null);
        await(activity, ConfirmDealCompletePaymentStatusFragment.class);
        Await.until(() -> Screens.showsText(activity, activity.getString(R.string.csh_mkp_fail)));
        assertTrue(Screens.showsText(activity, "The customer's bank declined the transfer"));
    }

    @Test
    public void thePaymentAndFailureFormsCheckTheirInput() throws Exception {
        ChildActivity activity = agentOpensDeal(5004);

        // A device paid in cash against its barcode.
        activity.handleCashPayment(new Bundle());
        await(activity, WalletPaymentOTPVerifyScreen.class);
        EditText otp = activity.findViewById(R.id.et_otp);
        EditText remark = activity.findViewById(R.id.et_remark);
        otp.setText(backend.lastOtp(CUSTOMER));
        remark.setText("Cash paid");
        activity.findViewById(R.id.btnSubmit).performClick();
        // Without a scanned barcode, submitting shows the scan prompt either on screen or as a
        // toast, so shows checks both.
        assertTrue(shows(activity, activity.getString(R.string.csh_mkp_scan_barcode_from_device)));

        activity.findViewById(R.id.btnScanQrCode).performClick();
        Intent scan = Screens.awaitStarted(activity, BarcodeScannerActivity.class);
        BarcodeScannerActivity scanner = Robolectric.buildActivity(BarcodeScannerActivity.class, scan).setup().get();
        Await.until(() -> scanner.findViewById(R.id.scanner_container) != null
                && ((ViewGroup) scanner.findViewById(R.id.scanner_container)).getChildCount() > 0);
        // The scanner's first child is the camera view, and a frame is fed to it directly in place
        // of real camera input.
        ScannerView camera = (ScannerView) ((ViewGroup) scanner.findViewById(R.id.scanner_container)).getChildAt(0);
        assertTrue(camera.decodeFrame(barcode("IMEI356938035643809")));
        // The scanner was built apart from the deal screen, so its result is handed back by hand.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Await.until(() -> Screens.showsText(activity, "IMEI356938035643809"));

        // A wrong OTP is rejected with an error on the field before the remark is checked.
        otp.setText("12345");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals(activity.getString(R.string.error_invalid_otp), String.valueOf(otp.getError()));
        otp.setText(backend.lastOtp(CUSTOMER));
        // A remark of one space counts as missing, so blank text is rejected as well as empty
        // text.
        remark.setText(" ");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals(activity.getString(R.string.error_remark_required), String.valueOf(remark.getError()));
        // None of the failed submits changed the deal, which is still in-progress.
        assertEquals("in-progress", backend.deals.deal(5004).get("ds").getAsString());

        // Failing the deal needs a reason and a remark.
        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.findViewById(R.id.btnFailDeal).performClick();
        DealFailureDialog reasons = await(activity, DealFailureDialog.class);
        reasons.getDialog().findViewById(R.id.btn_submit).performClick();
        // Submitting with no reason gives only a toast and sets no field error.
        assertEquals(activity.getString(R.string.csh_mkp_select_reason), ShadowToast.getTextOfLatestToast());
        ((Spinner) reasons.getDialog().findViewById(R.id.spinner_failure_reason)).setSelection(1);
        reasons.getDialog().findViewById(R.id.btn_submit).performClick();
        EditText failRemark = reasons.getDialog().findViewById(R.id.etxtremark);
        // With a reason chosen but no remark, the error goes on the remark field, and the dialog
        // stays open.
        assertEquals(activity.getString(R.string.csh_mkp_enter_remark), String.valueOf(failRemark.getError()));
        assertTrue(reasons.isResumed());
    }

    /** A message the screen shows, over it or as a toast. */
    private static boolean shows(Activity activity, String text) {
        // Checks the view text first, then the latest toast, so a message that comes as either one
        // counts.
        return Screens.showsText(activity, text) || text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** A camera frame of a CODE_128 barcode. */
    private static Bitmap barcode(String code) throws Exception {
        // Encodes the text at 600 by 120 and takes the frame size from the returned matrix.
        BitMatrix matrix = new Code128Writer().encode(code, BarcodeFormat.CODE_128, 600, 120);
        Bitmap frame = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Each set module becomes a black pixel and each clear one a white pixel, giving
                // the dark-on-light bars a decoder reads.
                frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return frame;
    }
}
