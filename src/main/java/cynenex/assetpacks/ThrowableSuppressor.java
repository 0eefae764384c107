package cynenex.assetpacks;

/**
 * Records a suppressed exception for a given Throwable.
 */
abstract class ThrowableSuppressor {

  /**
   * Attaches suppressed to exception.
   */
  public abstract void addSuppression(Throwable exception, Throwable suppressed);
}
