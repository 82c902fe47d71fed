/*
 * Per-key record in a DiskLruCache holding two clean file paths, their matching temporary paths,
 * sizes and reader and editor state; open hands out CacheEditor handles, and removal waits on
 * those handles through openCount.
 */
package app.cache;

import java.io.IOException;
import java.util.ArrayList;

import okio.Path;

public final class CacheEntry {
    public final String key;
    public final long[] lengths;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public EntryEditor currentEditor;
    public final DiskLruCache cache;
    public boolean readable;
    public boolean removePending;
    public int openCount;

    public CacheEntry(DiskLruCache diskLruCache, String key) {
        this.cache = diskLruCache;
        this.key = key;
        // Two slots per entry; lengths, cleanFiles and dirtyFiles all share this index.
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        // For key "img" the loop yields img.0 and img.0.tmp, then img.1 and img.1.tmp; setLength
        // trims back to "img." before the next index.
        int length = sb.length();
        for (int index = 0; index < 2; index++) {
            sb.append(index);
            this.cleanFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.setLength(length);
        }
    }

    // Returns null while the entry is unreadable, being edited or pending removal, or when a clean file is missing.
    public final CacheEditor open() throws IOException {
        if (!this.readable || this.currentEditor != null || this.removePending) {
            return null;
        }
        for (Object obj : cleanFiles) {
            Path path = (Path) obj;
            // A vanished clean file means the entry can't be served, so it is dropped; a failure
            // while dropping is ignored, and the caller still gets null.
            if (!cache.fileSystem.exists(path)) {
                try {
                    cache.removeEntry(this);
                } catch (IOException ignored) {
                }
                return null;
            }
        }
        // Must be matched by exactly one CacheEditor.close, which decrements it.
        this.openCount++;
        return new CacheEditor(cache, this);
    }
}
