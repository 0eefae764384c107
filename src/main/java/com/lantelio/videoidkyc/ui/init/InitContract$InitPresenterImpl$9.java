package com.lantelio.videoidkyc.ui.init;

import com.lantelio.base.SdkBus;

import io.reactivex.functions.Consumer;

class InitContract$InitPresenterImpl$9 implements Consumer<SdkBus.PopupRequest> {
    private InitContract.InitPresenterImpl presenter;

    InitContract$InitPresenterImpl$9(InitContract.InitPresenterImpl initPresenterImpl) {
        this.presenter = initPresenterImpl;
    }

    @Override
    public void accept(SdkBus.PopupRequest popupRequest) {
        String tag = this.presenter.logTag;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("attachToSdkBus: showPopupEx: accept: ");
        stringBuilder.append(popupRequest);
        this.presenter.getView().showPopup(popupRequest);
    }
}
