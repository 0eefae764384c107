package com.lantelio.videoidkyc.ui.init;

import com.lantelio.base.flow.LocalClientConfig;

import io.reactivex.functions.Consumer;

class InitContract$InitPresenterImpl$10 implements Consumer<LocalClientConfig> {
    private InitContract.InitPresenterImpl presenter;

    InitContract$InitPresenterImpl$10(InitContract.InitPresenterImpl initPresenterImpl) {
        this.presenter = initPresenterImpl;
    }

    @Override
    public void accept(LocalClientConfig localClientConfig) {
        String tag = this.presenter.logTag;
        this.presenter.getView().hideLoading();
        this.presenter.flowManager.start();
    }
}
