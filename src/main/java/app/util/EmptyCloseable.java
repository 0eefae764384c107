/*
 * Supplies one shared Closeable whose close does nothing, for callers that need a Closeable but
 * have nothing to release.
 */
package app.util;

import androidx.annotation.Nullable;

import java.io.Closeable;

public final class EmptyCloseable implements Closeable {
    /**
     * Created once when the class loads and returned by every getInstance call.
     */
    private static final EmptyCloseable instance = new EmptyCloseable(false, null);

    private EmptyCloseable(boolean skipDebugEnabled, @Nullable CloseCallback handler) {
    }

    @Override
    public final void close() {
    }

    // Arguments are ignored; the shared no-op instance is always returned.
    public static EmptyCloseable getInstance(boolean skipDebugEnabled, @Nullable CloseHandler handler) {
        return instance;
    }
}
