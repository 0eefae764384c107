package cynenex.assetpacks;

import android.os.IBinder;

/**
 * Converter from an IBinder to a specified target type.
 *
 * @param <T> the target type.
 */
public interface BinderConverter<T> {

  /**
   * Converts a given IBinder to a specified target type.
   */
  T asInterface(IBinder binder);
}
