/*
 * Compose callback that redraws one task row. It passes a LazyItemScope, five strings, a footer
 * model, three flags, a click callback and an image URL to BonusComposablesKt.TaskRow. Two changed
 * masks go with them, and only the first is refreshed before the call.
 */
package app.ui.compose;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListItemComposable implements Function2 {
    public final LazyItemScope $this_item;
    public final String $bodyText;
    public final String $titleText;
    public final String $countdownLabel;
    public final String $subbodyText;
    public final String $tag;
    public final T9.z0_2 $footerUiModel;
    public final boolean $isCompleted;
    public final boolean $isEnabled;
    public final boolean $extraCondition;
    public final Function0 $onClick;
    public final String $imageUrl;
    public final int $changed;
    public final int $changed1;

    /**
     * Parameters map to fields in order, with the two trailing ints becoming $changed and
     * $changed1.
     */
    public ListItemComposable(LazyItemScope lazyItemScope, String str, String str2, String str3, String str4, String str5, T9.z0_2 footerUiModel, boolean z, boolean z2, boolean z3, Function0 function0, String str6, int i, int i2) {
        this.$this_item = lazyItemScope;
        this.$bodyText = str;
        this.$titleText = str2;
        this.$countdownLabel = str3;
        this.$subbodyText = str4;
        this.$tag = str5;
        this.$footerUiModel = footerUiModel;
        this.$isCompleted = z;
        this.$isEnabled = z2;
        this.$extraCondition = z3;
        this.$onClick = function0;
        this.$imageUrl = str6;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The first mask gets bit 0 set and goes through updateChangedFlags, while $changed1 is
        // passed unchanged. For example, a stored $changed of 6 becomes updateChangedFlags(7).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        BonusComposablesKt.TaskRow(this.$this_item, this.$bodyText, this.$titleText, this.$countdownLabel, this.$subbodyText, this.$tag, this.$footerUiModel, this.$isCompleted, this.$isEnabled, this.$extraCondition, this.$onClick, this.$imageUrl, composer, changed, this.$changed1);
        return Unit.INSTANCE;
    }
}
