package com.lantelio.videoidkyc.ui.init;

import android.content.DialogInterface;

import com.lantelio.vikycapi.FlowConstants;

/**
 * Confirm handler of the cancel popup. Only the bridge module jumps back to product select; any
 * other module just dismisses the dialog.
 */
class InitContract$InitPresenterImpl$1$2 implements DialogInterface.OnClickListener {
    private InitContract$InitPresenterImpl$1 outer;
    private FlowConstants.ModuleCode code;

    InitContract$InitPresenterImpl$1$2(InitContract$InitPresenterImpl$1 callback, FlowConstants.ModuleCode moduleCode) {
        this.outer = callback;
        this.code = moduleCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.code == this.outer.getBridgeModuleCode()) {
            this.outer.presenter.flowManager.loadBridgingModule();
        } else {
            dialogInterface.cancel();
        }
    }
}
