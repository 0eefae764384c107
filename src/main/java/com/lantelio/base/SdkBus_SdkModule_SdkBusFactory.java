/*
 * Supplies the SdkBus held by an SdkBus.SdkModule to Dagger: get, provideInstance and proxySdkBus
 * all end in one call to the module's sdkBus method.
 */
package com.lantelio.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkBus_SdkModule_SdkBusFactory implements Factory<SdkBus> {
  private final SdkBus.SdkModule module;

  public SdkBus_SdkModule_SdkBusFactory(SdkBus.SdkModule module) {
    this.module = module;
  }

  @Override
  public final SdkBus get() {
    return provideInstance(module);
  }

  public static SdkBus provideInstance(SdkBus.SdkModule module) {
    return proxySdkBus(module);
  }

  public static SdkBus_SdkModule_SdkBusFactory create(SdkBus.SdkModule module) {
    return new SdkBus_SdkModule_SdkBusFactory(module);
  }

  public static SdkBus proxySdkBus(SdkBus.SdkModule instance) {
    // The module is asked on every call, so any reuse of one bus must happen inside sdkBus. A null
    // result throws at once rather than being injected.
    return Preconditions.checkNotNull(instance.sdkBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
