package common

/**
 * Holds the one instance of a class that is built from an argument (the licence manager from a
 * context): the first call builds it, every later call returns the same instance.
 */
open class LicenseStoreProvider<T, A>(private val creator: (A) -> T) {

    @Volatile
    private var instance: T? = null

    fun get(arg: A): T = getInstance(arg)

    fun getInstance(arg: A): T {
        // The volatile read skips the lock once the instance is built. The second check inside
        // stops two threads from each building one. The arg of every later call is ignored.
        return instance ?: synchronized(this) {
            instance ?: creator(arg).also { instance = it }
        }
    }
}
