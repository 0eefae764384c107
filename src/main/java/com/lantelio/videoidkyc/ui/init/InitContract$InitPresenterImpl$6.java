package com.lantelio.videoidkyc.ui.init;

import com.lantelio.base.flow.InvalidFlowException;

import io.reactivex.functions.Consumer;

class InitContract$InitPresenterImpl$6 implements Consumer<Integer> {
    private InitContract.InitPresenterImpl presenter;

    InitContract$InitPresenterImpl$6(InitContract.InitPresenterImpl initPresenterImpl) {
        this.presenter = initPresenterImpl;
    }

    @Override
    public void accept(Integer value) throws InvalidFlowException {
        String tag = this.presenter.logTag;
        this.presenter.flowManager.onFlowModuleBack();
    }
}
