/*
 * Composes a top app bar from captured values. It builds three composable bodies, each with a
 * fixed key, and hands them to AppBarKt.d together with zero elevation and colors derived from
 * AppColors.topBarColor. The captured DownloadsState and Function1 are shared between bodies, and
 * the float height goes to the ItemCard body.
 */
package app.series.ui;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.model2.DownloadedSeries;
import app.theme.AppColors;
import app.ui.compose.CallbackLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopBarLambda implements Function2 {
    public final float height;
    /**
     * The DownloadedSeries given to both ItemCard and ToolbarTitleAction.
     */
    public final DownloadedSeries scroll;
    public final DownloadsState topBar;
    /**
     * A single Function1 used by both the CallbackLambda body and ToolbarTitleAction.
     */
    public final Function1 navIcon;
    public final float offset;
    public final State scrollState;

    public TopBarLambda(float height, DownloadedSeries scroll, DownloadsState topBar, Function1 navIcon, float offset, State scrollState) {
        this.height = height;
        this.scroll = scroll;
        this.topBar = topBar;
        this.navIcon = navIcon;
        this.offset = offset;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Worked case: a flag value of 2 passes 0 and false to z, while 3 passes 1 and true. The
        // bodies are built only when z returns true; otherwise k is called on the composer.
        if (composer.z(intValue & 1, (intValue & 3) != 2)) {
            PaddingValuesImpl contentPadding = TopAppBarDefaults.a;
            TopAppBarColors colors = TopAppBarDefaults.a(AppColors.topBarColor(), composer);
            float height = this.height;
            DownloadedSeries series = this.scroll;
            DownloadsState state = this.topBar;
            Function1 callback = this.navIcon;
            float offsetDp = this.offset;
            State scrollState = this.scrollState;
            ComposableLambda viewFactory = ComposableLambdaKt.b(-583315433, new ItemCard(height, series, state), composer);
            ComposableLambda actionFactory = ComposableLambdaKt.b(1637631061, new CallbackLambda(callback, 2, (byte) 0), composer);
            // Receives the same DownloadsState and DownloadedSeries as ItemCard, plus the offset
            // and the scroll State, which no other body gets.
            ComposableLambda titleFactory = ComposableLambdaKt.b(-140376116, new ToolbarTitleAction(state, offsetDp, callback, series, scrollState), composer);
            float elevation = 0.0F;
            AppBarKt.d(viewFactory, null, actionFactory, titleFactory, elevation, null, colors, null, null,
                    composer, 3462, 434);
        } else {
            composer.k();
        }
        return Unit.INSTANCE;
    }
}
