package com.lantelio.videoidkyc.ui.init;

import android.util.Log;

import androidx.core.util.Pair;

import com.lantelio.base.util.Util;

import io.reactivex.functions.Consumer;

class InitContract$InitPresenterImpl$11 implements Consumer<Throwable> {
    private InitContract.InitPresenterImpl presenter;

    InitContract$InitPresenterImpl$11(InitContract.InitPresenterImpl initPresenterImpl) {
        this.presenter = initPresenterImpl;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
        String tag = this.presenter.logTag;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("initiateSession: OnError: ");
        stringBuilder.append(throwable.getMessage());
        Log.e(tag, stringBuilder.toString(), throwable);
        this.presenter.getView().hideLoading();
        this.presenter.getSdkBus().unexpectedlyCloseSdk.onNext(new Pair<>(Util.getInitSdkErrorCode(throwable), Util.getInitSdkErrorMessage(throwable)));
    }
}
