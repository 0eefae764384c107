/*
 * Dagger factory returning the Context from AppModule.ctx(), which is the module's Application; a
 * null result throws NullPointerException. DaggerSdkComponent calls proxyCtx directly on its
 * stored AppModule rather than keeping an instance of this factory.
 */
package com.lantelio.base.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_CtxFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_CtxFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(AppModule module) {
    return proxyCtx(module);
  }

  public static AppModule_CtxFactory create(AppModule module) {
    return new AppModule_CtxFactory(module);
  }

  public static Context proxyCtx(AppModule instance) {
    return Preconditions.checkNotNull(instance.ctx(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
