package app.events;

import androidx.annotation.Nullable;

/**
 * Callback for handling the response from a transport.
 */
public interface TransportCallback {
  /**
   * The exception may be null, so check it before use.
   */
  void onError(@Nullable Exception exception);
}
