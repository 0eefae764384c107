/*
 * Returns a V for a key, given a function that computes one.
 */
package app.threading

internal interface ComputableCache<K, V> {
    fun compute(key: K, computable: () -> V): V
}
