/*
 * Flow collector whose kind picks which part of NewReleasesViewModel.uiState an emitted value
 * replaces: kind 0 takes a Map, kind 1 a String, and any other kind a List. Each update is a
 * copy-and-compareAndSet loop on the MutableStateFlow, so a concurrent change makes the loop retry
 * on the fresh state instead of being lost. Only the kind 0 update goes on to run
 * fetchNewReleaseUseCase.
 */
package newreleases;

import app.flow.FlowCollector2;
import app.flow.MutableStateFlow;
import continuation.Continuation2;
import coroutines.CoroutineSingletons;
import java.util.List;
import java.util.Map;
import kotlin.Unit;

/** Folds localization, search text and list updates into the view model's state. */
public final class StateCollector implements FlowCollector2 {
    public final int kind;
    public final NewReleasesViewModel owner;

    public StateCollector(NewReleasesViewModel newReleasesViewModel, int i) {
        this.kind = i;
        this.owner = newReleasesViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation2 continuation) {
        MutableStateFlow mutableStateFlow;
        Object value;
        NewReleasesState copy;
        switch (this.kind) {
            case 0:
                Map map = (Map) obj;
                NewReleasesViewModel newReleasesViewModel = this.owner;
                while (true) {
                    mutableStateFlow = newReleasesViewModel.uiState;
                    value = mutableStateFlow.getValue();
                    copy = NewReleasesState.copy((NewReleasesState) value, new NewReleasesLocalization(map), null, null, null, 14);
                    // If another writer changed uiState after getValue, compareAndSet fails and
                    // the loop rebuilds the copy from the newer value.
                    if (mutableStateFlow.compareAndSet(value, copy)) {
                        // The fetch runs only after the new localization is stored. It gets the
                        // caller's continuation, so it can suspend, and COROUTINE_SUSPENDED is
                        // then passed back up unchanged.
                        Object invoke = newReleasesViewModel.fetchNewReleaseUseCase.invoke(continuation);
                        if (invoke != CoroutineSingletons.COROUTINE_SUSPENDED) {
                            invoke = Unit.INSTANCE;
                        }
                        return invoke == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : Unit.INSTANCE;
                    }
                }
            case 1:
                String str = (String) obj;
                NewReleasesViewModel newReleasesViewModel2 = this.owner;
                do {
                    mutableStateFlow = newReleasesViewModel2.uiState;
                    value = mutableStateFlow.getValue();
                    copy = NewReleasesState.copy((NewReleasesState) value, null, null, str, null, 11);
                } while (!mutableStateFlow.compareAndSet(value, copy));
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 or 1 lands here, so a collector built with kind 2 or kind
                // 5 alike treats the value as a List.
                List list = (List) obj;
                NewReleasesViewModel newReleasesViewModel3 = this.owner;
                do {
                    mutableStateFlow = newReleasesViewModel3.uiState;
                    value = mutableStateFlow.getValue();
                    copy = NewReleasesState.copy((NewReleasesState) value, null, list, null, null, 13);
                } while (!mutableStateFlow.compareAndSet(value, copy));
                return Unit.INSTANCE;
        }
    }
}
