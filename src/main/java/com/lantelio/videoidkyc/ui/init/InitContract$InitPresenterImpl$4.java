package com.lantelio.videoidkyc.ui.init;

import androidx.core.util.Pair;

import io.reactivex.functions.Consumer;

class InitContract$InitPresenterImpl$4 implements Consumer<Boolean> {
    private InitContract.InitPresenterImpl presenter;

    InitContract$InitPresenterImpl$4(InitContract.InitPresenterImpl initPresenterImpl) {
        this.presenter = initPresenterImpl;
    }

    @Override
    public void accept(Boolean hasTimerExpired) {
        String tag = this.presenter.logTag;
        this.presenter.getSdkBus().unexpectedlyCloseSdk.onNext(new Pair<>(777, "Transaction expired!"));
    }
}
