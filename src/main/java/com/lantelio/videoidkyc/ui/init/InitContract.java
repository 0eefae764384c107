/*
 * Defines the contract between the SDK start-up screen and its presenter, and implements a
 * presenter that opens a KYC session and then drives the module flow. On first attach the
 * presenter builds a module factory, probes which module codes it can produce, subscribes to the
 * SdkBus events the modules emit, and then either requests a new session or reuses a client config
 * already held in DataManager. The session reply is copied into DataManager, turned into a
 * LocalClientConfig and used to build a FlowManager, which is started only when the whole chain
 * succeeds. From then on FlowManager calls FlowCallback to show modules, while the bus consumers
 * route fragments, results, back presses, popups and close requests to the view or to the
 * FlowManager.
 */
package com.lantelio.videoidkyc.ui.init;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import androidx.core.util.Pair;

import com.lantelio.base.BaseConstants;
import com.lantelio.base.BaseConstants.OtpType;
import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.flow.InvalidFlowException;
import com.lantelio.base.flow.LocalClientConfig;
import com.lantelio.base.flow.ModuleNotAvailableException;
import com.lantelio.base.flow.flowmanager.FlowManager;
import com.lantelio.base.flow.flowmanager.FlowManagerImpl;
import com.lantelio.base.flow.module.FlowModule;
import com.lantelio.base.ui.base.ModuleFactory;
import com.lantelio.base.ui.base.ModuleFragment;
import com.lantelio.base.ui.mvp.BasePresenter;
import com.lantelio.base.ui.mvp.BasePresenterImpl;
import com.lantelio.base.ui.mvp.BaseView;
import com.lantelio.base.ui.mvp.LoadingView;
import com.lantelio.base.util.TimeUtil;
import com.lantelio.base.util.Util;
import com.lantelio.videoidkyc.ui.base.BaseModuleFactory;
import com.lantelio.videoidkyc.ui.base.SimpleModuleFactory;
import com.lantelio.vikycapi.FlowConstants;
import com.lantelio.vikycapi.FlowConstants.ModuleCode;
import com.lantelio.vikycapi.api.model.InitiateSdk;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups the view and presenter roles of the start-up screen with the presenter implementation, so
 * the three types are referenced through this one name.
 */
public interface InitContract {

    /**
     * The view supplies the launch parameters read once by the presenter, the total memory value
     * and extra module factories, and performs every UI effect: loading state, fragment swaps,
     * popups and closing the SDK with or without an error.
     */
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

        /**
         * Factories returned here are added to the builder after SimpleModuleFactory and take part
         * in the module availability probe in onAttach.
         */
        List<ModuleFactory> getModuleFactories();

    }

    /**
     * Adds one query on top of the base presenter: the code of the module the flow is currently
     * showing.
     */
    interface InitPresenter extends BasePresenter<InitView> {
        ModuleCode getCurModuleCode();
    }

    /**
     * Each nested consumer and listener is a static class holding a presenter reference, so the
     * presenter's fields and DataManager act as the state shared between the session chain, the
     * bus handlers and the flow callback.
     */
    class InitPresenterImpl extends BasePresenterImpl<InitView>
            implements InitPresenter {

        /**
         * Tag used for the Log.e calls in setupAutoOtp, ClientConfigMapper and
         * SessionErrorConsumer.
         */
        final String logTag = Util.getLogTag(this);

        /**
         * Stays null until FlowManagerSetupConsumer assigns it, or the stored-session branch of
         * onAttach does; the consumers that forward results, back presses and product-select
         * requests, and getCurModuleCode, all require it to be set.
         */
        FlowManager flowManager;
        /**
         * One callback instance is handed to every FlowManagerImpl this presenter creates, so
         * module start, completion and pop events from either creation path land in the same
         * handlers.
         */
        FlowManager.FlowManagerCallback flowCallback = new FlowCallback(this);

        /**
         * Filled once in onAttach with each ModuleCode the factory can build, then passed to
         * LocalClientConfig so the client config is built against the modules actually present.
         */
        Set<ModuleCode> moduleCodes;
        BaseModuleFactory moduleFactory;

        InitPresenterImpl(SdkBus sdkBus,
                          DataManager dataManager) {
            super(sdkBus, dataManager);
        }

        /**
         * Stops the transaction timer started by TxnTimerConsumer and tears down the transaction
         * manager as the presenter leaves its view.
         */
        @Override
        protected void beforeDetach() {
            getDataManager().cancelTxnTimer();
            getDataManager().destroyTxnManager();
        }

        /**
         * Copies the auto-fill values from the view into DataManager. An OTP type that is null or
         * empty leaves the stored type null; a non-empty value must match an OtpType constant name
         * exactly, case included.
         */
        private void setupAutoOtp() {
            OtpType autoOtpType = null;
            String autoOtpTypeFromIntent = getView().getAutoOtpType();
            if (autoOtpTypeFromIntent != null && !autoOtpTypeFromIntent.equals("")) {
                try {
                    autoOtpType = OtpType.valueOf(autoOtpTypeFromIntent);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Log.e(logTag, "setupAutoOtp: Invalid otp type " +
                            autoOtpTypeFromIntent + ".", e);
                    // After requesting the close with code 111, execution continues, so the stored
                    // auto OTP type is null for an invalid input.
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
            // The same number is stored both as the auto value and through addMobileNumber.
            getDataManager().addMobileNumber(mNum);
        }

        /**
         * Clearing the session id means the session-id check in onAttach sees null afterwards and
         * requests a fresh session.
         */
        @Override
        protected void afterDetach() {
            getDataManager().setSessionId(null);
        }

        @Override
        protected void onAttach(boolean firstTime) {
            // All set-up happens only on the first attach; a later attach reuses the factory,
            // subscriptions and flow manager already held in the fields.
            if (firstTime) {
                // SimpleModuleFactory is added first, followed by whatever factories the view
                // returns.
                BaseModuleFactory.Builder moduleFactoryBuilder = new BaseModuleFactory.Builder();
                moduleFactoryBuilder.addModuleFactory(SimpleModuleFactory.newInstance());
                for (ModuleFactory m : getView().getModuleFactories()) {
                    moduleFactoryBuilder.addModuleFactory(m);
                }
                moduleFactory = moduleFactoryBuilder.build();

                moduleCodes = new HashSet<>();
                // A fragment is built for every ModuleCode with empty arguments purely to test
                // availability and then discarded; a null result marks the module as unavailable.
                for (ModuleCode moduleCode : EnumSet.allOf(ModuleCode.class)) {
                    ModuleFragment moduleFragment = moduleFactory.getModuleFragment(moduleCode, new HashMap<String, String>());
                    if (moduleFragment != null) {
                        moduleCodes.add(moduleCode);
                        new StringBuilder("initModuleFactory: Module ").append(moduleCode).append(" is available.");
                    } else {
                        new StringBuilder("initModuleFactory: Module ").append(moduleCode).append(" is not available.");
                    }
                }

                // Registers nine bus subscriptions, each delivered on the Android main thread,
                // through addToCleanup. They are set up before the session code below so that a
                // close request raised by setupAutoOtp, or any later event from the session chain
                // or the flow, finds its consumer.
                addToCleanup(getSdkBus().loadModuleFragment
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ModuleFragmentConsumer(this)),

                        getSdkBus().flowModuleResult
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new FlowModuleResultConsumer(this)),

                        getSdkBus().unexpectedlyCloseSdk
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new UnexpectedCloseConsumer(this)),

                        getSdkBus().transactionExpired
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new TransactionExpiredConsumer(this)),

                        getSdkBus().fatalException
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new FatalExceptionConsumer(this)),

                        getSdkBus().goToPreviousModule
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new PreviousModuleConsumer(this)),

                        getSdkBus().showPopup
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ShowPopupConsumer(this)),

                        getSdkBus().loadProductSelectScreen
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ProductSelectScreenConsumer(this)),

                        getSdkBus().showPopupEx
                                .subscribeOn(Schedulers.d())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new PopupRequestConsumer(this))
                );

                // With no stored session id a new session is requested; otherwise the flow
                // restarts from the client config already kept in DataManager, without a network
                // call.
                if (getDataManager().getSessionId() == null) {
                    // The launch parameters are written into DataManager first because the
                    // initiateSdk call below reads them back from DataManager rather than from the
                    // view. The salt is stored but is not part of that request.
                    getDataManager().addClientCode(getView().getClientCode());
                    getDataManager().addApiKey(getView().getApiKey());
                    getDataManager().addPurpose(getView().getPurpose());
                    getDataManager().addRequestId(getView().getRequestId());
                    getDataManager().setHash(getView().getHash());
                    getDataManager().addSalt(getView().getSalt());
                    setupAutoOtp();

                    // device details sent along with the session request
                    Map<String, String> deviceInfo = new HashMap<>();
                    deviceInfo.put("version_release", Build.VERSION.RELEASE);
                    deviceInfo.put("version_incremental", Build.VERSION.INCREMENTAL);
                    // Numeric build values become strings by concatenation, for example an SDK_INT
                    // of 30 is sent as "30".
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
                    // Build.TIME is the build time in epoch milliseconds, sent as its decimal
                    // string.
                    deviceInfo.put("time", "" + Build.TIME);
                    deviceInfo.put("type", Build.TYPE);
                    deviceInfo.put("user", Build.USER);
                    deviceInfo.put("total_memory", getView().getTotalMemory());

                    // The chain order matters: session data is stored, then the transaction timer
                    // is armed, then the reply is mapped to a LocalClientConfig, and only then is
                    // the flow manager built. An exception thrown by any step skips the rest and
                    // goes to SessionErrorConsumer.
                    addToCleanup(
                            getDataManager().initiateSdk(
                                    getDataManager().getClientCode(),
                                    getDataManager().getApiKey(),
                                    getDataManager().getRequestId(),
                                    getDataManager().getPurpose(),
                                    getDataManager().getHash(),
                                    deviceInfo
                                    )

                                    .doOnNext(new SessionDataConsumer(this))

                                    .subscribeOn(Schedulers.d())
                                    .observeOn(AndroidSchedulers.mainThread())

                                    .doOnNext(new TxnTimerConsumer(this))

                                    .subscribeOn(Schedulers.d())
                                    .map(new ClientConfigMapper(this))

                                    .doOnNext(new FlowManagerSetupConsumer(this))

                                    .subscribeOn(Schedulers.d())
                                    .observeOn(AndroidSchedulers.mainThread())

                                    .doOnSubscribe(new SessionLoadingConsumer(this))
                                    .subscribe(new SessionSuccessConsumer(this),
                                            new SessionErrorConsumer(this)));
                } else {
                    // Reuses the config saved by FlowManagerSetupConsumer during an earlier
                    // session and starts the flow straight away.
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
            // Returns null while no module is current; flowManager itself must already exist.
            return (flowManager.getCurModule() != null) ? flowManager.getCurModule().getModuleCode() : null;
        }

        /**
         * Bridges FlowManager back to the presenter: it turns module start requests into fragments
         * on the bus, supplies the selected flow id and closes the SDK when the flow completes.
         */
        private static final class FlowCallback implements FlowManager.FlowManagerCallback {
            final InitPresenterImpl presenter;

            FlowCallback(InitPresenterImpl initPresenterImpl) {
                this.presenter = initPresenterImpl;
            }

            @Override
            public void onStartModule(FlowConstants.ModuleCode moduleCode, Map<String, String> map) {
                // The module arguments from the flow are passed to the factory; a null fragment
                // means the module is missing, which is reported as fatal code 666 instead of
                // loading anything.
                ModuleFragment moduleFragment = this.presenter.moduleFactory.getModuleFragment(moduleCode, map);
                if (moduleFragment != null) {
                    this.presenter.getSdkBus().loadModuleFragment.onNext(moduleFragment);
                } else {
                    this.presenter.getSdkBus().fatalException.onNext(new Pair<>(666, "Dependencies required for your KYC flow were not found."));
                }
            }

            @Override
            public Integer getSelectedFlowId() {
                return this.presenter.getDataManager().getSelectedFlowId();
            }

            @Override
            public void onFlowSuccessfullyCompleted() {
                // Closes with the stored user id as the soft-close payload.
                this.presenter.getView().close(this.presenter.getDataManager().getUserId());
            }

            @Override
            public void onPoppedFromFront(FlowConstants.ModuleCode moduleCode) {
                DialogInterface.OnClickListener dismissListener = new CancelPopupDismissListener(this);
                // The confirm listener receives the popped module code so it can tell whether the
                // bridge module was the one popped.
                DialogInterface.OnClickListener confirmListener = new CancelPopupConfirmListener(this, moduleCode);

                // The question uses the current screen title, for example "Are you sure you want
                // to cancel the Video ID KYC ?" when that title was set from the service code.
                this.presenter.getSdkBus().showPopupEx.onNext(new SdkBus.PopupRequest("Are you sure you want to cancel the " + this.presenter.getDataManager().getScreenTitle() + " ?", false, "No", "I want to cancel", confirmListener, dismissListener));
            }

            @Override
            public FlowConstants.ModuleCode getBridgeModuleCode() {
                // PRODUCT_SELECT is the bridge module; CancelPopupConfirmListener compares a
                // popped module code against this value.
                return FlowConstants.ModuleCode.PRODUCT_SELECT;
            }

            /**
             * Closes the SDK with code 555 and "Transaction cancelled!" when clicked.
             */
            private static final class CancelPopupDismissListener implements DialogInterface.OnClickListener {
                private FlowCallback outer;

                CancelPopupDismissListener(FlowCallback callback) {
                    outer = callback;
                }

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    this.outer.presenter.getSdkBus().unexpectedlyCloseSdk.onNext(new Pair<>(555, "Transaction cancelled!"));
                }
            }

            private static final class CancelPopupConfirmListener implements DialogInterface.OnClickListener {
                private FlowCallback outer;
                private FlowConstants.ModuleCode code;

                CancelPopupConfirmListener(FlowCallback callback, FlowConstants.ModuleCode moduleCode) {
                    this.outer = callback;
                    this.code = moduleCode;
                }

                /**
                 * If the popped module was the bridge module, the flow manager reloads the
                 * bridging module; for any other module the dialog is just cancelled.
                 */
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (this.code == this.outer.getBridgeModuleCode()) {
                        this.outer.presenter.flowManager.loadBridgingModule();
                    } else {
                        dialogInterface.cancel();
                    }
                }
            }
        }

        /**
         * Receives every fragment put on loadModuleFragment, including the result fragment emitted
         * by FatalExceptionConsumer, and hands it to the view to display.
         */
        private static final class ModuleFragmentConsumer implements Consumer<ModuleFragment> {
            private InitPresenterImpl presenter;

            ModuleFragmentConsumer(InitPresenterImpl initPresenterImpl) {
                this.presenter = initPresenterImpl;
            }

            @Override
            public void accept(ModuleFragment moduleFragment) {
                String tag = this.presenter.logTag;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("attachToSdkBus: loadModuleFragment: accept: Loading fragment = ");
                stringBuilder.append(moduleFragment);
                this.presenter.getView().loadFragment(moduleFragment);
            }
        }

        /**
         * Forwards a module's result to the flow manager, which decides the next module; an
         * InvalidFlowException it throws propagates out of accept.
         */
        private static final class FlowModuleResultConsumer implements Consumer<FlowModule.FlowModuleResult> {
            private InitPresenterImpl presenter;

            FlowModuleResultConsumer(InitPresenterImpl initPresenterImpl) {
                this.presenter = initPresenterImpl;
            }

            @Override
            public void accept(FlowModule.FlowModuleResult flowModuleResult) throws InvalidFlowException {
                String tag = this.presenter.logTag;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("attachToSdkBus: flowModuleResult: accept: Accepting flow module result = ");
                stringBuilder.append(flowModuleResult);
                this.presenter.flowManager.onFlowResult(flowModuleResult);
            }
        }

        /**
         * Closes the SDK with an error, filling in defaults. For example, a pair of (null, null)
         * becomes result code 333 with the generic retry message, while (555, "Transaction
         * cancelled!") passes through unchanged.
         */
        private static final class UnexpectedCloseConsumer implements Consumer<Pair<Integer, String>> {
            private InitPresenterImpl presenter;

            UnexpectedCloseConsumer(InitPresenterImpl initPresenterImpl) {
                this.presenter = initPresenterImpl;
            }

            @Override
            public void accept(Pair<Integer, String> pair) {
                String tag = this.presenter.logTag;
                int resultCode = pair.first != null ? pair.first.intValue() : 333;
                String errorMessage = pair.second != null ? pair.second : "There seems to be an unknown issue. Please try again later.";
                // The stored user id is sent as the soft-close payload and the DataManager result
                // code as the SDK error code, alongside the emitted result code.
                this.presenter.getView().closeSdkWithError(resultCode, errorMessage, this.presenter.getDataManager().getUserId(), this.presenter.getDataManager().getResultCode());
            }
        }

        /**
         * The Boolean value is ignored: any emission is turned into a close request with code 777.
         */
        private static final class TransactionExpiredConsumer implements Consumer<Boolean> {
            private InitPresenterImpl presenter;

            TransactionExpiredConsumer(InitPresenterImpl initPresenterImpl) {
                this.presenter = initPresenterImpl;
            }

            @Override
            public void accept(Boolean hasTimerExpired) {
                String tag = this.presenter.logTag;
                this.presenter.getSdkBus().unexpectedlyCloseSdk.onNext(new Pair<>(777, "Transaction expired!"));
            }
        }

        /**
         * Records a FATAL KYC result with the emitted code, or 333 when it is null, plus the
         * message, then shows the RESULT module rather than closing the SDK directly.
         */
        private static final class FatalExceptionConsumer implements Consumer<Pair<Integer, String>> {
            private InitPresenterImpl presenter;

            FatalExceptionConsumer(InitPresenterImpl initPresenterImpl) {
                this.presenter = initPresenterImpl;
            }

            @Override
            public void accept(Pair<Integer, String> pair) {
                String tag = this.presenter.logTag;
                this.presenter.getDataManager().setKycResult(BaseConstants.KycResult.FATAL);
                this.presenter.getDataManager().setKycResultCode(pair.first != null ? pair.first.intValue() : 333);
                this.presenter.getDataManager().setKycResultMessage(pair.second);
                // The result fragment is put on the bus so it reaches the view through
                // ModuleFragmentConsumer.
                this.presenter.getSdkBus().loadModuleFragment.onNext(this.presenter.moduleFactory.getModuleFragment(FlowConstants.ModuleCode.RESULT, new HashMap<String, String>()));
            }
        }

        /**
         * The emitted Integer is ignored; each emission asks the flow manager to step back one
         * module.
         */
        private static final class PreviousModuleConsumer implements Consumer<Integer> {
            private InitPresenterImpl presenter;

            PreviousModuleConsumer(InitPresenterImpl initPresenterImpl) {
                this.presenter = initPresenterImpl;
            }

            @Override
            public void accept(Integer value) throws InvalidFlowException {
                String tag = this.presenter.logTag;
                this.presenter.flowManager.onFlowModuleBack();
            }
        }

        /**
         * Shows a simple popup from a message and its confirm listener.
         */
        private static final class ShowPopupConsumer implements Consumer<Pair<String, DialogInterface.OnClickListener>> {
            private InitPresenterImpl presenter;

            ShowPopupConsumer(InitPresenterImpl initPresenterImpl) {
                this.presenter = initPresenterImpl;
            }

            @Override
            public void accept(Pair<String, DialogInterface.OnClickListener> pair) {
                String tag = this.presenter.logTag;
                this.presenter.getView().showPopup(pair.first, pair.second);
            }
        }

        /**
         * The Boolean value is ignored; each emission asks the flow manager to load the bridging
         * module.
         */
        private static final class ProductSelectScreenConsumer implements Consumer<Boolean> {
            private InitPresenterImpl presenter;

            ProductSelectScreenConsumer(InitPresenterImpl initPresenterImpl) {
                this.presenter = initPresenterImpl;
            }

            @Override
            public void accept(Boolean shouldLoad) {
                String tag = this.presenter.logTag;
                this.presenter.flowManager.loadBridgingModule();
            }
        }

        /**
         * Passes a full popup request, as built by onPoppedFromFront, straight to the view.
         */
        private static final class PopupRequestConsumer implements Consumer<SdkBus.PopupRequest> {
            private InitPresenterImpl presenter;

            PopupRequestConsumer(InitPresenterImpl initPresenterImpl) {
                this.presenter = initPresenterImpl;
            }

            @Override
            public void accept(SdkBus.PopupRequest popupRequest) {
                String tag = this.presenter.logTag;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("attachToSdkBus: showPopupEx: accept: ");
                stringBuilder.append(popupRequest);
                this.presenter.getView().showPopup(popupRequest);
            }
        }

        /**
         * Copies the session reply into DataManager. Any exception thrown here, such as from a
         * malformed logo, a non-numeric OTP timeout or a missing service code, ends the session
         * chain in SessionErrorConsumer.
         */
        private static final class SessionDataConsumer implements Consumer<InitiateSdk.Res> {
            private InitPresenterImpl presenter;

            SessionDataConsumer(InitPresenterImpl initPresenterImpl) {
                this.presenter = initPresenterImpl;
            }

            @Override
            public void accept(InitiateSdk.Res res) {
                this.presenter.getDataManager().setSessionId(res.getSessionId());
                this.presenter.getDataManager().setUserId(res.getUserId());
                this.presenter.getDataManager().setClientName(res.getClientName());
                this.presenter.getDataManager().setFrsScanLicenseKey(res.getFrsScanLicenseKey());
                this.presenter.getDataManager().setFrsFaceLicenseKey(res.getFrsFaceLicenseKey());
                String clientLogo = res.getClientLogo();
                if (clientLogo != null) {
                    // Flag 0 is Base64.DEFAULT; BitmapFactory returns null when the decoded bytes
                    // are not an image.
                    byte[] logoBytes = Base64.decode(clientLogo, 0);
                    this.presenter.getDataManager().setClientLogo(BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length));
                }
                this.presenter.getDataManager().setWedoConsentMsg(res.getWedoConsentMsg());
                this.presenter.getDataManager().setConsentMessage(res.getConsentMsg());
                this.presenter.getDataManager().setTnc(res.getTermsAndConditions());
                // A missing flag shows the logo; otherwise only "Y" in any case does, so "y" shows
                // it and "N" hides it.
                this.presenter.getDataManager().setShowClientLogo(res.getShowLogo() == null || res.getShowLogo().equalsIgnoreCase("Y"));
                // A non-empty dynamic title from the view wins; otherwise the title follows the
                // service code, and any other service code leaves the stored title unchanged.
                if (this.presenter.getView().getDynamicTitle() != null && !this.presenter.getView().getDynamicTitle().isEmpty()) {
                    this.presenter.getDataManager().setScreenTitle(this.presenter.getView().getDynamicTitle());
                } else if (res.getServiceCode().equals("OFFLINE_KYC")) {
                    this.presenter.getDataManager().setScreenTitle("Offline KYC");
                } else if (res.getServiceCode().equals("VIDEO_ID_KYC")) {
                    this.presenter.getDataManager().setScreenTitle("Video ID KYC");
                }
                if (res.getOtpTimeout() != null) {
                    // The timeout arrives as a string and is stored only when present; a
                    // non-numeric value throws NumberFormatException.
                    this.presenter.getDataManager().setOtpTimeout(Integer.parseInt(res.getOtpTimeout()));
                }
            }
        }

        /**
         * Arms the transaction timer for the session's length, derived from the session start and
         * end times in the reply.
         */
        private static final class TxnTimerConsumer implements Consumer<InitiateSdk.Res> {
            private InitPresenterImpl presenter;

            TxnTimerConsumer(InitPresenterImpl initPresenterImpl) {
                this.presenter = initPresenterImpl;
            }

            @Override
            public void accept(InitiateSdk.Res res) throws ParseException {
                long startMillis = TimeUtil.getTimeMilisec(res.getSessionStartTime());
                long endMillis = TimeUtil.getTimeMilisec(res.getSessionEndTime());
                // The length is end minus start, kept at least one second. For example, times 15
                // minutes apart give 900000 ms, while an end equal to or before the start gives
                // 1000 ms.
                this.presenter.getDataManager().resetTxnTimer(Math.max(1000L, endMillis - startMillis));
            }
        }

        /**
         * Turns the reply's client config into a LocalClientConfig tied to the available module
         * codes, but only when Util accepts its version.
         */
        private static final class ClientConfigMapper implements Function<InitiateSdk.Res, LocalClientConfig> {
            private InitPresenterImpl presenter;

            ClientConfigMapper(InitPresenterImpl initPresenterImpl) {
                this.presenter = initPresenterImpl;
            }

            @Override
            public LocalClientConfig apply(InitiateSdk.Res res) throws InvalidFlowException, ModuleNotAvailableException {
                String tag = this.presenter.logTag;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("initiateSession: Config json version = ");
                stringBuilder.append(res.getClientConfig().getVersion());
                if (Util.isValidConfigJsonVersion(res.getClientConfig().getVersion())) {
                    return new LocalClientConfig(res.getClientConfig(), this.presenter.moduleCodes);
                }
                String errorTag = this.presenter.logTag;
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("initiateSession: Invalid config json version ");
                stringBuilder2.append(res.getClientConfig().getVersion());
                stringBuilder2.append(" for sdk version ");
                stringBuilder2.append("3.5.9-GA");
                stringBuilder2.append(".");
                Log.e(errorTag, stringBuilder2.toString());
                // Thrown after logging, so the chain skips the flow manager set-up and
                // SessionErrorConsumer closes the SDK.
                throw new InvalidFlowException("You have invalid config! Please contact support.");
            }
        }

        /**
         * Saves the config for later attaches that find a session id, and creates the flow manager
         * that SessionSuccessConsumer will start.
         */
        private static final class FlowManagerSetupConsumer implements Consumer<LocalClientConfig> {
            private InitPresenterImpl presenter;

            FlowManagerSetupConsumer(InitPresenterImpl initPresenterImpl) {
                this.presenter = initPresenterImpl;
            }

            @Override
            public void accept(LocalClientConfig localClientConfig) {
                this.presenter.getDataManager().setClientConfig(localClientConfig);
                this.presenter.flowManager = new FlowManagerImpl(localClientConfig, this.presenter.flowCallback);
            }
        }

        private static final class SessionLoadingConsumer implements Consumer<Disposable> {
            private InitPresenterImpl presenter;

            SessionLoadingConsumer(InitPresenterImpl initPresenterImpl) {
                this.presenter = initPresenterImpl;
            }

            /**
             * Runs when the session request is subscribed, before any network reply arrives.
             */
            @Override
            public void accept(Disposable disposable) {
                this.presenter.getView().showLoading("Initializing Session...");
            }
        }

        private static final class SessionSuccessConsumer implements Consumer<LocalClientConfig> {
            private InitPresenterImpl presenter;

            SessionSuccessConsumer(InitPresenterImpl initPresenterImpl) {
                this.presenter = initPresenterImpl;
            }

            /**
             * Hides the loading state and starts the flow manager built by
             * FlowManagerSetupConsumer, which then calls onStartModule for the first module.
             */
            @Override
            public void accept(LocalClientConfig localClientConfig) {
                String tag = this.presenter.logTag;
                this.presenter.getView().hideLoading();
                this.presenter.flowManager.start();
            }
        }

        private static final class SessionErrorConsumer implements Consumer<Throwable> {
            private InitPresenterImpl presenter;

            SessionErrorConsumer(InitPresenterImpl initPresenterImpl) {
                this.presenter = initPresenterImpl;
            }

            /**
             * Handles any failure in the session chain, whether from the request, parsing, timer
             * set-up or config validation.
             */
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                String tag = this.presenter.logTag;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("initiateSession: OnError: ");
                stringBuilder.append(throwable.getMessage());
                Log.e(tag, stringBuilder.toString(), throwable);
                this.presenter.getView().hideLoading();
                // Util derives both the result code and the message from the throwable, and the
                // close goes through the bus so UnexpectedCloseConsumer fills in the user id and
                // DataManager result code.
                this.presenter.getSdkBus().unexpectedlyCloseSdk.onNext(new Pair<>(Util.getInitSdkErrorCode(throwable), Util.getInitSdkErrorMessage(throwable)));
            }
        }
    }
}
