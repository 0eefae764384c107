/*
 * Weak map key for a Throwable that compares by identity rather than equals and does not keep the
 * throwable alive.
 */
package cynenex.assetpacks;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class ThrowableReference extends WeakReference<Throwable> {
    /**
     * Cached at construction so hashCode stays unchanged after the referent is collected. This
     * lets a cleared reference taken from the queue still find its map entry.
     */
    private final int identityHash;

    @Override
    public final boolean equals(Object thisObj) {
        if (thisObj == null || thisObj.getClass() != ThrowableReference.class) {
            return false;
        }

        if (this == thisObj) {
            return true;
        }

        ThrowableReference ref = (ThrowableReference) thisObj;
        return this.identityHash == ref.identityHash && get() == ref.get();
    }

    @Override
    public final int hashCode() {
        return identityHash;
    }

    public ThrowableReference(Throwable struckRef, ReferenceQueue<Throwable> queue) {
        super(struckRef, queue);
        this.identityHash = System.identityHashCode(struckRef);
    }
}
