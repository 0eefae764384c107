/*
 * Records suppression with Throwable.addSuppressed, storing it on the exception itself.
 */
package cynenex.assetpacks;

final class PlatformSuppressor extends ThrowableSuppressor {
    @Override
    public void addSuppression(Throwable exception, Throwable suppressed) {
        exception.addSuppressed(suppressed);
    }
}
