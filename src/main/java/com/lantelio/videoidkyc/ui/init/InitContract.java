package com.lantelio.videoidkyc.ui.init;

import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;

import androidx.core.util.Pair;

import com.lantelio.base.BaseConstants.OtpType;
import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.flow.flowmanager.FlowManager;
import com.lantelio.base.flow.flowmanager.FlowManagerImpl;
import com.lantelio.base.ui.base.ModuleFactory;
import com.lantelio.base.ui.base.ModuleFragment;
import com.lantelio.base.ui.mvp.BasePresenter;
import com.lantelio.base.ui.mvp.BasePresenterImpl;
import com.lantelio.base.ui.mvp.BaseView;
import com.lantelio.base.ui.mvp.LoadingView;
import com.lantelio.base.util.Util;
import com.lantelio.videoidkyc.ui.base.BaseModuleFactory;
import com.lantelio.videoidkyc.ui.base.SimpleModuleFactory;
import com.lantelio.vikycapi.FlowConstants.ModuleCode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface InitContract {

    interface InitView extends BaseView, LoadingView {
        String getClientCode();

        String getApiKey();

        String getRequestId();

        String getPurpose();

        String getHash();

        String getSalt();

        String getAutoOtpType();

        String getAutoEmail();

        String getAutoMobileNumber();

        String getDynamicTitle();

        void close(String softClosePayload);

        void closeSdkWithError(int resultCode, String sdkErrorMessage,
                               String softClosePayload, int sdkErrorCode);

        void loadFragment(ModuleFragment moduleFragment);

        void showPopup(String message, DialogInterface.OnClickListener confirmListener);

        String getTotalMemory();

        void showPopup(SdkBus.PopupRequest request);

        List<ModuleFactory> getModuleFactories();

    }

    interface InitPresenter extends BasePresenter<InitView> {
        ModuleCode getCurModuleCode();
    }

    /**
     * Presenter for the init screen. On the first attach it builds the module factory, subscribes
     * to every SDK bus stream, then either starts a new session or resumes a flow from the stored
     * client config.
     */
    class InitPresenterImpl extends BasePresenterImpl<InitView>
            implements InitPresenter {

        final String logTag = Util.getLogTag(this);

        FlowManager flowManager;
        /**
         * Shared by both paths that create a FlowManager, so module starts and back presses route
         * through one handler.
         */
        FlowManager.FlowManagerCallback flowCallback = new InitContract$InitPresenterImpl$1(this);

        Set<ModuleCode> moduleCodes;
        BaseModuleFactory moduleFactory;

        InitPresenterImpl(SdkBus sdkBus,
                          DataManager dataManager) {
            super(sdkBus, dataManager);
        }

        @Override
        protected void beforeDetach() {
            // The transaction timer is cancelled before the txn manager is destroyed, so no expiry
            // event fires while the view is going away.
            getDataManager().cancelTxnTimer();
            getDataManager().destroyTxnManager();
        }

        /**
         * Copies the auto-OTP, email and mobile values from the view into the data manager. An
         * unknown OTP type closes the SDK with code 111, but the null type is still stored.
         */
        private void setupAutoOtp() {
            OtpType autoOtpType = null;
            String autoOtpTypeFromIntent = getView().getAutoOtpType();
            // A null or empty value means no auto OTP. valueOf would throw on both, so they are
            // skipped here.
            if (autoOtpTypeFromIntent != null && !autoOtpTypeFromIntent.equals("")) {
                try {
                    autoOtpType = OtpType.valueOf(autoOtpTypeFromIntent);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Log.e(logTag, "setupAutoOtp: Invalid otp type " +
                            autoOtpTypeFromIntent + ".", e);
                    getSdkBus().unexpectedlyCloseSdk.onNext(new Pair<>(111,
                            "Invalid otp type."));
                }
            }
            getDataManager().setAutoOtpType(autoOtpType);

            //setup auto email
            String email = getView().getAutoEmail();
            getDataManager().setAutoEmail(email);

            //setup auto mobile number
            String mNum = getView().getAutoMobileNumber();
            getDataManager().setAutoMobileNumber(mNum);
            // The number is also added to the mobile list, not only stored as the auto value.
            getDataManager().addMobileNumber(mNum);
        }

        @Override
        protected void afterDetach() {
            // Clearing the session id makes the next first attach start a fresh session instead of
            // resuming.
            getDataManager().setSessionId(null);
        }

        @Override
        protected void onAttach(boolean firstTime) {
            // Setup runs only on the first attach. Later attaches reuse the subscriptions and flow
            // manager.
            if (firstTime) {
                BaseModuleFactory.Builder moduleFactoryBuilder = new BaseModuleFactory.Builder();
                // The simple factory is added before the view's factories, so it comes first in
                // the builder.
                moduleFactoryBuilder.addModuleFactory(SimpleModuleFactory.newInstance());
                for (ModuleFactory m : getView().getModuleFactories()) {
                    moduleFactoryBuilder.addModuleFactory(m);
                }
                moduleFactory = moduleFactoryBuilder.build();

                // A module counts as available when the factory returns a fragment for it with
                // empty arguments. This set later validates the server flow config.
                moduleCodes = new HashSet<>();
                for (ModuleCode moduleCode : EnumSet.allOf(ModuleCode.class)) {
                    ModuleFragment moduleFragment = moduleFactory.getModuleFragment(moduleCode, new HashMap<String, String>());
                    if (moduleFragment != null) {
                        moduleCodes.add(moduleCode);
                        new StringBuilder("initModuleFactory: Module ").append(moduleCode).append(" is available.");
                    } else {
                        new StringBuilder("initModuleFactory: Module ").append(moduleCode).append(" is not available.");
                    }
                }

                // All bus handlers run on the main thread because they touch the view. Every
                // subscription is registered for cleanup on detach.
                addToCleanup(getSdkBus().loadModuleFragment
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new InitContract$InitPresenterImpl$17(this)),

                        getSdkBus().flowModuleResult
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new InitContract$InitPresenterImpl$2(this)),

                        getSdkBus().unexpectedlyCloseSdk
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new InitContract$InitPresenterImpl$3(this)),

                        getSdkBus().transactionExpired
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new InitContract$InitPresenterImpl$4(this)),

                        getSdkBus().fatalException
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new InitContract$InitPresenterImpl$5(this)),

                        getSdkBus().goToPreviousModule
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new InitContract$InitPresenterImpl$6(this)),

                        getSdkBus().showPopup
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new InitContract$InitPresenterImpl$7(this)),

                        getSdkBus().loadProductSelectScreen
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new InitContract$InitPresenterImpl$8(this)),

                        getSdkBus().showPopupEx
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new InitContract$InitPresenterImpl$9(this))
                );

                // A null session id means no session exists yet, so one is started over the
                // network. Otherwise the stored client config is reused and no request is sent.
                if (getDataManager().getSessionId() == null) {
                    getDataManager().addClientCode(getView().getClientCode());
                    getDataManager().addApiKey(getView().getApiKey());
                    getDataManager().addPurpose(getView().getPurpose());
                    getDataManager().addRequestId(getView().getRequestId());
                    getDataManager().setHash(getView().getHash());
                    getDataManager().addSalt(getView().getSalt());
                    // Must run after the credentials are stored. It can emit unexpectedlyCloseSdk,
                    // which is already subscribed above.
                    setupAutoOtp();

                    // device details sent along with the session request
                    Map<String, String> deviceInfo = new HashMap<>();
                    deviceInfo.put("version_release", Build.VERSION.RELEASE);
                    deviceInfo.put("version_incremental", Build.VERSION.INCREMENTAL);
                    deviceInfo.put("version_sdk_number", "" + Build.VERSION.SDK_INT);
                    deviceInfo.put("board", Build.BOARD);
                    deviceInfo.put("bootloader", Build.BOOTLOADER);
                    deviceInfo.put("brand", Build.BRAND);
                    deviceInfo.put("cpu_abi", Build.CPU_ABI);
                    deviceInfo.put("cpu_abi2", Build.CPU_ABI2);
                    deviceInfo.put("display", Build.DISPLAY);
                    deviceInfo.put("fingerprint", Build.FINGERPRINT);
                    deviceInfo.put("hardware", Build.HARDWARE);
                    deviceInfo.put("host", Build.HOST);
                    deviceInfo.put("id", Build.ID);
                    deviceInfo.put("manufacturer", Build.MANUFACTURER);
                    deviceInfo.put("model", Build.MODEL);
                    deviceInfo.put("product", Build.PRODUCT);
                    deviceInfo.put("tags", Build.TAGS);
                    deviceInfo.put("time", "" + Build.TIME);
                    deviceInfo.put("type", Build.TYPE);
                    deviceInfo.put("user", Build.USER);
                    deviceInfo.put("total_memory", getView().getTotalMemory());

                    // Order matters. Session fields are stored first, then the txn timer is reset
                    // on the main thread. The response is then mapped to a config off the main
                    // thread, and the flow manager is built before the subscriber starts it.
                    addToCleanup(
                            getDataManager().initiateSdk(
                                    getDataManager().getClientCode(),
                                    getDataManager().getApiKey(),
                                    getDataManager().getRequestId(),
                                    getDataManager().getPurpose(),
                                    getDataManager().getHash(),
                                    deviceInfo
                                    )

                                    .doOnNext(new InitContract$InitPresenterImpl$16(this))

                                    .subscribeOn(Schedulers.d())
                                    .observeOn(AndroidSchedulers.mainThread())

                                    .doOnNext(new InitContract$InitPresenterImpl$15(this))

                                    .subscribeOn(Schedulers.d())
                                    .map(new InitContract$InitPresenterImpl$14(this))

                                    .doOnNext(new InitContract$InitPresenterImpl$13(this))

                                    .subscribeOn(Schedulers.d())
                                    .observeOn(AndroidSchedulers.mainThread())

                                    .doOnSubscribe(new InitContract$InitPresenterImpl$12(this))
                                    .subscribe(new InitContract$InitPresenterImpl$10(this),
                                            new InitContract$InitPresenterImpl$11(this)));
                } else {
                    flowManager = new FlowManagerImpl(getDataManager().getClientConfig(), flowCallback);
                    flowManager.start();
                }
            }
        }

        @Override
        public void onModuleBack() {

        }

        @Override
        public void onModuleStart(Map<String, String> arguments) {
        }

        @Override
        public ModuleCode getCurModuleCode() {
            // Throws if no flow manager exists yet, for example while the session request is still
            // in flight.
            return (flowManager.getCurModule() != null) ? flowManager.getCurModule().getModuleCode() : null;
        }
    }
}
