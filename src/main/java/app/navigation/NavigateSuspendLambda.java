/*
 * A suspend block that, when started in a coroutine scope, adds a DestinationChangeListener built
 * with 1 to the captured navigation controller and completes at once with Unit. invoke builds a
 * fresh instance bound to the given completion and runs its body right away. The body has no
 * suspension point, so no state is kept between resumptions.
 */
package app.navigation;

import androidx.navigation.NavHostController;
import app.context.CoroutineScope;
import app.mainscreen.DestinationChangeListener;
import continuations.Continuation;
import continuations.ResultKt2;
import continuations.internal.ContinuationImpl;
import coroutines.CoroutineSingletons;
import dev.shorten.ui.navigation.ScreenRegistry;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigateSuspendLambda extends ContinuationImpl implements Function2 {
    public final NavHostController $navController;

    public NavigateSuspendLambda(NavHostController navHostController, Continuation continuation) {
        // The 2 goes to the base class with the completion and matches the two arguments invoke
        // receives.
        super(2, continuation);
        ScreenRegistry screenRegistry = ScreenRegistry.instance;
        this.$navController = navHostController;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ScreenRegistry screenRegistry = ScreenRegistry.instance;
        // Each call makes a new instance holding only the controller, so one lambda object can be
        // started several times without sharing coroutine state.
        return new NavigateSuspendLambda(this.$navController, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is cast to CoroutineScope, so an argument of another type throws
        // ClassCastException before the body runs.
        return ((NavigateSuspendLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt2.checkResult(result);
        ScreenRegistry screenRegistry = ScreenRegistry.instance;
        NavHostController navHostController = this.$navController;
        DestinationChangeListener destinationChangeListener = new DestinationChangeListener(1);
        // Every run registers a new listener object, so running the block twice registers two.
        navHostController.a(destinationChangeListener);
        return Unit.INSTANCE;
    }
}
