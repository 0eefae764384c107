package app.threading;

/**
 * ThreadBoundValue is a helper class to store a value that may be accessed
 * only by the thread that created it.
 *
 * @param <T> the type of stored value
 */
class ThreadBoundValue<T> {
    private final T value;
    /**
     * Kept by reference, so ownership is checked by thread identity, not by name or id.
     */
    private final Thread ownerThread;

    /**
     * Constructor stores the value and binds it to the current thread
     *
     * @param value the stored value
     */
    ThreadBoundValue(T value) {
        this.value = value;
        ownerThread = Thread.currentThread();
    }

    /**
     * Returns the stored value on the owner's thread
     *
     * @return the stored value
     * @throws IllegalStateException if the current thread does not have the value
     */
    public T get() {
        // Callers on other threads must check hasValue first, or get throws.
        if (hasValue()) {
            return value;
        }
        throw new IllegalStateException("No value in this thread (hasValue should be checked"
                + " before)");
    }

    /**
     * Returns whether the current thread is the owner thread
     *
     * @return whether the value can be read in the current thread
     */
    public boolean hasValue() {
        // Only the thread that built this object gets true.
        return ownerThread == Thread.currentThread();
    }
}
