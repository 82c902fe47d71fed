/*
 * Sends a series selection to the app's navigation, either through the PlayerNavigation call or as
 * a five-argument function returning Unit. Both entry points reach navigate, which reorders its
 * arguments (series, extra, index, first, second) into navigateTo's order (series, controller,
 * first, second, index, extra) on the stored controller.
 */
package app.navigation;

import androidx.navigation.NavHostController;
import app.mainscreen.NavigateAction;
import app.mainscreen.SerializerHolder;
import app.model3.Series;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import player.PlayerNavigation;

/**
 * kind selects the path, but every kind ends in the same navigateTo call. Only kind 1 first calls
 * navigate with a NavigateAction(navController, 3).
 */
public final class NavDispatcher implements PlayerNavigation, Function5<Series, String, Integer, String, String, Unit> {
    /**
     * Fixed at construction. Only 1 behaves differently; 0, 2 and any other value, including
     * negatives, make the same single navigateTo call.
     */
    public final int kind;
    public final NavHostController navController;

    public NavDispatcher(NavHostController navHostController, int kind) {
        this.kind = kind;
        this.navController = navHostController;
    }

    @Override
    public Unit invoke(Series series, String extra, Integer index, String first, String second) {
        navigate(series, extra, index, first, second);
        return Unit.INSTANCE;
    }

    @Override
    public final void navigate(Series series, String extra, Integer index, String first, String second) {
        switch (this.kind) {
            case 0:
                AppNavigationKt.navigateTo(series, this.navController, first, second, index, extra);
                return;
            case 1:
                SerializerHolder serializerHolder = SerializerHolder.INSTANCE;
                NavHostController navController = this.navController;
                // This runs before navigateTo, so the SerializerHolder navigation happens first on
                // the same controller and navigateTo follows it.
                navController.navigate(serializerHolder, new NavigateAction(navController, 3));
                AppNavigationKt.navigateTo(series, navController, first, second, index, extra);
                return;
            case 2:
                AppNavigationKt.navigateTo(series, this.navController, first, second, index, extra);
                return;
            default:
                AppNavigationKt.navigateTo(series, this.navController, first, second, index, extra);
                return;
        }
    }
}
