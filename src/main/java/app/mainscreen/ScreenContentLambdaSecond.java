/*
 * Compose lambda that calls MainScreenKt.MainScaffold again with the owning MainState, the other
 * captured values in constructor order, and three converted sets of changed flags. invoke takes
 * the composer from its first argument and ignores the second, deriving all three flag values from
 * the stored ints.
 */
package app.mainscreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.navigation.NavDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambdaSecond implements Function2 {
    public final MainState owner;
    public final T9.i0_2 state;
    public final Function1 onBack;
    public final Function0 onSave;
    public final Function0 onEdit;
    public final u8.n_2 uiState;
    public final NavDispatcher colorScheme;
    public final Function0 onRefresh;
    public final Function1 onRetry;
    public final Function0 onSearch;
    public final Function1 onFilter;
    public final Function1 onSelect;
    public final u8.n_2 state2;
    public final Function0 onClose;
    public final Function0 onConfirm;
    public final Function1 content;
    public final Function1 onChange;
    public final Function0 onDismiss;
    public final Function2 body;
    public final boolean enabled;
    public final Function0 onDone;
    public final g3.a_2 theme;
    /**
     * A nullable Integer passed through unchanged, so null reaches MainScaffold as is.
     */
    public final Integer title;
    /**
     * First flag group; invoke forces bit 0 on before converting it.
     */
    public final int changed;
    public final int changedSecond;
    public final int changedThird;

    public ScreenContentLambdaSecond(MainState owner, T9.i0_2 state, Function1 onBack, Function0 onSave
            , Function0 onEdit, u8.n_2 uiState, NavDispatcher colorScheme, Function0 onRefresh
            , Function1 onRetry, Function0 onSearch, Function1 onFilter, Function1 onSelect, u8.n_2 state2
            , Function0 onClose, Function0 onConfirm, Function1 content, Function1 onChange,
                                     Function0 onDismiss, Function2 body, boolean enabled, Function0 onDone, g3.a_2 theme, Integer title, int changed
            , int changedSecond, int changedThird) {
        this.owner = owner;
        this.state = state;
        this.onBack = onBack;
        this.onSave = onSave;
        this.onEdit = onEdit;
        this.uiState = uiState;
        this.colorScheme = colorScheme;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.onSelect = onSelect;
        this.state2 = state2;
        this.onClose = onClose;
        this.onConfirm = onConfirm;
        this.content = content;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.body = body;
        this.enabled = enabled;
        this.onDone = onDone;
        this.theme = theme;
        this.title = title;
        this.changed = changed;
        this.changedSecond = changedSecond;
        this.changedThird = changedThird;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only the first group gets bit 0 forced on: changed = 4 becomes 5, while changedSecond
        // and changedThird are converted exactly as stored.
        int changedFlags = RecomposeScopeImplKt.a(this.changed | 1);
        int changedFlagsSecond = RecomposeScopeImplKt.a(this.changedSecond);
        int changedFlagsThird = RecomposeScopeImplKt.a(this.changedThird);
        // Argument order must match MainScaffold's parameters. Many neighbours share a type
        // (onSave and onEdit are both Function0, onRetry and onFilter both Function1), so a swap
        // would compile yet wire the wrong callbacks.
        MainScreenKt.MainScaffold(this.owner
                , this.state
                , this.onBack
                , this.onSave
                , this.onEdit
                , this.uiState
                , this.colorScheme
                , this.onRefresh
                , this.onRetry
                , this.onSearch
                , this.onFilter
                , this.onSelect
                , this.state2
                , this.onClose
                , this.onConfirm
                , this.content
                , this.onChange
                , this.onDismiss
                , this.body
                , this.enabled
                , this.onDone
                , this.theme
                , this.title
                , composer
                , changedFlags
                , changedFlagsSecond
                , changedFlagsThird);
        return Unit.INSTANCE;
    }
}
