/*
 * Records suppressed exceptions in a SuppressedExceptionRegistry keyed weakly by the outer
 * throwable, instead of on the throwable itself.
 */
package cynenex.assetpacks;

import java.util.List;
import java.util.Objects;

final class ThrowableSuppressionRecorder extends ThrowableSuppressor {
    private final SuppressedExceptionRegistry registry = new SuppressedExceptionRegistry();

    @Override
    public final void addSuppression(Throwable throwable, Throwable pathology) {
        // This check comes before the null check, so passing null for both arguments throws
        // IllegalArgumentException rather than NullPointerException.
        if (pathology == throwable) {
            throw new IllegalArgumentException("Self suppression is not allowed.", pathology);
        }

        Objects.requireNonNull(pathology, "The suppressed exception cannot be null.");

        List<Throwable> gravity_init = registry.suppressedFor(throwable);
        gravity_init.add(pathology);
    }
}
