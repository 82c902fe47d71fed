package app.mainscreen;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import app.account.AccountRoute;
import app.billing.ModelMapper;
import app.login.LogInRoute;
import app.localization.LocalizationRoute;
import app.profile.UpdateNotificationSerializer;
import app.search.SearchRoute;
import app.settings.SettingsRoute;
import app.signin.email.LoginEmailRoute;
import app.invite.InviteRoute;

import dev.shorten.ui.navigation.Screen;
import dev.shorten.ui.presentation.activity.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class for many navigation callbacks, with kind choosing the action. Many kinds share the
 * controller.i() call; the rest go to a fixed route.
 */
public final class NavigationCallback implements Function0 {
    public final int kind;
    public final NavHostController controller;

    public NavigationCallback(NavHostController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        NavController controller = this.controller;
        switch (kind) {
            case 0:
                // Uses the home destination's route string, where the other navigating kinds pass
                // a route object.
                NavController.h(controller, Screen.HomeDestination.INSTANCE.getRoute());
                return Unit.a;
            case 1:
                controller.i();
                return Unit.a;
            case 2:
                controller.i();
                return Unit.a;
            case 3:
                // Kinds 3 and 14 both use SerializerHolder.INSTANCE. Kind 14 also passes a
                // ModelMapper built with 21.
                NavController.j(controller, SerializerHolder.INSTANCE);
                return Unit.a;
            case 4:
                controller.i();
                return Unit.a;
            case 5:
                controller.i();
                return Unit.a;
            case 6:
                // Several kinds share a target: 6 and 18 go to LocalizationRoute, 16 and 28 to
                // SettingsRoute, and 21, 25 and the default to LoginEmailRoute.
                NavController.g(controller, LocalizationRoute.INSTANCE);
                return Unit.a;
            case 7:
                NavController.g(controller, AccountRoute.INSTANCE);
                return Unit.a;
            case 8:
                controller.i();
                return Unit.a;
            case 9:
                controller.i();
                return Unit.a;
            case 10:
                controller.i();
                return Unit.a;
            case 11:
                controller.i();
                return Unit.a;
            case 12:
                controller.i();
                return Unit.a;
            case 13:
                controller.i();
                return Unit.a;
            case 14:
                controller.d(SerializerHolder.INSTANCE, new ModelMapper(21));
                return Unit.a;
            case 15:
                NavController.g(controller, UpdateNotificationSerializer.INSTANCE);
                return Unit.a;
            case 16:
                NavController.g(controller, SettingsRoute.INSTANCE);
                return Unit.a;
            case 17:
                NavController.g(controller, SearchRoute.INSTANCE);
                return Unit.a;
            case 18:
                NavController.g(controller, LocalizationRoute.INSTANCE);
                return Unit.a;
            case 19:
                NavController.g(controller, InviteRoute.INSTANCE);
                return Unit.a;
            case 20:
                NavController.g(controller, LogInRoute.INSTANCE);
                return Unit.a;
            case 21:
                NavController.g(controller, LoginEmailRoute.INSTANCE);
                return Unit.a;
            case 22:
                controller.i();
                return Unit.a;
            case 23:
                controller.i();
                return Unit.a;
            case 24:
                controller.i();
                return Unit.a;
            case 25:
                NavController.g(controller, LoginEmailRoute.INSTANCE);
                return Unit.a;
            case 26:
                controller.i();
                return Unit.a;
            case 27:
                controller.i();
                return Unit.a;
            case 28:
                NavController.g(controller, SettingsRoute.INSTANCE);
                return Unit.a;
            // Any kind outside 0 to 28 lands here and goes to LoginEmailRoute. A new kind needs
            // its own case above, or it navigates there too.
            default:
                int requestCode = MainActivity.requestCode;
                NavController.g(controller, LoginEmailRoute.INSTANCE);
                return Unit.a;
        }
    }
}
