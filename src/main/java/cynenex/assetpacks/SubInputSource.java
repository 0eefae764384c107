/*
 * Window onto part of a parent InputSource, with its bounds clamped to the parent's length.
 */
package cynenex.assetpacks;

import java.io.IOException;
import java.io.InputStream;

final class SubInputSource extends InputSource {
    private final InputSource source;
    private final long start;
    private final long end;

    private final long clampOffset(long i) {
        if (i < 0) {
            return 0;
        }

        return i > source.length() ? source.length() : i;
    }

    @Override
    public final long length() {
        return end - start;
    }

    @Override
    protected final InputStream openRange(long start, long size) throws IOException {
        // The requested start is relative to this source's start.
        start = clampOffset(this.start + start);
        // From here on, size holds an absolute end offset. Example: with parent length 100 and
        // window start 90, openRange(5, 10) gives start 95 and end min(105, 100) = 100, so the
        // parent opens 5 bytes at offset 95.
        size = clampOffset(start + size);

        return source.openRange(start, size - start);
    }

    @Override
    public final void close() throws IOException {
    }

    public SubInputSource(InputSource inputSource, long start, long size) {
        this.source = inputSource;
        // source must already be assigned at this point, because clampOffset reads its length.
        this.start = clampOffset(start);
        this.end = clampOffset(this.start + size);
    }
}
