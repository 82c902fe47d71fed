/*
 * No-argument callback that performs one navigation action on a NavHostController, chosen by a
 * kind fixed at construction. Depending on the kind, it pops the back stack once, navigates to a
 * route object or string route, or pops back to the main route SerializerHolder.INSTANCE while
 * keeping that route. Any kind without its own case navigates to LoginEmailRoute, so an unexpected
 * value still leads somewhere instead of failing.
 */
package app.mainscreen;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import app.account.AccountRoute;
import app.login.LogInRoute;
import app.localization.LanguageDestination;
import app.profile.UpdateNotificationSerializer;
import search.Search;
import app.settings.SettingsRoute;
import app.signin.email.LoginEmailRoute;
import app.invite.InviteRoute;

import dev.shorten.ui.navigation.Screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationCallback implements Function0<Unit> {
    /**
     * Values 0 through 28 have their own case; every other value, including negative ones, takes
     * the default branch.
     */
    public final int kind;
    public final NavHostController controller;

    public NavigationCallback(NavHostController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public Unit invoke() {
        int kind = this.kind;
        NavController controller = this.controller;
        switch (kind) {
            case 0:
                // Navigates by the string route of HomeDestination rather than by a route object
                // like most other cases.
                controller.navigate(Screen.HomeDestination.INSTANCE.getRoute());
                return Unit.INSTANCE;
            // Kinds 1, 2, 4, 5, 8 to 13, 22 to 24, 26 and 27 all do this same plain pop. The
            // boolean that NavController's popBackStack() returns, false when nothing was popped,
            // is ignored.
            case 1:
                controller.popBackStack();
                return Unit.INSTANCE;
            case 2:
                controller.popBackStack();
                return Unit.INSTANCE;
            // Passing false as the inclusive flag keeps the main route itself; only the entries
            // above it are removed.
            case 3:
                // Kinds 3 and 14 both use SerializerHolder.INSTANCE. Kind 14 also passes a
                // NavigateAction built with 3, which clears the graph.
                controller.popBackStack(SerializerHolder.INSTANCE, false);
                return Unit.INSTANCE;
            case 4:
                controller.popBackStack();
                return Unit.INSTANCE;
            case 5:
                controller.popBackStack();
                return Unit.INSTANCE;
            case 6:
                // Several kinds share a target: 6 and 18 go to LanguageRoute, and 21, 25 and the
                // default to LoginEmailRoute.
                controller.navigate(LanguageDestination.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                controller.navigate(AccountRoute.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                controller.popBackStack();
                return Unit.INSTANCE;
            case 9:
                controller.popBackStack();
                return Unit.INSTANCE;
            case 10:
                controller.popBackStack();
                return Unit.INSTANCE;
            case 11:
                controller.popBackStack();
                return Unit.INSTANCE;
            case 12:
                controller.popBackStack();
                return Unit.INSTANCE;
            case 13:
                controller.popBackStack();
                return Unit.INSTANCE;
            case 14:
                controller.navigate(SerializerHolder.INSTANCE, new NavigateAction(this.controller, 3));
                return Unit.INSTANCE;
            case 15:
                controller.navigate(UpdateNotificationSerializer.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                controller.navigate(SettingsRoute.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                // Builds a new Search object on each call, whereas the other targets are shared
                // singletons.
                controller.navigate(new Search("", "", ""));
                return Unit.INSTANCE;
            case 18:
                controller.navigate(LanguageDestination.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                controller.navigate(InviteRoute.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                controller.navigate(LogInRoute.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                controller.navigate(LoginEmailRoute.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                controller.popBackStack();
                return Unit.INSTANCE;
            case 23:
                controller.popBackStack();
                return Unit.INSTANCE;
            case 24:
                controller.popBackStack();
                return Unit.INSTANCE;
            case 25:
                controller.navigate(LoginEmailRoute.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                controller.popBackStack();
                return Unit.INSTANCE;
            case 27:
                controller.popBackStack();
                return Unit.INSTANCE;
            case 28:
                // The series detail's NavigateToDownloads opens the downloads route.
                controller.navigate(app.series.ui.SerializerHolder.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Reached for kind 29 and above and for any negative kind.
                controller.navigate(LoginEmailRoute.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
