/*
 * Closeable wrapper that forwards close to its CacheEditor, releasing that editor's hold on the
 * entry.
 */
package app.cache;

import java.io.IOException;

public final class EditorHandle implements AutoCloseable {
    public final CacheEditor editor;

    public EditorHandle(CacheEditor editor) {
        this.editor = editor;
    }

    @Override
    public void close() throws IOException {
        this.editor.close();
    }
}
