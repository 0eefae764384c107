/*
 * Dagger component contract listing the four modules the SDK graph is built from and the objects
 * it exposes; DaggerSdkComponent implements it, and appCtx() carries the @ApplicationContext
 * qualifier matching AppModule.ctx().
 */
package com.lantelio.base.di;

import android.app.Application;
import android.content.Context;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.data.NetworkDataManager;

import dagger.Component;

@Component(modules = {
        AppModule.class,
        SdkBus.SdkModule.class,
        DataManager.DataManagerModule.class,
        NetworkDataManager.NetworkDataManagerModule.class
})
public interface SdkComponent {
    SdkBus sdkBus();

    DataManager dm();

    @ApplicationContext
    Context appCtx();

    Application application();
}
