package com.lantelio.videoidkyc.ui.init;

import android.content.DialogInterface;

import androidx.core.util.Pair;

/**
 * The "No" button of the cancel popup closes the SDK with code 555.
 */
class InitContract$InitPresenterImpl$1$1 implements DialogInterface.OnClickListener {
    private InitContract$InitPresenterImpl$1 outer;

    InitContract$InitPresenterImpl$1$1(InitContract$InitPresenterImpl$1 callback) {
        outer = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.outer.presenter.getSdkBus().unexpectedlyCloseSdk.onNext(new Pair<>(555, "Transaction cancelled!"));
    }
}
