// A small stand-in for androidx.databinding:databinding-runtime, which is not served here.
package androidx.databinding;

import java.io.Serializable;

/**
 * Holds one value for a layout to read. This stand-in keeps only the value: the app registers no
 * change callbacks on it.
 *
 * @param <T> the type of the value
 */
public class ObservableField<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private T mValue;

    /**
     * Creates a field whose value is null.
     */
    public ObservableField() {
    }

    /**
     * Creates a field holding value.
     */
    public ObservableField(T value) {
        mValue = value;
    }

    /**
     * Returns the value, or null if none was set.
     */
    public T get() {
        return mValue;
    }

    /**
     * Replaces the value.
     */
    public void set(T value) {
        mValue = value;
    }
}
