package com.lantelio.videoidkyc.ui.init;

import com.lantelio.base.flow.InvalidFlowException;
import com.lantelio.base.flow.module.FlowModule;

import io.reactivex.functions.Consumer;

class InitContract$InitPresenterImpl$2 implements Consumer<FlowModule.FlowModuleResult> {
    private InitContract.InitPresenterImpl presenter;

    InitContract$InitPresenterImpl$2(InitContract.InitPresenterImpl initPresenterImpl) {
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
