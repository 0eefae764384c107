package cynenex.assetpacks;

/**
 * Drops suppressed exceptions.
 */
final class NoOpSuppressor extends ThrowableSuppressor {
  @Override
  public void addSuppression(Throwable exception, Throwable suppressed) {
    // No-op, exception suppression won't be recorded.
  }
}
