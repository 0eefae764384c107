/*
 * Lock that waits in rounds of 50-millisecond tryLock attempts and runs checkCancelled after each
 * failed round. An InterruptedException goes to the supplied handler instead of propagating from
 * lock. Unlocking is inherited from SimpleLock.
 */
package app.threading

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal class CancellableLock(
        lock: Lock,
        private val checkCancelled: Runnable,
        private val interruptedExceptionHandler: (InterruptedException) -> Unit) : SimpleLock(lock) {

    /**
     * Wraps a new ReentrantLock.
     */
    constructor(checkCancelled: Runnable, interruptedExceptionHandler: (InterruptedException) -> Unit) :
            this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

    override fun lock() {
        try {
            // Poll the lock so that cancellation is checked while waiting.
            while (!getLock().tryLock(50, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (e: InterruptedException) {
            interruptedExceptionHandler(e)
        }

    }
}
