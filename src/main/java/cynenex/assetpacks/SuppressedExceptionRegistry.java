package cynenex.assetpacks;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maintains a mapping of Throwables and the suppressed exceptions.
 */
final class SuppressedExceptionRegistry {

  /**
   * Keys are weak references, so an entry does not keep its throwable alive.
   */
  private final ConcurrentHashMap<ThrowableReference, List<Throwable>> entries =
      new ConcurrentHashMap<>(
          /* initialCapacity= */ 16, /* loadFactor= */ 0.75f, /* concurrencyLevel= */ 10);

  /** Queue of reclaimed Throwable references, purged from {@link #entries} on each lookup. */
  private final ReferenceQueue<Throwable> refQueue = new ReferenceQueue<>();

  /** Gets or creates the list of suppressed exceptions associated with the throwable. */
  public final List<Throwable> suppressedFor(Throwable exception) {
    // Drop entries whose throwables have been garbage collected.
    Reference<? extends Throwable> ref;
    while ((ref = refQueue.poll()) != null) {
      entries.remove(ref);
    }

    // A lookup key with no queue, so it is never enqueued and never needs removing.
    ThrowableReference registryKey = new ThrowableReference(exception, /* queue= */ null);
    List<Throwable> suppressions = entries.get(registryKey);
    if (suppressions != null) {
      return suppressions;
    }

    // A Vector, because several threads may add to the same list.
    Vector<Throwable> newSuppressionsList = new Vector<>(/* initialCapacity= */ 2);

    // The stored key is registered with the queue so its entry is purged after collection.
    List<Throwable> existingSuppressions =
        entries.putIfAbsent(
            new ThrowableReference(exception, refQueue), newSuppressionsList);

    // Another thread may have registered a list first; prefer that one.
    return existingSuppressions != null
        ? existingSuppressions
        : (List<Throwable>) newSuppressionsList;
  }
}
