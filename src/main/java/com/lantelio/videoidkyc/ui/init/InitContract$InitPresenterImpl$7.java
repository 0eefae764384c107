package com.lantelio.videoidkyc.ui.init;

import android.content.DialogInterface;

import androidx.core.util.Pair;

import io.reactivex.functions.Consumer;

class InitContract$InitPresenterImpl$7 implements Consumer<Pair<String, DialogInterface.OnClickListener>> {
    private InitContract.InitPresenterImpl presenter;

    InitContract$InitPresenterImpl$7(InitContract.InitPresenterImpl initPresenterImpl) {
        this.presenter = initPresenterImpl;
    }

    @Override
    public void accept(Pair<String, DialogInterface.OnClickListener> pair) {
        String tag = this.presenter.logTag;
        this.presenter.getView().showPopup(pair.first, pair.second);
    }
}
