/*
 * Replays one of two screen composables with the same four captured arguments: kind 0 calls
 * EmptyStateKt.EmptyState and any other kind calls WebViewScreenKt.WebViewScreen, each with title,
 * subtitle, label and onClick in that order.
 */
package app.series.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import webview.WebViewScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeHostLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 for EmptyState and any other value for WebViewScreen.
     */
    public final int kind;
    public final String title;
    public final String subtitle;
    public final String label;
    /**
     * Passed through unchanged as the fourth argument of whichever composable is replayed.
     */
    public final Function0 onClick;

    public ComposeHostLambda(String title, String subtitle, String label, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.onClick = onClick;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                EmptyStateKt.EmptyState(title, subtitle, label, onClick, composer,
                        RecomposeScopeImplKt.a(1));
                return Unit.INSTANCE;
            }

            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Receives the same four fields as the EmptyState branch, so one set of captured
                // values can drive either screen by changing kind alone.
                WebViewScreenKt.WebViewScreen(title, subtitle, label, onClick, composer,
                        RecomposeScopeImplKt.a(1));
                return Unit.INSTANCE;
            }
        }
    }
}
