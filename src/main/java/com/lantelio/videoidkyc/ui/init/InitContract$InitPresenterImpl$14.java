package com.lantelio.videoidkyc.ui.init;

import android.util.Log;

import com.lantelio.base.flow.InvalidFlowException;
import com.lantelio.base.flow.LocalClientConfig;
import com.lantelio.base.flow.ModuleNotAvailableException;
import com.lantelio.base.util.Util;
import com.lantelio.vikycapi.api.model.InitiateSdk;

import io.reactivex.functions.Function;

class InitContract$InitPresenterImpl$14 implements Function<InitiateSdk.Res, LocalClientConfig> {
    private InitContract.InitPresenterImpl presenter;

    InitContract$InitPresenterImpl$14(InitContract.InitPresenterImpl initPresenterImpl) {
        this.presenter = initPresenterImpl;
    }

    @Override
    public LocalClientConfig apply(InitiateSdk.Res res) throws InvalidFlowException, ModuleNotAvailableException {
        String tag = this.presenter.logTag;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("initiateSession: Config json version = ");
        stringBuilder.append(res.getClientConfig().getVersion());
        if (Util.isValidConfigJsonVersion(res.getClientConfig().getVersion())) {
            return new LocalClientConfig(res.getClientConfig(), this.presenter.moduleCodes);
        }
        String errorTag = this.presenter.logTag;
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("initiateSession: Invalid config json version ");
        stringBuilder2.append(res.getClientConfig().getVersion());
        stringBuilder2.append(" for sdk version ");
        stringBuilder2.append("3.5.9-GA");
        stringBuilder2.append(".");
        Log.e(errorTag, stringBuilder2.toString());
        throw new InvalidFlowException("You have invalid config! Please contact support.");
    }
}
