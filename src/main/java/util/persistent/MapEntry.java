/*
 * An immutable key-value pair used as a bucket element. It is compared and hashed by both fields,
 * and either field may be null.
 */
package util.persistent;

import java.io.Serializable;

final class MapEntry<K, V> implements Serializable {
    public final K key;
    public final V value;

    public MapEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    /*@pure*/
    public boolean equals(Object obj) {
        if (!(obj instanceof MapEntry)) {
            return false;
        } else {
            MapEntry other = (MapEntry) obj;
            return (key == null ? other.key == null : key.equals(other.key)) && (value == null ? other.value == null : value.equals(other.value));
        }
    }

    @Override
    /*@pure*/
    public int hashCode() {
        // XORs the two hashes, with zero standing in for null, so entries that are equal under
        // equals share a hash.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    /*@pure*/
    public String toString() {
        return key + "=" + value;
    }

}
