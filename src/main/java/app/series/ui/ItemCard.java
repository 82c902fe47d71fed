/*
 * A two-argument composable callback whose kind, fixed by the constructor used, selects one of two
 * bodies. Kind 0 is built from a progress value, a DownloadedSeries and a DownloadsState. It emits
 * a full-size box holding a row with a thumbnail, a spacer and a weighted column of title and
 * subtitle text, and the row's modifier carries a graphics-layer lambda keyed on progress. Kind 1
 * is built from a list, a float and a callback, and forwards them to LoginEmailScreen.TagList. The
 * generic first and second fields hold whatever the chosen constructor supplied, and each branch
 * casts them back.
 */
package app.series.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.model2.DownloadedSeries;
import app.signin.email.LoginEmailScreen;
import app.ui.compose.StyleLambda;
import app.ui.node.MiscUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.AppColors;
import app.theme.AppTypography;

public final class ItemCard implements Function2 {

    /**
     * Only 0 or 1, set by whichever constructor ran and never by a caller-supplied value.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * In kind 0 it keys the cached StyleLambda, and in kind 1 it is passed unchanged as TagList's
     * second argument.
     */
    public final float progress;

    /**
     * Stores the list in first and the callback in second, the layout the kind-1 branch casts
     * back.
     */
    public ItemCard(List list, float f, Function1 function1, int i) {
        this.kind = 1;
        this.first = list;
        this.progress = f;
        this.second = function1;
    }

    /**
     * Stores the series in first and the state in second, matching the casts at the top of the
     * kind-0 branch. Swapping them would make those casts throw ClassCastException.
     */
    public ItemCard(float f, DownloadedSeries downloadedSeries, DownloadsState downloadsState) {
        this.kind = 0;
        this.progress = f;
        this.first = downloadedSeries;
        this.second = downloadsState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                final DownloadedSeries series = (DownloadedSeries) this.first;
                DownloadsState state = (DownloadsState) this.second;
                Composer composer = (Composer) composerArg;
                // composer.z receives the low bit of the mask and whether its two low bits differ
                // from 2. A mask of 2 gives false, while 0, 1 or 3 give true.
                int changed = (Integer) changedArg;
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    Modifier.Companion companion = Modifier.Companion.b;
                    Modifier modifier = SizeKt.e(companion, 1.0F);
                    MeasurePolicy policy = BoxKt.d(Alignment.Companion.e, false);
                    // Each of the three layout nodes below repeats one sequence: a hash from
                    // composer.d, the local map from composer.e and a materialized modifier, then
                    // the composer.j block and the Updater calls that attach policy, map, hash and
                    // modifier.
                    int hashCodeOfCompositeKeyHash = Long.hashCode(composer.d());
                    PersistentCompositionLocalMap currentCompositionLocalMap2 = composer.e();
                    Modifier materializedModifier3 = ComposedModifierKt.c(composer, modifier);
                    ComposeUiNode.I8.getClass();
                    Function0 composableLambda = ComposeUiNode.Companion.b;
                    // If composer.w returns null, ComposablesKt.a runs and throw null raises a
                    // NullPointerException, so the node steps below are never reached in that
                    // case.
                    if (composer.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }
                    composer.j();
                    // composer.u chooses between composer.J with the ComposeUiNode constructor
                    // lambda and composer.f, and the same choice repeats for each nested node.
                    if (composer.u()) {
                        composer.J(composableLambda);
                    } else {
                        composer.f();
                    }
                    Updater.d(composer, policy, ComposeUiNode.Companion.f);
                    Updater.d(composer, currentCompositionLocalMap2, ComposeUiNode.Companion.e);
                    // This outer node sets the hash with Updater.a and Updater.c directly. The two
                    // inner nodes hand the same step to MiscUtils.updateCompositeKeyHash.
                    Updater.a(composer, Integer.valueOf(hashCodeOfCompositeKeyHash), ComposeUiNode.Companion.g);
                    Updater.c(composer, ComposeUiNode.Companion.h);
                    Updater.d(composer, materializedModifier3, ComposeUiNode.Companion.d);
                    Modifier modifier2 = SizeKt.e(companion, 1.0F);
                    final float f = this.progress;
                    // The StyleLambda is cached in the composer slot. It is rebuilt and stored
                    // with composer.A only when composer.r(f) returns true or when the slot read
                    // by composer.F still holds Composer.Companion.a; otherwise the cached
                    // instance is reused.
                    boolean changedProgress = composer.r(f);
                    Object obj = composer.F();
                    if (changedProgress || obj == Composer.Companion.a) {
                        obj = new StyleLambda(f, 1);
                        composer.A(obj);
                    }
                    // This modifier is given to the row, so the progress-based lambda covers the
                    // thumbnail and both texts together.
                    Modifier modifier3 = GraphicsLayerModifierKt.a(modifier2, (Function1) obj);
                    RowMeasurePolicy policy2 = RowKt.a(Arrangement.a, Alignment.Companion.k, composer, 48);
                    int hashCodeOfCompositeKeyHash2 = Long.hashCode(composer.d());
                    PersistentCompositionLocalMap currentCompositionLocalMap3 = composer.e();
                    Modifier materializedModifier4 = ComposedModifierKt.c(composer, modifier3);
                    if (composer.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }
                    composer.j();
                    if (composer.u()) {
                        composer.J(composableLambda);
                    } else {
                        composer.f();
                    }
                    Updater.d(composer, policy2, ComposeUiNode.Companion.f);
                    Updater.d(composer, currentCompositionLocalMap3, ComposeUiNode.Companion.e);
                    MiscUtils.updateCompositeKeyHash(hashCodeOfCompositeKeyHash2, composer, ComposeUiNode.Companion.g, composer, ComposeUiNode.Companion.h);
                    Updater.d(composer, materializedModifier4, ComposeUiNode.Companion.d);
                    // Thumbnail modifier: SizeKt.l with 48, clipped by ClipKt.a to
                    // RoundedCornerShapeKt.a(6), then BackgroundKt.b with a fixed color. It is
                    // passed to x.w_2.a along with the series thumbnail, the title and
                    // ContentScale.Companion.a.
                    Modifier modifier4 = BackgroundKt.b(ClipKt.a(SizeKt.l(companion, 48), RoundedCornerShapeKt.a(6)), ColorKt.d(4280163870L), RectangleShapeKt.a);
                    x.w_2.a(series.thumbnail, series.seriesTitle, modifier4, ContentScale.Companion.a, composer, 1572864, 1976);
                    // A spacer built with SizeKt.p and 12 sits between the thumbnail and the text
                    // column.
                    SpacerKt.a(composer, SizeKt.p(companion, 12));
                    // The column takes a RowScopeInstance weight of 1.0, so it gets the row space
                    // left after the unweighted thumbnail and spacer.
                    Modifier weight = RowScopeInstance.a.a(companion, 1.0F);
                    ColumnMeasurePolicy policy3 = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0);
                    int hashCodeOfCompositeKeyHash3 = Long.hashCode(composer.d());
                    PersistentCompositionLocalMap currentCompositionLocalMap4 = composer.e();
                    Modifier materializedModifier5 = ComposedModifierKt.c(composer, weight);
                    if (composer.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }
                    composer.j();
                    if (composer.u()) {
                        composer.J(composableLambda);
                    } else {
                        composer.f();
                    }
                    Updater.d(composer, policy3, ComposeUiNode.Companion.f);
                    Updater.d(composer, currentCompositionLocalMap4, ComposeUiNode.Companion.e);
                    MiscUtils.updateCompositeKeyHash(hashCodeOfCompositeKeyHash3, composer, ComposeUiNode.Companion.g, composer, ComposeUiNode.Companion.h);
                    Updater.d(composer, materializedModifier5, ComposeUiNode.Companion.d);
                    String seriesTitle2 = series.seriesTitle;
                    Typography typography = AppTypography.typography;
                    TextStyle style = typography.getBodyMedium();
                    long fontSize = TextUnitKt.d(14);
                    FontWeight fontWeight = FontWeight.f;
                    // Title: the series title on the bodyMedium style, with AppColors.textPrimary,
                    // size 14 from TextUnitKt.d and FontWeight.f.
                    TextKt.b(seriesTitle2, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, TextStyle.a(style, AppColors.textPrimary(), fontSize, fontWeight, null, 0L, 0, 0L, null, null, 16777208), composer, 0, 24960, 110590);
                    SpacerKt.a(composer, SizeKt.g(companion, 2));
                    // The subtitle joins the episode count, the localized label, a bullet and
                    // EpisodeComposables.formatFileSize of totalSize. A series with 5 episodes and
                    // label L gives "5 L • " followed by the formatted size, and an empty episodes
                    // list gives a count of 0.
                    String subtitle = series.episodes.size() + " " + state.localization.episodesDownloaded + " • " + EpisodeComposables.formatFileSize(series.totalSize);
                    TextStyle style2 = typography.getBodyMedium();
                    long fontSize2 = TextUnitKt.d(12);
                    FontWeight fontWeight2 = FontWeight.c;
                    // The subtitle uses the same base style with AppColors.textSecondary, size 12
                    // and FontWeight.c.
                    TextKt.b(subtitle, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, TextStyle.a(style2, AppColors.textSecondary(), fontSize2, fontWeight2, null, 0L, 0, 0L, null, null, 16777208), composer, 0, 24960, 110590);
                    // There are three composer.g calls, one for each of the three composer.j
                    // sequences above. Adding or removing a nested layout means keeping these
                    // counts equal.
                    composer.g();
                    composer.g();
                    composer.g();
                } else {
                    // When composer.z returns false, the whole layout is skipped and only
                    // composer.k runs.
                    composer.k();
                }
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Kind 1 unboxes and discards the incoming mask and passes
                // RecomposeScopeImplKt.a(7) to TagList instead.
                int changed = RecomposeScopeImplKt.a(7);
                LoginEmailScreen.TagList((List) this.first, this.progress, (Function1) this.second, composer, changed);
                break;
            }
        }
        // Both branches break to here, so every call returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
