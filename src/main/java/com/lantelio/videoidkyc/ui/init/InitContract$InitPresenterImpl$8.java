package com.lantelio.videoidkyc.ui.init;

import io.reactivex.functions.Consumer;

class InitContract$InitPresenterImpl$8 implements Consumer<Boolean> {
    private InitContract.InitPresenterImpl presenter;

    InitContract$InitPresenterImpl$8(InitContract.InitPresenterImpl initPresenterImpl) {
        this.presenter = initPresenterImpl;
    }

    @Override
    public void accept(Boolean shouldLoad) {
        String tag = this.presenter.logTag;
        this.presenter.flowManager.loadBridgingModule();
    }
}
