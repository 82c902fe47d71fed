/*
 * Suspend block with two parameters whose body finishes in one pass. It creates
 * DeleteAccountEffects(0), hands them to the controller's a method and completes with Unit. invoke
 * does not run the receiving instance itself. It builds a fresh one through create with the given
 * continuation and runs that one's invokeSuspend.
 */
package app.mainscreen;

import androidx.navigation.NavHostController;

import dev.shorten.ui.navigation.ScreenRegistry;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that hands the navigation effects to the controller.
 */
public final class NavigationCoroutine extends k8.i_2 implements Function2 {
    public final NavHostController controller;

    public NavigationCoroutine(NavHostController controller, i8.c continuation) {
        super(2, continuation);
        ScreenRegistry registry = ScreenRegistry.instance;
        this.controller = controller;
    }

    @Override
    public final i8.c create(Object value, i8.c continuation) {
        ScreenRegistry registry = ScreenRegistry.instance;
        // Only the controller is carried over to the new instance; the value argument is not
        // stored.
        return new NavigationCoroutine(controller, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        var result = create((Q9.B_2) value, (i8.c) continuation);
        return ((NavigationCoroutine) result).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        j8.a_2 coroutines = j8.a_2.COROUTINE_SUSPENDED;
        i8.e_2.x(value);
        ScreenRegistry screenRegistry = ScreenRegistry.instance;
        var effects = new DeleteAccountEffects(0);
        controller.a(effects);
        return Unit.INSTANCE;
    }
}
