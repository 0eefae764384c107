/*
 * Maps a server reply whose "dt" array lists the feature codes switched on for this app, and
 * answers one yes/no question per feature. Each query method returns true when the list holds
 * either that feature's own code or the private all-features code, so one entry can enable
 * everything. isValid only checks that the array was present, and every query reads the list
 * directly, so callers should check isValid before asking any feature question.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import java.util.List;

public class AppFunctionalityList extends KtBaseApiResponse {

    /**
     * Private because it is not a feature of its own: its presence in the list makes isAllEnable,
     * and so every query method, return true.
     */
    private static final String ALL = "app_all_function";
    public static final String UPLOAD_AGENT_SELFIE = "app_agent_selfie";
    public static final String APP_IN_PROGRESS_REQUOTE = "app_in_progress_requote";
    public static final String APP_RESCHEDULE_FAIL_RESTRICTION = "app_reschedule_fail_restriction";
    public static final String SHOW_ID_PROOF = "app_in_progress_select_id_proof";
    public static final String SHOW_CHANGE_TO_CASH = "app_in_progress_change_to_cash";
    public static final String SHOW_MANUAL_QUESTION = "app_in_progress_manual_question";
    public static final String SHOW_MY_ID = "app_profile_show_my_id";
    public static final String SHOW_APP_DEALS_GRADE = "app_deals_grade";
    public static final String DEVICE_RECEIVED = "app_complete_device_received";
    public static final String PAYMENT = "app_payment_section";
    public static final String TRAINING = "app_training_section";
    public static final String ESCALATION = "app_escalations_section";
    public static final String SHOW_EXTRA_AMOUNT ="app_in_progress_extra_amount";
    public static final String SHOW_CALL_ON_OTP = "app_in_progress_otp_on_call";

    /**
     * Feature codes as sent by the server, matched by exact string equality through List.contains,
     * so case or spacing differences count as absent.
     */
    @SerializedName("dt")
    private List<String> list;

    public boolean isAgentSelfieRequired() {
        return isAllEnable() || list.contains(UPLOAD_AGENT_SELFIE);
    }

    /**
     * Shared first check of every query method below; for example, the list ["app_all_function"]
     * makes showPayment and showTraining both true.
     */
    public boolean isAllEnable(){
        return list.contains(ALL);
    }
    @Override
    public boolean isValid(String path, boolean includeList) {
        // An empty array passes this check, and then every query returns false; for example,
        // ["app_payment_section"] gives showPayment true and showTraining false.
        return list != null;
    }
    public boolean restrictDealRescheduleAndFail(){
        return isAllEnable() || list.contains(APP_RESCHEDULE_FAIL_RESTRICTION);
    }
    public boolean showRequoteOnInProgress(){
        return isAllEnable()||list.contains(APP_IN_PROGRESS_REQUOTE);
    }

    public boolean showSelectIdProof(){
        return isAllEnable() || list.contains(SHOW_ID_PROOF);
    }
    public boolean showChangeToCash() {
        return isAllEnable() || list.contains(SHOW_CHANGE_TO_CASH);
    }
    public boolean showManualQuestion(){
        return isAllEnable() || list.contains(SHOW_MANUAL_QUESTION);
    }

    public boolean showMyId() {
        return isAllEnable() || list.contains(SHOW_MY_ID);
    }

    public boolean showDealGrade() {
        return isAllEnable() || list.contains(SHOW_APP_DEALS_GRADE);
    }

    public boolean showDeviceReceivedBlock() {
        return isAllEnable() || list.contains(DEVICE_RECEIVED);
    }

    public boolean showTraining() {
        return isAllEnable() || list.contains(TRAINING);
    }

    public boolean showEscalations() {
        return isAllEnable() || list.contains(ESCALATION);
    }

    public boolean showPayment() {
        return isAllEnable() || list.contains(PAYMENT);
    }

    public boolean showExtraAmount(){
        return isAllEnable() || list.contains(SHOW_EXTRA_AMOUNT);
    }
    public boolean showOtpOnCallForCompleteLead(){
        return isAllEnable() || list.contains(SHOW_CALL_ON_OTP);
    }
}
