/*
 * LockStrategy whose lock and unlock calls do nothing.
 */
package app.threading

internal object NoOpLock : LockStrategy {
    override fun unlock() {}
    override fun lock() {}
}
