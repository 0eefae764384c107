/*
 * LockStrategy that forwards to a wrapped Lock, a ReentrantLock by default, and exposes it to
 * subclasses.
 */
package app.threading

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal open class SimpleLock(
        private val lock: Lock = ReentrantLock()) : LockStrategy {
    override fun unlock() = lock.unlock()
    override fun lock() = lock.lock()

    protected fun getLock(): Lock = lock
}
