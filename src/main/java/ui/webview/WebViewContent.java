package ui.webview;

import app.compose.ComposableHost;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.exclusive.ExclusiveLambda;

import dev.shorten.ui.presentation.activity.webview.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import webview.WebViewScreenKt;
import webview.WebViewUiModel;

/**
 * The variant picks which body runs. 0 wraps a variant-1 instance in ComposableHost.Content, and
 * any other value renders the web view screen.
 */
public final class WebViewContent implements Function2 {
    public final int variant;
    public final WebViewUiModel viewState;
    public final WebViewActivity activity;

    public WebViewContent(WebViewUiModel webViewUiModel, WebViewActivity webViewActivity, int i) {
        this.variant = i;
        this.viewState = webViewUiModel;
        this.activity = webViewActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        WebViewActivity activity = this.activity;
        WebViewUiModel viewState = this.viewState;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (variant) {
            case 0:
                if (composer.z(intValue & 1, (intValue & 3) != 2)) {
                    // The inner lambda gets the same viewState and activity, so the screen below
                    // always sees this instance's state.
                    ComposableHost.Content(ComposableLambdaKt.b(-1153232739, new WebViewContent(viewState, activity, 1), composer), composer, 6);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            default:
                if (composer.z(intValue & 1, (intValue & 3) != 2)) {
                    // A new ExclusiveLambda is built only when changed is true or the stored slot
                    // holds Composer.Companion.a. Otherwise the earlier instance is passed on as
                    // is.
                    boolean changed = composer.H(activity);
                    Object remembered = composer.F();
                    // create the callback once per activity instance
                    if (changed || remembered == Composer.Companion.a) {
                        remembered = new ExclusiveLambda(activity, 7);
                        composer.A(remembered);
                    }
                    WebViewScreenKt.WebViewContent(viewState, (Function0) remembered, composer, 0);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
        }
    }
}
