/*
 * Factory contract for memoized functions, concurrent maps, caches, a one-shot compute and lazy
 * values, each returned as one of this package's small interfaces.
 */
package app.threading

internal interface StorageManager {
    fun <K, V> createMemoizedFunction(compute: (K) -> V): MemoizingFunction<K, V>

    fun <K, V> createConcurrentMap(): CacheMap<K, V>

    fun <T : Any> createLazyValueWithDefault(computable: () -> T, defaultValue: T): Lazy<T>

    fun <K, V> createCache(): ComputableCache<K, V>

    fun <K, V> createMemoizedPredicate(compute: (K) -> V): ConditionalFunction<K, V>

    fun <T> compute(computable: () -> T): T

    fun <T> createLazyValue(computable: () -> T): Lazy<T>

    /**
     * onRecursion is optional and receives a Boolean; postCompute receives the computed value.
     */
    fun <T> createLazyValueWithPostCompute(
            computable: () -> T,
            onRecursion: ((Boolean) -> T)?,
            postCompute: (T) -> Unit
    ): Lazy<T>

    fun <T : Any> createNullableLazyValue(computable: () -> T?): NullableLazy<T?>
}
