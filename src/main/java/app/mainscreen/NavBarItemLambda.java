/*
 * Compose lambda that calls MainScreenKt.NavBarItem again with the captured row scope, screen,
 * controller, index, title, badge flags and badge text. invoke takes the composer from its first
 * argument and ignores the second. It uses the stored changed value with bit 0 forced on, and
 * passes changedSecond through as stored.
 */
package app.mainscreen;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import dev.shorten.ui.navigation.Screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavBarItemLambda implements Function2 {
    public final String badge;
    public final int changed;
    /**
     * Passed straight through as the last argument, unlike changed, which is adjusted before use.
     */
    public final int changedSecond;
    public final String title;
    public final boolean showBadge;
    public final boolean showLabel;
    public final int index;
    public final Screen screen;
    public final NavController navController;
    public final RowScope rowScope;

    public NavBarItemLambda(RowScope rowScope
            , Screen screen, NavController navController,
                            int index, String title, boolean showBadge, boolean showLabel, String badge, int changed
            , int changedSecond) {
        this.rowScope = rowScope;
        this.screen = screen;
        this.navController = navController;
        this.index = index;
        this.title = title;
        this.showBadge = showBadge;
        this.showLabel = showLabel;
        this.badge = badge;
        this.changed = changed;
        this.changedSecond = changedSecond;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 is forced on before conversion: a stored changed of 6 becomes 7, and one of 7
        // stays 7.
        int changedFlags = RecomposeScopeImplKt.a(this.changed | 1);
        MainScreenKt.NavBarItem(this.rowScope, this.screen, this.navController, this.index, this.title, this.showBadge,
                this.showLabel, this.badge, composer, changedFlags, this.changedSecond);
        return Unit.INSTANCE;
    }
}
