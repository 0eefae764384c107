/*
 * Abstract random-access byte source whose subclasses open streams over byte ranges. openStream,
 * synchronized on the source, opens the whole range from offset 0 to length().
 */
package cynenex.assetpacks;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class InputSource implements Closeable {
    protected abstract InputStream openRange(long start, long size) throws IOException;

    public abstract long length();

    public final synchronized InputStream openStream() throws IOException {
        return openRange(0, length());
    }
}
