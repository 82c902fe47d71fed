/*
 * Stores an int index and two objects, and replays one of seventeen composable calls chosen by
 * classId. The calls range from ObtaBexScreen and pager tab labels through navigation, text,
 * composition-local, canvas and lazy-layout calls to a web view and an ad banner. Five
 * constructors take the same data in different orders, and all of them fill index, arg and
 * content. How index is used depends on the case: a position compared with pagerState.l(), a list
 * position, a data argument, or the seed for the changed flags passed on.
 */
package app.obtabex;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.applovin.mediation.ads.MaxAdView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.ProgressOverlayKt;
import app.mainscreen.MainScreenKt;
import app.ui.components.ContinueButton;
import app.navigation.NavigationButton;
import app.navigation.PaddedSection;
import app.theme.AppColors;
import app.playback.PlaybackState;
import webview.WebViewScreenKt;
import webview.WebViewUiModel;
import app.ads.AlignedBox;

public final class MultiContentLambda implements Function2 {
    /**
     * Depending on classId, this is a page position, a value passed on as data, or a number ORed
     * with 1 to build the changed flags.
     */
    public final int index;
    /**
     * Untyped slots that each case casts to the types it expects. An instance built with a classId
     * that does not match its values fails with ClassCastException on invoke.
     */
    public final Object content;
    public final Object arg;
    public final int classId;

    /**
     * The second int is not stored.
     */
    public MultiContentLambda(int index, int unused, int classId, Object arg, Object content) {
        this.classId = classId;
        this.arg = arg;
        this.index = index;
        this.content = content;
    }

    public MultiContentLambda(Object arg, int index, Object content, int classId) {
        this.classId = classId;
        this.arg = arg;
        this.index = index;
        this.content = content;
    }

    /**
     * Fixes classId at 0, with onSelect in arg and onBack in content, the way case 0 reads them.
     */
    public MultiContentLambda(int index, Function1 onSelect, Function0 onBack, int unused) {
        classId = 0;
        this.index = index;
        arg = onSelect;
        content = onBack;
    }

    /**
     * Here content comes first and the Function1 second; the Function1 is stored in arg.
     */
    public MultiContentLambda(Object content, Function1 function, int index, int classId) {
        this.classId = classId;
        this.content = content;
        arg = function;
        this.index = index;
    }

    public MultiContentLambda(Object arg, Object content, int index, int classId) {
        this.classId = classId;
        this.arg = arg;
        this.content = content;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (classId) {
            case 0: {
                Function1 onSelect = (Function1) arg;
                Function0 onBack = (Function0) content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.a(1);
                // index is passed as the first argument of ObtaBexScreen.
                ObtaBexScreens.ObtaBexScreen(index, onSelect, onBack, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                PagerState pagerState = (PagerState) arg;
                String label = (String) content;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // As in cases 4 and 8, the caller's changed value sets the second argument of z.
                // With changed 2 it is false, because 2 & 3 is 2, and a false result from z leads
                // only to k.
                if (!composer.z(changed & 1, (changed & 3) != 2)) {
                    composer.k();
                } else {
                    // The label gets AppColors.highlight() only when pagerState.l() equals index,
                    // for example index 1 with l() returning 1. Every other page gets
                    // AppColors.muted().
                    TextKt.b(label, null, pagerState.l() == this.index ? AppColors.highlight() : AppColors.muted(), TextUnitKt.d(16), null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                PaddedSection section = (PaddedSection) arg;
                Function0 onClick = (Function0) content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // index here is not a position. It is ORed with 1 before RecomposeScopeImplKt.a,
                // so index 4 becomes 5 and index 5 stays 5. Cases 3, 5, 6, 7, 10, 11, 12, 14 and
                // the default do the same.
                int changed = RecomposeScopeImplKt.a(index | 1);
                NavigationButton.Render(section, onClick, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                String text = (String) content;
                Function1 onClick = (Function1) arg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.a(index | 1);
                MainScreenKt.CoinButton(text, onClick, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                List titles = (List) arg;
                PagerState pagerState = (PagerState) content;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (!composer.z(changed & 1, (changed & 3) != 2)) {
                    composer.k();
                } else {
                    // titles.get throws IndexOutOfBoundsException when index is negative or not
                    // less than the list size, and the element must be a String or the cast fails.
                    AnnotatedString title = new AnnotatedString((String) titles.get(this.index));
                    TextKt.c(title, null, pagerState.l() == this.index ? AppColors.highlight() : AppColors.muted(), TextUnitKt.d(14), FontWeight.f, 0L, null, 0L, 0, false, 0, 0, null, null, null, composer, 1597440, 0, 524202);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                PlaybackState playbackState = (PlaybackState) arg;
                Function0 onClick = (Function0) content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.a(index | 1);
                ProgressOverlayKt.ProgressOverlay(playbackState, onClick, composer, changed);
                return Unit.INSTANCE;
            }
            case 6: {
                Transition transition = (Transition) arg;
                Object param = content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.a(index | 1);
                // content is passed unchanged as the first argument of transition.a.
                transition.a(param, composer, changed);
                return Unit.INSTANCE;
            }
            case 7: {
                Modifier modifier = (Modifier) content;
                Function1 onDraw = (Function1) arg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.a(index | 1);
                CanvasKt.a(modifier, onDraw, composer, changed);
                return Unit.INSTANCE;
            }
            case 8: {
                LazyLayoutItemProvider itemProvider = (LazyLayoutItemProvider) arg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (!composer.z(changed & 1, (changed & 3) != 2)) {
                    composer.k();
                } else {
                    // The item at index is composed with content passed along, and 0 is given as
                    // the flags argument instead of a value from RecomposeScopeImplKt.a.
                    itemProvider.i(this.index, content, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                PagerLazyLayoutItemProvider itemProvider = (PagerLazyLayoutItemProvider) arg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.a(1);
                // Unlike case 8, this does not check the changed argument, and the flags come from
                // the constant 1.
                itemProvider.i(this.index, content, composer, changed);
                return Unit.INSTANCE;
            }
            case 10: {
                TextStyle style = (TextStyle) arg;
                Function2 text = (Function2) content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.a(index | 1);
                TextKt.a(style, text, composer, changed);
                return Unit.INSTANCE;
            }
            case 11: {
                ProvidedValue providedValue = (ProvidedValue) arg;
                Function2 body = (Function2) content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.a(index | 1);
                CompositionLocalKt.a(providedValue, body, composer, changed);
                return Unit.INSTANCE;
            }
            case 12: {
                ProvidedValue[] providedValues = (ProvidedValue[]) arg;
                Function2 body = (Function2) content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.a(index | 1);
                CompositionLocalKt.b(providedValues, body, composer, changed);
                return Unit.INSTANCE;
            }
            case 13: {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) arg;
                Object param = content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Only here does index go to RecomposeScopeImplKt.a unchanged, with the lowest bit
                // set on the result instead.
                int changed = RecomposeScopeImplKt.a(index) | 1;
                lambda.b(param, composer, changed);
                return Unit.INSTANCE;
            }
            case 14: {
                WebViewUiModel model = (WebViewUiModel) arg;
                Function0 onClose = (Function0) content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.a(index | 1);
                WebViewScreenKt.WebViewContent(model, onClose, composer, changed);
                return Unit.INSTANCE;
            }
            case 15: {
                String text = (String) arg;
                Function0 onClick = (Function0) content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // index is data for ContinueButton.Render here, not a flag seed; the flags come
                // from the constant 7.
                int changed = RecomposeScopeImplKt.a(7);
                ContinueButton.Render(text, index, onClick, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Modifier modifier = (Modifier) arg;
                MaxAdView adView = (MaxAdView) content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Any classId above 15 lands here, treating arg as a Modifier and content as a
                // MaxAdView.
                AlignedBox.AdBanner(modifier, adView, composer, RecomposeScopeImplKt.a(index | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
