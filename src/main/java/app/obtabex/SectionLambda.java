/*
 * Captures the arguments for a series list and replays them on one of three ObtaBexScreens lists.
 * classId 0 gives ListedSeriesList, 1 gives WatchedSeriesList and any other value gives
 * SearchedSeriesList. Every branch passes the same five fields in constructor order and takes its
 * flags from the constant 1. The caller's changed value is only unboxed.
 */
package app.obtabex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    /**
     * Holds a ViewAllLocalization, passed as the first argument to whichever list is chosen.
     */
    public final ViewAllLocalization state;
    public final List items;
    public final String title;
    public final String subtitle;
    public final Function1 onSelect;
    public final int classId;

    /**
     * The int before classId is not stored.
     */
    public SectionLambda(ViewAllLocalization state, List items, String title, String subtitle, Function1 onSelect, int unused, int classId) {
        this.classId = classId;
        this.state = state;
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.a(1);
                ObtaBexScreens.ListedSeriesList(state, items, title, subtitle, onSelect, composer, changed);
                return Unit.INSTANCE;
            case 1:
                Composer watchedComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int watchedChanged = RecomposeScopeImplKt.a(1);
                ObtaBexScreens.WatchedSeriesList(state, items, title, subtitle, onSelect, watchedComposer, watchedChanged);
                return Unit.INSTANCE;
            default:
                Composer searchedComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int searchedChanged = RecomposeScopeImplKt.a(1);
                ObtaBexScreens.SearchedSeriesList(state, items, title, subtitle, onSelect, searchedComposer, searchedChanged);
                return Unit.INSTANCE;
        }
    }
}
