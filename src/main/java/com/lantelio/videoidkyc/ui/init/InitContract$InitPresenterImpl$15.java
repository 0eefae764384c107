package com.lantelio.videoidkyc.ui.init;

import com.lantelio.base.util.TimeUtil;
import com.lantelio.vikycapi.api.model.InitiateSdk;

import io.reactivex.functions.Consumer;

import java.text.ParseException;

class InitContract$InitPresenterImpl$15 implements Consumer<InitiateSdk.Res> {
    private InitContract.InitPresenterImpl presenter;

    InitContract$InitPresenterImpl$15(InitContract.InitPresenterImpl initPresenterImpl) {
        this.presenter = initPresenterImpl;
    }

    @Override
    public void accept(InitiateSdk.Res res) throws ParseException {
        // The session length is the end time minus the start time, with a floor of one second. For
        // example, 10:00:00 to 10:00:00.4 gives 400 ms, which is raised to 1000 ms; an end before
        // the start is raised as well.
        long startMillis = TimeUtil.getTimeMilisec(res.getSessionStartTime());
        long endMillis = TimeUtil.getTimeMilisec(res.getSessionEndTime());
        this.presenter.getDataManager().resetTxnTimer(Math.max(1000L, endMillis - startMillis));
    }
}
