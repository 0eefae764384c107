package com.lantelio.videoidkyc.ui.init;

import androidx.core.util.Pair;

import com.lantelio.base.BaseConstants;
import com.lantelio.vikycapi.FlowConstants;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

class InitContract$InitPresenterImpl$5 implements Consumer<Pair<Integer, String>> {
    private InitContract.InitPresenterImpl presenter;

    InitContract$InitPresenterImpl$5(InitContract.InitPresenterImpl initPresenterImpl) {
        this.presenter = initPresenterImpl;
    }

    @Override
    public void accept(Pair<Integer, String> pair) {
        String tag = this.presenter.logTag;
        this.presenter.getDataManager().setKycResult(BaseConstants.KycResult.FATAL);
        this.presenter.getDataManager().setKycResultCode(pair.first != null ? pair.first.intValue() : 333);
        this.presenter.getDataManager().setKycResultMessage(pair.second);
        this.presenter.getSdkBus().loadModuleFragment.onNext(this.presenter.moduleFactory.getModuleFragment(FlowConstants.ModuleCode.RESULT, new HashMap<String, String>()));
    }
}
