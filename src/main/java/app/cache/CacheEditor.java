/*
 * Read handle on a cache entry: CacheEntry.open creates it after raising the entry's openCount,
 * and close gives that count back under the cache lock, deleting the entry once the last handle
 * closes if removal was requested in the meantime.
 */
package app.cache;

import java.io.IOException;

import kotlin.Unit;

public final class CacheEditor implements AutoCloseable {
    public final DiskLruCache cache;
    public final CacheEntry entry;
    public boolean closed;

    public CacheEditor(DiskLruCache cache, CacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public final void close() throws IOException {
        // The closed flag makes repeated close calls harmless, so openCount drops exactly once per
        // handle.
        if (!this.closed) {
            this.closed = true;
            DiskLruCache diskLruCache = this.cache;
            synchronized (diskLruCache.lock) {
                CacheEntry it = this.entry;
                int previous = it.openCount;
                int remaining = previous - 1;
                it.openCount = remaining;
                if (remaining == 0 && this.entry.removePending) {
                    diskLruCache.removeEntry(this.entry);
                }
                Unit unit = Unit.INSTANCE;
            }
        }
    }
}
