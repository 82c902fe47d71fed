/*
 * Writes a received Profile into the view model's state flow through a coroutine lambda that never
 * suspends. invoke builds a fresh instance via create, stores the profile in input, and runs
 * invokeSuspend on it with Unit. Variant 0 replaces the state's profile, while any other variant
 * copies only the profile's notification status.
 */
package app.profile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.model2.Profile;

/**
 * Copies a received profile into the view model's settings state; variant picks which part is copied.
 */
public final class StateUpdateCoroutine extends SuspendLambda implements Function2 {
    // Argument the lambda was invoked with.
    public Object input;
    /**
     * Only 0 is distinct here: create maps every other value to 1, and 1 reaches the same default
     * branches.
     */
    public final int variant;
    public final EffectAction viewModel;

    public StateUpdateCoroutine(EffectAction viewModel, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                StateUpdateCoroutine coroutine = new StateUpdateCoroutine(this.viewModel, continuation, 0);
                coroutine.input = value;
                return coroutine;
            }
            default: {
                StateUpdateCoroutine coroutine = new StateUpdateCoroutine(this.viewModel, continuation, 1);
                coroutine.input = value;
                return coroutine;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        Profile profile = (Profile) first;
        Continuation continuation = (Continuation) second;
        switch (this.variant) {
            case 0:
                // Both branches are identical. The receiver is never run itself; only the fresh
                // copy that carries the profile is.
                return ((StateUpdateCoroutine) create(profile, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StateUpdateCoroutine) create(profile, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        EffectAction viewModel = this.viewModel;
        switch (variant) {
            case 0: {
                Profile profile = (Profile) this.input;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed result is a failure, before the state is touched.
                ResultKt.throwOnFailure(result);
                // Mask 63, binary 0111111, marks the six leading arguments as defaults kept from
                // the current state, so only the seventh, profile, is applied.
                MutableStateFlow state = viewModel.state;
                Object value;
                AppSettingsState appSettingsState;
                // Retries until compareAndSet succeeds. If another writer changes the state
                // between getValue and the swap, the copy is rebuilt from the newer value, and
                // that writer's update is kept.
                do {
                    value = state.getValue();
                    appSettingsState = (AppSettingsState) value;
                } while (!state.compareAndSet(value, AppSettingsState.copy$default(appSettingsState, null, false, false, null, null, profile, 63)));
                return Unit.INSTANCE;
            }
            default: {
                Profile profile = (Profile) this.input;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                MutableStateFlow state = viewModel.state;
                Object value;
                AppSettingsState appSettingsState;
                // Mask 125, binary 1111101, clears only bit 1, so only the second argument,
                // profile.notificationStatus, replaces its current value.
                do {
                    value = state.getValue();
                    appSettingsState = (AppSettingsState) value;
                } while (!state.compareAndSet(value, AppSettingsState.copy$default(appSettingsState, null, profile.notificationStatus, false, null, null, null, 125)));
                return Unit.INSTANCE;
            }
        }
    }
}
