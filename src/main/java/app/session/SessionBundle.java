/*
 * Groups an optional ActivityViewScanner, a list of items, an optional SessionHolder and a tag.
 * All four are assigned once in the constructor, and the list is stored as passed, not copied.
 */
package app.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionBundle {

    public static final int DEFAULT_VALUE;

    public final @Nullable ActivityViewScanner session;
    public final @NonNull List items;
    public final @Nullable SessionHolder source;
    public final String tag;

    static {
        DEFAULT_VALUE = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public SessionBundle(
            final ActivityViewScanner session, final List items, final SessionHolder source, final String tag) {
        this.session = session;
        this.items = items;
        this.source = source;
        this.tag = tag;
    }
}
