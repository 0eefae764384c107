package com.lantelio.videoidkyc.ui.init;

import com.lantelio.base.flow.LocalClientConfig;
import com.lantelio.base.flow.flowmanager.FlowManagerImpl;

import io.reactivex.functions.Consumer;

class InitContract$InitPresenterImpl$13 implements Consumer<LocalClientConfig> {
    private InitContract.InitPresenterImpl presenter;

    InitContract$InitPresenterImpl$13(InitContract.InitPresenterImpl initPresenterImpl) {
        this.presenter = initPresenterImpl;
    }

    @Override
    public void accept(LocalClientConfig localClientConfig) {
        this.presenter.getDataManager().setClientConfig(localClientConfig);
        this.presenter.flowManager = new FlowManagerImpl(localClientConfig, this.presenter.flowCallback);
    }
}
