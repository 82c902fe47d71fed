/*
 * Cache store backed by a DiskLruCache limited to maxSize bytes in the given directory, keeping
 * the file system it was built with alongside it.
 */
package app.cache;

import okio.FileSystem;
import okio.Path;

public final class FileCacheStore implements CacheStore {
    public final FileSystem fileSystem;
    public final DiskLruCache diskCache;

    public FileCacheStore(long maxSize, Path directory, FileSystem fileSystem, kotlin.coroutines.g_2 coroutineContext) {
        this.fileSystem = fileSystem;
        this.diskCache = new DiskLruCache(fileSystem, directory, coroutineContext, maxSize);
    }
}
