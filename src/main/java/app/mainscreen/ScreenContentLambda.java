/*
 * Compose lambda that calls MainScreenKt.MainScreen again with every captured value, in the order
 * the constructor received them. Callbacks, the NavDispatcher, the content lambda, enabled,
 * message and sizeHint all pass through unchanged. Only the composer comes from invoke's
 * arguments.
 */
package app.mainscreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.navigation.NavDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final Function0 onBack;
    public final u8.n_2 state;
    public final NavDispatcher topBar;
    public final Function0 onSave;
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final u8.n_2 uiState;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final Function0 onSearch;
    public final Function0 onFilter;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function1 onClose;
    public final Function0 onConfirm;
    public final Function2 content;
    public final boolean enabled;
    public final Function0 onDismiss;
    public final g3.a_2 message;
    /**
     * A nullable Integer passed on as is, so a null value reaches MainScreen unchanged.
     */
    public final Integer sizeHint;

    public ScreenContentLambda(Function0 onBack, u8.n_2 state, NavDispatcher topBar, Function0 onSave, Function1 onEdit,
            Function1 onDelete, u8.n_2 uiState, Function0 onRefresh, Function0 onRetry, Function0 onSearch,
            Function0 onFilter, Function1 onSelect, Function1 onChange, Function1 onClose, Function0 onConfirm,
            Function2 content, boolean enabled, Function0 onDismiss, g3.a_2 message, Integer sizeHint, int changed) {
        this.onBack = onBack;
        this.state = state;
        this.topBar = topBar;
        this.onSave = onSave;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.uiState = uiState;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onClose = onClose;
        this.onConfirm = onConfirm;
        this.content = content;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.message = message;
        this.sizeHint = sizeHint;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flags are derived from the constant 1, not from changedArg, so every invocation
        // passes the same value.
        int changedFlags = RecomposeScopeImplKt.a(1);
        // Argument order must match MainScreen's parameter list exactly. Neighbouring parameters
        // often share a type (onRefresh, onRetry, onSearch and onFilter are all Function0), so
        // swapping two of them would still compile but wire the wrong callbacks.
        MainScreenKt.MainScreen(this.onBack
                , this.state
                , this.topBar
                , this.onSave
                , this.onEdit
                , this.onDelete
                , this.uiState
                , this.onRefresh
                , this.onRetry
                , this.onSearch
                , this.onFilter
                , this.onSelect
                , this.onChange
                , this.onClose
                , this.onConfirm
                , this.content
                , this.enabled
                , this.onDismiss
                , this.message
                , this.sizeHint
                , composer
                , changedFlags);
        return Unit.INSTANCE;
    }
}
