package com.lantelio.videoidkyc.ui.init;

import android.content.DialogInterface;

import androidx.core.util.Pair;

import com.lantelio.base.SdkBus;
import com.lantelio.base.flow.flowmanager.FlowManager;
import com.lantelio.base.ui.base.ModuleFragment;
import com.lantelio.vikycapi.FlowConstants;

import java.util.Map;

/**
 * Connects FlowManager events to the SDK bus and the view. The bridge module is always
 * PRODUCT_SELECT.
 */
class InitContract$InitPresenterImpl$1 implements FlowManager.FlowManagerCallback {
    final InitContract.InitPresenterImpl presenter;

    InitContract$InitPresenterImpl$1(InitContract.InitPresenterImpl initPresenterImpl) {
        this.presenter = initPresenterImpl;
    }

    @Override
    public void onStartModule(FlowConstants.ModuleCode moduleCode, Map<String, String> map) {
        ModuleFragment moduleFragment = this.presenter.moduleFactory.getModuleFragment(moduleCode, map);
        // A flow step whose module has no fragment is fatal, with code 666, and shows the result
        // screen.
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
        // On success the user id is handed back as the close payload.
        this.presenter.getView().close(this.presenter.getDataManager().getUserId());
    }

    @Override
    public void onPoppedFromFront(FlowConstants.ModuleCode moduleCode) {
        // Shown when the front module is popped. The screen title is read at that moment, so it
        // reflects the current session.
        DialogInterface.OnClickListener dismissListener = new InitContract$InitPresenterImpl$1$1(this);
        DialogInterface.OnClickListener confirmListener = new InitContract$InitPresenterImpl$1$2(this, moduleCode);

        this.presenter.getSdkBus().showPopupEx.onNext(new SdkBus.PopupRequest("Are you sure you want to cancel the " + this.presenter.getDataManager().getScreenTitle() + " ?", false, "No", "I want to cancel", confirmListener, dismissListener));
    }

    @Override
    public FlowConstants.ModuleCode getBridgeModuleCode() {
        return FlowConstants.ModuleCode.PRODUCT_SELECT;
    }
}
