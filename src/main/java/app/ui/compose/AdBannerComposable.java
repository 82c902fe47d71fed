/*
 * Holds ten values for a daily check-in card and, when invoked with a Composer, passes them in
 * constructor order to BonusComposablesKt.DailyCheckInCard. The field names do not track the
 * stored types: $typography holds a DailyCheckIn and $deleteAccountViewModel holds an
 * ActionHandler. So the constructor order, not the names, decides which argument each value fills.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model2.DailyCheckIn;
import app.profile.ActionHandler;

import com.applovin.mediation.ads.MaxAdView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdBannerComposable implements Function2 {
    public final BonusLocalization $config;
    public final List $items;
    public final boolean $wrapContent;
    public final int $type;
    public final DailyCheckIn $typography;
    public final int $spanCount;
    public final boolean $wrapRow;
    public final T9.j0_2 $settingsState;
    public final ActionHandler $deleteAccountViewModel;
    public final MaxAdView $nativeAdView;

    public AdBannerComposable(BonusLocalization bonusLocalization, List list, boolean z, int i, DailyCheckIn dailyCheckIn, int i2, boolean z2, T9.j0_2 settingsState, ActionHandler actionHandler, MaxAdView maxAdView, int i3) {
        this.$config = bonusLocalization;
        this.$items = list;
        this.$wrapContent = z;
        this.$type = i;
        this.$typography = dailyCheckIn;
        this.$spanCount = i2;
        this.$wrapRow = z2;
        this.$settingsState = settingsState;
        this.$deleteAccountViewModel = actionHandler;
        this.$nativeAdView = maxAdView;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is read, and it must be a Composer or the cast throws
        // ClassCastException.
        Composer composer = (Composer) obj;
        // The changed mask is always updateChangedFlags(1), so every call passes the same flag
        // value whatever was stored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        BonusComposablesKt.DailyCheckInCard(this.$config, this.$items, this.$wrapContent, this.$type, this.$typography, this.$spanCount, this.$wrapRow, this.$settingsState, this.$deleteAccountViewModel, this.$nativeAdView, composer, changed);
        return Unit.INSTANCE;
    }
}
