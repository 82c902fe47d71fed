/*
 * Composable lambda with two behaviours chosen by variant. Variant 0 hosts a second WebViewContent
 * built with variant 1 inside ThemeKt.ComposableHost. Any other variant renders
 * WebViewScreenKt.WebViewContent with the view state and a remembered activity callback. Both
 * branches skip their body when the composer, given the changed flags, declines to execute.
 */
package ui.webview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.exclusive.ExclusiveLambda;

import dev.shorten.ui.presentation.activity.webview.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import theme.ThemeKt;

import webview.WebViewScreenKt;
import webview.WebViewUIModel;

public final class WebViewContent implements Function2 {
    public final int variant;
    public final WebViewUIModel viewState;
    public final WebViewActivity activity;

    public WebViewContent(WebViewUIModel webViewUiModel, WebViewActivity webViewActivity, int i) {
        this.variant = i;
        this.viewState = webViewUiModel;
        this.activity = webViewActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        WebViewActivity activity = this.activity;
        WebViewUIModel viewState = this.viewState;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Every value other than 0 takes the default branch, not only 1.
        switch (variant) {
            case 0:
                // Tests the low two bits of the changed flags: for 2, (2 & 3) != 2 is false and 2
                // & 1 is 0, which lets the composer skip to the group end.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Remembered under a fixed key, so recomposition reuses the inner lambda
                    // instead of building a new one each time.
                    ThemeKt.ComposableHost(ComposableLambdaKt.rememberComposableLambda(-1153232739, true, new WebViewContent(viewState, activity, 1), composer, 54), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // A new ExclusiveLambda is built only when changed is true or the stored slot
                    // holds Composer.Companion.getEmpty(). Otherwise the earlier instance is passed on as
                    // is.
                    boolean changed = composer.changedInstance(activity);
                    Object remembered = composer.rememberedValue();
                    // create the callback once per activity instance
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ExclusiveLambda(activity, 7);
                        composer.updateRememberedValue(remembered);
                    }
                    // Receives the remembered callback, so the screen gets the same object across
                    // recompositions until the activity instance changes.
                    WebViewScreenKt.WebViewContent(viewState, (Function0) remembered, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
