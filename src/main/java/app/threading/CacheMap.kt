/*
 * Marker interface for a key-to-value map; it declares no members.
 */
package app.threading

internal interface CacheMap<K, V>
