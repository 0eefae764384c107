/*
 * An immutable hash map built on an IntTrie keyed by each key's hashCode. Each trie slot holds a
 * PersistentList of the entries whose keys share that hash. Reads walk only the bucket for the
 * hash, and put builds a new bucket and a new trie while the old map stays usable. Keys must be
 * non-null, because both get and put call hashCode on them.
 */
package util.persistent;

import org.jetbrains.annotations.NotNull;

public final class PHashMap<K,V> {

    private static final PHashMap<Object, Object> EMPTY = new PHashMap<Object, Object>(IntTrie.<PersistentList<MapEntry<Object, Object>>>empty(), 0);
    private final IntTrie<PersistentList<MapEntry<K,V>>> root;
    private final int size;

    private PHashMap(final IntTrie<PersistentList<MapEntry<K,V>>> root, final int size) {
        this.root = root;
        this.size = size;
    }

    private PersistentList<MapEntry<K,V>> bucketAt(final int hash) {
        final PersistentList<MapEntry<K,V>> bucket = root.get(hash);
        // Treats a missing slot as an empty bucket, so callers need no null check.
        return bucket == null ? PersistentList.<MapEntry<K,V>>empty() : bucket;
    }

    private static <K, V> int indexOf(final PersistentList<MapEntry<K, V>> bucket, final Object key) {
        int i = 0;
        for (PersistentList<MapEntry<K, V>> current = bucket; current != null && current.size() > 0; current = current.tail, i++) {
            if (current.head.key.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public V get(final Object key) {
        PersistentList<MapEntry<K, V>> bucket = bucketAt(key.hashCode());
        for (PersistentList<MapEntry<K, V>> current = bucket; current != null && current.size() > 0; current = current.tail) {
            MapEntry<K, V> entry = current.head;
            if (entry.key.equals(key))
                return entry.value;
        }
        return null;
    }

    @NotNull
    public PHashMap<K,V> put(final K key, final V value) {
        final PersistentList<MapEntry<K, V>> oldBucket = bucketAt(key.hashCode());
        final int oldBucketSize = oldBucket.size();
        final int index = indexOf(oldBucket, key);
        final PersistentList<MapEntry<K, V>> updatedBucket;
        if (index != -1) {
            // Drops the old entry before prepending the new one, so a bucket never holds the same
            // key twice.
            updatedBucket = oldBucket.removeAt(index).prepend(new MapEntry<K, V>(key, value));
        } else {
            updatedBucket = oldBucket.prepend(new MapEntry<K, V>(key, value));
        }
        // Size moves by the change in bucket length: a map of size 5 whose bucket has 2 entries
        // becomes 6 for a new key, and stays 5 when the key is replaced.
        return new PHashMap<K,V>(root.put(key.hashCode(), updatedBucket), size - oldBucketSize + updatedBucket.size());
    }

    @NotNull
    public static <K,V> PHashMap<K,V> empty() {
        @SuppressWarnings("unchecked") PHashMap<K, V> t = (PHashMap<K, V>) EMPTY;
        if (t == null) {
            throwNullReturn(0);
        }
        return t;
    }

    /**
     * Builds and throws the error for a null result; number 1 picks the name minus, and any other
     * number picks empty.
     */
    private static void throwNullReturn(int number) {
        Object[] arguments = new Object[2];
        arguments[0] = "kotlin/reflect/jvm/internal/pcollections/HashPMap";
        if (number != 1) {
            arguments[1] = "empty";
        } else {
            arguments[1] = "minus";
        }
        String method = String.format("@NotNull method %s.%s must not return null", arguments);
        throw new IllegalStateException(method);
    }
}
