/*
 * Okio file system wrapper whose sink calls first create any missing parent directories, so
 * writing to a new path under a fresh directory does not fail for lack of one.
 */
package app.cache;

import java.io.IOException;

import okio.FileSystem;
import okio.ForwardingFileSystem;
import okio.Path;
import okio.Sink;

public final class DirectoryCreatingFileSystem extends ForwardingFileSystem {
    public DirectoryCreatingFileSystem(FileSystem fileSystem) {
        super(fileSystem);
    }

    @Override
    public Sink sink(Path path, boolean mustCreate) throws IOException {
        Path parent = path.parent();
        if (parent != null) {
            createDirectories(parent);
        }
        return super.sink(path, mustCreate);
    }
}
