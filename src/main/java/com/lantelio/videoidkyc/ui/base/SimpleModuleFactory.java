/*
 * Maps flow module codes to UI fragments through a shared instance. The ModuleCode lookup
 * translates each supported code to a FragmentCode and delegates to the FragmentCode lookup, which
 * returns fragments created with the factory instance, so one instance hands out the same fragment
 * object on every call except for MSG. newInstance swaps in a new instance, and with it a new set
 * of fragments; getInstance builds one only when none exists.
 */
package com.lantelio.videoidkyc.ui.base;

import com.lantelio.base.ui.base.ModuleFactory;
import com.lantelio.base.ui.base.ModuleFragment;
import com.lantelio.videoidkyc.flow.modules.datacompare.DataCompareFragment;
import com.lantelio.videoidkyc.flow.modules.otp.ContactDetailInputFragment;
import com.lantelio.videoidkyc.flow.modules.otp.OtpFragment;
import com.lantelio.vikycapi.FlowConstants;

public class SimpleModuleFactory extends ModuleFactory<SimpleModuleFactory.FragmentCode> {

    /**
     * Shared instance; it is read and replaced only inside methods synchronized on the class.
     */
    private static SimpleModuleFactory instance;
    /**
     * Each fragment below is created once per factory instance and reused by every lookup on it.
     */
    private DataCompareFragment dataCompareModule = new DataCompareFragment();
    private com.lantelio.videoidkyc.flow.modules.kycstart.KycStartFragment kycStartModule = new com.lantelio.videoidkyc.flow.modules.kycstart.KycStartFragment();
    private ContactDetailInputFragment contactDetailModule = new ContactDetailInputFragment();
    private OtpFragment otpModule = new OtpFragment();
    private com.lantelio.videoidkyc.flow.modules.productselect.ProductSelectFragment productSelectModule = new com.lantelio.videoidkyc.flow.modules.productselect.ProductSelectFragment();
    private com.lantelio.videoidkyc.flow.modules.result.ResultFragment resultModule = new com.lantelio.videoidkyc.flow.modules.result.ResultFragment();
    private com.lantelio.videoidkyc.flow.modules.uploaddoc.UploadDocFragment uploadDocModule = new com.lantelio.videoidkyc.flow.modules.uploaddoc.UploadDocFragment();
    private com.lantelio.videoidkyc.flow.modules.verifydetails.VerifyDetailsFragment verifyDetailsModule = new com.lantelio.videoidkyc.flow.modules.verifydetails.VerifyDetailsFragment();
    private com.lantelio.videoidkyc.flow.modules.xmlwedo.AadhaarInputFragment aadhaarInputModule = new com.lantelio.videoidkyc.flow.modules.xmlwedo.AadhaarInputFragment();
    private com.lantelio.videoidkyc.flow.modules.xmlwedo.XmlWedoOtpInputFragment xmlWedoOtpModule = new com.lantelio.videoidkyc.flow.modules.xmlwedo.XmlWedoOtpInputFragment();

    /**
     * Always replaces the shared instance, so callers still holding the old one keep its older
     * fragments, while later getInstance calls see the new one.
     */
    public static synchronized SimpleModuleFactory newInstance() {
        createInstance();
        return instance;
    }

    /**
     * Creates the instance lazily on first use; the class lock keeps two threads from building
     * separate instances.
     */
    public static synchronized SimpleModuleFactory getInstance() {
        if (instance == null)
            createInstance();
        return instance;
    }

    /**
     * Called from the two synchronized methods above; the lock is re-entrant, so taking it again
     * here does not block.
     */
    private static synchronized void createInstance() {
        instance = new SimpleModuleFactory();
    }

    /**
     * Private so that instances come only from newInstance and getInstance.
     */
    private SimpleModuleFactory() {
    }

    /**
     * Implement this method to return a UI fragment based on a code {@link FlowConstants.ModuleCode} passed.
     * Return null if you don't want to return a fragment in this factory.
     *
     * @param moduleCode {@code ModuleCode}
     * @return {@code ModuleFragment}
     */
    @Override
    public ModuleFragment getModuleFragment(FlowConstants.ModuleCode moduleCode) {
        // A null moduleCode makes this switch throw NullPointerException; codes with no case fall
        // to the default and return null.
        switch (moduleCode) {

            case XML_WEDO_AADHAAR_INPUT:
                return getModuleFragment(FragmentCode.XML_WEDO_AADHAAR_INPUT);
            case XML_WEDO_OTP_INPUT:
                return getModuleFragment(FragmentCode.XML_WEDO_OTP_INPUT);
            // ModuleCode.OTP opens the contact detail input fragment, not the OTP fragment;
            // FragmentCode.OTP is reached only by calling the FragmentCode lookup directly.
            case OTP:
                return getModuleFragment(FragmentCode.CONTACT_DETAIL_INPUT);
            case UPLOAD_DOC:
                return getModuleFragment(FragmentCode.UPLOAD_DOC);
            case VERIFY_DETAILS:
                return getModuleFragment(FragmentCode.VERIFY_DETAILS);
            case RESULT:
                return getModuleFragment(FragmentCode.RESULT);
            case PRODUCT_SELECT:
                return getModuleFragment(FragmentCode.PRODUCT_SELECT);
            case KYC_START_STEPS:
                return getModuleFragment(FragmentCode.KYC_START_STEPS);
            case DATA_COMPARE:
                return getModuleFragment(FragmentCode.DATA_COMPARE);
            case MSG:
                return getModuleFragment(FragmentCode.MSG);
            default:
                return null;
        }
    }

    /**
     * Implement this method to return a fragment based on a code {@link FragmentCode} passed.
     * Return null if you don't want to return a fragment in this factory.
     *
     * @param fragCode {@code FragmentCode}
     * @return ModuleFragment
     */
    @Override
    public ModuleFragment getModuleFragment(FragmentCode fragCode) {

        switch (fragCode) {
            case CONTACT_DETAIL_INPUT:
                return contactDetailModule;

            case OTP:
                return otpModule;

            case VERIFY_DETAILS:
                return verifyDetailsModule;

            case KYC_START_STEPS:
                return kycStartModule;

            case PRODUCT_SELECT:
                return productSelectModule;

            case RESULT:
                return resultModule;

            case UPLOAD_DOC:
                return uploadDocModule;

            case XML_WEDO_AADHAAR_INPUT:
                return aadhaarInputModule;

            case XML_WEDO_OTP_INPUT:
                return xmlWedoOtpModule;

            case DATA_COMPARE:
                return dataCompareModule;

            case MSG:
                // MSG alone is built fresh on each call, so no message fragment is shared between
                // lookups.
                return new com.lantelio.videoidkyc.flow.modules.msg.MsgFragment();
        }
        // Every FragmentCode has a case above, so this line is reached only if the enum gains a
        // value without one.
        return null;
    }

    public enum FragmentCode {
        CONTACT_DETAIL_INPUT,
        OTP,
        VERIFY_DETAILS,
        KYC_START_STEPS,
        PRODUCT_SELECT,
        RESULT,
        UPLOAD_DOC,
        XML_WEDO_AADHAAR_INPUT,
        XML_WEDO_OTP_INPUT,
        DATA_COMPARE,
        MSG
    }
}
