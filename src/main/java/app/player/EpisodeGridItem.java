/*
 * Draws one cell of an episode grid: the episode at the given index is shown in a rounded,
 * clickable box. The box is highlighted when that episode is the current one of the selected
 * season. A current cell shows the playing indicator image in place of the episode number, and a
 * locked episode also gets a small lock image. Clicking runs a TaskDispatcher built from
 * onEpisodeClick and the episode. All four inputs are captured at construction and read on every
 * composition of the cell.
 */
package app.player;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.List;

import app.config.ClickModifierKt;
import app.feed.card.TaskDispatcher;
import app.model3.SeriesEpisode;
import app.model3.SeriesSeason;
import app.theme.AppColors;
import app.theme.AppTypography;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EpisodeGridItem implements u8.o {
    /**
     * Indexed by the grid item index, so the grid must not request more items than this list
     * holds, or get throws IndexOutOfBoundsException.
     */
    public final List<SeriesEpisode> episodes;
    /**
     * Compared with SeriesEpisode.number, not with the list index, to decide which cell is
     * current.
     */
    public final int
        currentPage;
    /**
     * May be null, in which case no cell is ever treated as current.
     */
    public final SeriesSeason selectedState;
    /**
     * Wrapped together with the clicked episode in a kind-3 TaskDispatcher built below.
     */
    public final Function1 onEpisodeClick;

    public EpisodeGridItem(List<SeriesEpisode> episodes, int currentPage, SeriesSeason selectedState, Function1 onEpisodeClick) {
        this.episodes = episodes;
        this.currentPage = currentPage;
        this.selectedState =
            selectedState;
        this.onEpisodeClick =
            onEpisodeClick;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // Unboxes the index and change flags for the typed overload and always returns Unit.
        this.invoke((LazyGridItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyGridItemScope $this$item, int it, Composer $composer, int $changed) {
        // Builds the dirty flags from $changed. When the bits in 6 are clear, it adds 4 or 2
        // depending on $composer.o for the scope; when the bits in 48 are clear, it adds 32 or 16
        // depending on $composer.s for the index. For $changed 0 with both calls true, $dirty is 4
        // | 32 = 36.
        int $dirty = ($changed & 6) == 0 ? ($composer.o($this$item) ? 4 : 2) | $changed : $changed;
        if (($changed & 48) == 0) {
            $dirty |= $composer.s(it) ? 32 : 16;
        }
        // The body runs only when $composer.z returns true for the low bit and for the test (dirty
        // & 147) != 146. With $dirty 36, 36 & 147 is 0, so that test holds; otherwise
        // $composer.k() runs instead.
        if ($composer.z($dirty & 1, ($dirty & 147) != 146)) {
            SeriesEpisode item = this.episodes.get(it);
            $composer.p(-781751515);
            Modifier base = Modifier.Companion.b;
            Modifier sized = SizeKt.g(SizeKt.e(base, 1.0f), 44);
            Modifier clipped = ClipKt.a(sized, RoundedCornerShapeKt.a(4));
            // A cell is current only when its number equals currentPage and its seasonId equals
            // the selected season id. With currentPage 3, only episode 3 of that season matches;
            // episode 3 of another season does not.
            boolean isCurrent = this.currentPage == item.number && this.selectedState != null && this.selectedState.id == item.seasonId;
            // Current cells use AppColors.highlight(); every other cell uses the fixed colour
            // constant.
            Modifier background = BackgroundKt.b(clipped, isCurrent ? AppColors.highlight() : ColorKt.d(0xFF3D3D3DL), RectangleShapeKt.a);
            // Remembered click callback, recreated only when the handler or the episode changes
            Function1 onClick = this.onEpisodeClick;
            boolean invalid = $composer.o(onClick) | $composer.H(item);
            Object clickAction = $composer.F();
            if (invalid || clickAction == Composer.Companion.a) {
                clickAction = new TaskDispatcher(3, onClick, item);
                $composer.A(clickAction);
            }
            // Chains the click handling onto the background modifier; the combined modifier is
            // what the box below is built from.
            Modifier modifier = ClickModifierKt.clickable(14, background, (Function0) clickAction, false);
            MeasurePolicy measurePolicy = BoxKt.d(Alignment.Companion.e, false);
            int compositeKeyHash = Long.hashCode($composer.d());
            PersistentCompositionLocalMap localMap = $composer.e();
            Modifier modifierMaterialized = ComposedModifierKt.c($composer, modifier);
            ComposeUiNode.I8.getClass();
            Function0 factory = ComposeUiNode.Companion.b;
            if ($composer.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            $composer.j();
            if ($composer.u()) {
                $composer.J(factory);
            } else {
                $composer.f();
            }
            Function2 function2 = ComposeUiNode.Companion.f;
            Updater.d($composer, measurePolicy, function2);
            Function2 function22 = ComposeUiNode.Companion.e;
            Updater.d($composer, localMap, function22);
            Function2 function23 = ComposeUiNode.Companion.g;
            Updater.a($composer, compositeKeyHash, function23);
            Function2 function24 = ComposeUiNode.Companion.h;
            Updater.c($composer, function24);
            Function2 function25 = ComposeUiNode.Companion.d;
            Updater.d($composer, modifierMaterialized, function25);
            // Repeats the isCurrent test, so the highlighted cell is also the one that shows the
            // playing image. For episode 4 with currentPage 3, the else branch writes the text "4"
            // instead.
            boolean isPlaying = this.currentPage == item.number && this.selectedState != null && this.selectedState.id == item.seasonId;
            if (isPlaying) {
                $composer.p(-1684076391);
                Painter playingIcon = PainterResources_androidKt.a(R.drawable.ic_playing_episode_indicator, 0, $composer);
                ImageKt.a(playingIcon, null, null, null, null, 0.0f, $composer, 56, 124);
                $composer.m();
            } else {
                $composer.p(-1684071989);
                // The label is String.valueOf(item.number), styled from the body typography with
                // AppColors.textPrimary() and a font size from TextUnitKt.d(14).
                long fontSize = TextUnitKt.d(14);
                FontWeight fontWeight = FontWeight.d;
                TextKt.b(String.valueOf(item.number), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, TextStyle.a(AppTypography.styles.body, AppColors.textPrimary(), fontSize, fontWeight, null, 0L, 0, TextUnitKt.d(16), null, null, 16646136), $composer, 0, 0, 131070);
                $composer.m();
            }
            // The lock image is added on top of the number or the playing image, so a locked
            // current episode shows both the playing image and the lock.
            if (item.locked) {
                $composer.p(-1684054840);
                Painter lockIcon = PainterResources_androidKt.a(R.drawable.ic_lock_small, 0, $composer);
                BiasAlignment center = Alignment.Companion.c;
                ImageKt.a(lockIcon, null, BoxScopeInstance.a.a(Modifier.Companion.b, center), null, null, 0.0f, $composer, 56, 120);
            } else {
                $composer.p(-690444412);
            }
            // Both arms of the lock check share this single m call, unlike the number/playing
            // branch, where each arm has its own.
            $composer.m();
            $composer.g();
            $composer.m();
        } else {
            // Taken when the check at the top fails: no episode is read and nothing is drawn.
            $composer.k();
        }
    }
}
