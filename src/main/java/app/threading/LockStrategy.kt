/*
 * Lock and unlock contract. The factory returns CancellableLock only when both a cancellation
 * check and an interrupt handler are given.
 */
package app.threading

internal interface LockStrategy {
    fun unlock()
    fun lock()

    companion object {
        fun createLock(checkCancelled: Runnable?, interruptedHandler: ((InterruptedException) -> Unit)?): SimpleLock {
            return if (checkCancelled != null && interruptedHandler != null)
                CancellableLock(checkCancelled, interruptedHandler)
            else
                SimpleLock()
        }
    }

}
