/*
 * Dagger factory returning the Application held by an AppModule; each get() calls the module's
 * app() and rejects null with a NullPointerException. DaggerSdkComponent passes it to
 * DataManagerImpl_Factory and also calls proxyApp directly for application().
 */
package com.lantelio.base.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_AppFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_AppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final Application get() {
    return provideInstance(module);
  }

  public static Application provideInstance(AppModule module) {
    return proxyApp(module);
  }

  public static AppModule_AppFactory create(AppModule module) {
    return new AppModule_AppFactory(module);
  }

  public static Application proxyApp(AppModule instance) {
    return Preconditions.checkNotNull(instance.app(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
