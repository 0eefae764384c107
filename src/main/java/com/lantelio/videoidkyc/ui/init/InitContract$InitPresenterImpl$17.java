package com.lantelio.videoidkyc.ui.init;

import com.lantelio.base.ui.base.ModuleFragment;

import io.reactivex.functions.Consumer;

class InitContract$InitPresenterImpl$17 implements Consumer<ModuleFragment> {
    private InitContract.InitPresenterImpl presenter;

    InitContract$InitPresenterImpl$17(InitContract.InitPresenterImpl initPresenterImpl) {
        this.presenter = initPresenterImpl;
    }

    @Override
    public void accept(ModuleFragment moduleFragment) {
        String tag = this.presenter.logTag;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("attachToSdkBus: loadModuleFragment: accept: Loading fragment = ");
        stringBuilder.append(moduleFragment);
        this.presenter.getView().loadFragment(moduleFragment);
    }
}
