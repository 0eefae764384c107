/*
 * Provider that builds a new object from the Context returned by the wrapped provider each time
 * get is called. Because state is fixed at construction, every get produces a new NetworkClient.
 */
package app.provider;

import android.content.Context;

import inject.Provider;

import network.NetworkClient;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ProviderFactory implements Provider<Object> {
  private final Provider provider;

  private final int state;

  public ProviderFactory(Provider<Context> contextProvider, short[] placeHolder) {
    state = 3;
    this.provider = contextProvider;
  }

  // Passes null for the array argument.
  public static ProviderFactory create(Provider<Context> contextProvider){
    return new ProviderFactory(contextProvider, null);
  }

  @Override
  public final Object get() {
    // The constructor always selects state 3.
    switch (state){
      case 0 ->  {
        SettingsComponent instance = (SettingsComponent) provider.get();
        com.google.android.play.core.internal.b_2.k(instance);
        return instance;
      }
      case 1 ->  {
        Context instance = (Context) provider.get();
        return new NetworkListener(instance);
      }
      case 2 ->  {
        Context instance = (Context) provider.get();
        return new NotificationHelper(instance);
      }
      default ->  {
        // Each call builds a new NetworkClient, so callers that want one shared instance must keep
        // it themselves.
        Context instance = (Context) provider.get();
        return new NetworkClient(instance);
      }
    }
  }
}
