/*
 * Compose callback that, given a Composer, redraws one of four composables chosen by $id. It
 * reuses two Object slots for whichever values that target needs. The String-and-List constructor
 * fixes $id to 0 and the List-and-Modifier constructor fixes it to 2. The first constructor takes
 * the id from its last argument.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ads.NativeAdRenderer;
import app.player.BottomSheetsKt;
import app.player.PlayerUiState;
import app.ui.components.FlagRow;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableBridge implements Function2 {
    public final int $id;
    public final Object $this_compose;
    public final Object $this_item;
    public final int $index;
    public final int $type;

    /**
     * Meant for ids 1 and 3 or higher, where $this_compose holds the PlayerUiState or
     * MaxNativeAdView and $this_item holds the Modifier. Passing 0 or 2 here makes invoke cast the
     * Modifier to a List, which throws ClassCastException.
     */
    public ComposableBridge(Object obj, Modifier modifier, int i, int i2, int i3) {
        this.$id = i3;
        this.$this_compose = obj;
        this.$this_item = modifier;
        this.$index = i;
        this.$type = i2;
    }

    public ComposableBridge(String str, int i, int i2, List list) {
        this.$id = 0;
        this.$this_compose = str;
        this.$index = i;
        this.$this_item = list;
        this.$type = i2;
    }

    public ComposableBridge(List list, Modifier modifier, int i, int i2) {
        this.$id = 2;
        this.$this_item = list;
        this.$this_compose = modifier;
        this.$index = i;
        this.$type = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.$id) {
            case 0:
                // Only this branch ORs $type into the changed flags. The other branches OR $index
                // and pass $type as a separate last argument. For example, ("a", 3, 4, list) calls
                // CheckInContent("a", 3, list, composer, updateChangedFlags(5)).
                CheckInScreens.CheckInContent((String) this.$this_compose, this.$index, (List) this.$this_item, composer, RecomposeScopeImplKt.updateChangedFlags(this.$type | 1));
                return Unit.INSTANCE;
            case 1:
                BottomSheetsKt.EpisodeHeader((PlayerUiState) this.$this_compose, (Modifier) this.$this_item, composer, RecomposeScopeImplKt.updateChangedFlags(this.$index | 1), this.$type);
                return Unit.INSTANCE;
            case 2:
                FlagRow.FlagList((List) this.$this_item, (Modifier) this.$this_compose, 5, composer, RecomposeScopeImplKt.updateChangedFlags(this.$index | 1), this.$type);
                return Unit.INSTANCE;
            default:
                NativeAdRenderer.render((MaxNativeAdView) this.$this_compose, (Modifier) this.$this_item, composer, RecomposeScopeImplKt.updateChangedFlags(this.$index | 1), this.$type);
                return Unit.INSTANCE;
        }
    }
}
