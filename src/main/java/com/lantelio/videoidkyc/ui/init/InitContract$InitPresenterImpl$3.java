package com.lantelio.videoidkyc.ui.init;

import androidx.core.util.Pair;

import io.reactivex.functions.Consumer;

class InitContract$InitPresenterImpl$3 implements Consumer<Pair<Integer, String>> {
    private InitContract.InitPresenterImpl presenter;

    InitContract$InitPresenterImpl$3(InitContract.InitPresenterImpl initPresenterImpl) {
        this.presenter = initPresenterImpl;
    }

    @Override
    public void accept(Pair<Integer, String> pair) {
        String tag = this.presenter.logTag;
        // Missing values fall back to code 333 and a generic message. The server's own result code
        // is passed along separately.
        int resultCode = pair.first != null ? pair.first.intValue() : 333;
        String errorMessage = pair.second != null ? pair.second : "There seems to be an unknown issue. Please try again later.";
        this.presenter.getView().closeSdkWithError(resultCode, errorMessage, this.presenter.getDataManager().getUserId(), this.presenter.getDataManager().getResultCode());
    }
}
