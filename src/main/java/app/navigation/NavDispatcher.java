package app.navigation;

import androidx.navigation.NavHostController;
import app.mainscreen.NavigateAction;
import app.mainscreen.SerializerHolder;
import app.model3.Series;

/**
 * kind selects the path, but every kind ends in the same navigateTo call. Only kind 1 first calls
 * d with a NavigateAction(navController, 3).
 */
public final class NavDispatcher {
    public final int kind;
    public final NavHostController navController;

    public NavDispatcher(NavHostController navHostController, int kind) {
        this.kind = kind;
        this.navController = navHostController;
    }

    public final void navigate(Series series, String extra, Integer index, String first, String second) {
        switch (this.kind) {
            case 0:
                // navigateTo takes the arguments as controller, first, second, index, extra, not
                // in this method's order.
                AppNavigationKt.navigateTo(series, this.navController, first, second, index, extra);
                return;
            case 1:
                SerializerHolder serializerHolder = SerializerHolder.INSTANCE;
                NavHostController navController = this.navController;
                navController.d(serializerHolder, new NavigateAction(navController, 3));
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
