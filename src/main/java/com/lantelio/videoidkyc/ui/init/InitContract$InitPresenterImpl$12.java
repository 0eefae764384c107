package com.lantelio.videoidkyc.ui.init;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class InitContract$InitPresenterImpl$12 implements Consumer<Disposable> {
    private InitContract.InitPresenterImpl presenter;

    InitContract$InitPresenterImpl$12(InitContract.InitPresenterImpl initPresenterImpl) {
        this.presenter = initPresenterImpl;
    }

    @Override
    public void accept(Disposable disposable) {
        this.presenter.getView().showLoading("Initializing Session...");
    }
}
