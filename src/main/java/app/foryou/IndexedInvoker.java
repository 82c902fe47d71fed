/*
 * Binds an index to a source object and, when invoked, either passes that index to the
 * ForYouActions selection callback and returns Unit (kind 0) or passes it down the SelectableInfo
 * field chain f.b.d and returns what that gives (any other kind).
 */
package app.foryou;

import androidx.compose.foundation.text.selection.SelectableInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedInvoker implements Function0 {
    public final int kind;
    public final Object source;
    public final int index;

    public IndexedInvoker(int index, int kind, Object source) {
        this.kind = kind;
        this.source = source;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Object result;
        // source must match kind, a ForYouActions for 0 and a SelectableInfo otherwise, or the
        // cast throws.
        switch (this.kind) {
            case 0:
                ((ForYouActions)this.source).getOnSelectionChanged().invoke(this.index);
                result = Unit.INSTANCE;
                break;
            default:
                result = ((SelectableInfo)this.source).f.b.d(this.index);
        }

        return result;
    }
}
