/*
 * Draws one of three route screens with the same NavDispatcher: kind 0 the For You route, kind 1
 * the favorites route and any other kind the history screen. Each branch passes
 * updateChangedFlags(1), so every call goes out with only bit 0 set and no record of which
 * arguments changed.
 */
package app.foryou;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.history.ui.HistoryScreens;

import app.navigation.NavDispatcher;

import favorites.ui.FavoritesScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentRenderer implements Function2 {
    public final int kind;
    public final NavDispatcher content;

    public ScreenContentRenderer(NavDispatcher content, int unused, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        ((Number)changed).intValue();
        // The dispatcher is the only argument, so kind alone picks the screen; kind 5 shows
        // history just as kind 2 does.
        switch (this.kind) {
            case 0:
                int routeFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ForYouScreen.ForYouRoute(this.content, composer, routeFlags);
                break;
            case 1:
                int favoritesFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                FavoritesScreen.FavoritesRoute(this.content, composer, favoritesFlags);
                break;
            default:
                int historyFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                HistoryScreens.HistoryScreen(this.content, composer, historyFlags);
        }

        return Unit.INSTANCE;
    }
}
