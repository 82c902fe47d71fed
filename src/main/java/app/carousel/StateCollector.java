package app.carousel;

import T9.B0_2;

import app.flow.FlowCollector2;

import coroutines.Continuation2;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Collects flow items into the SlideViewModel's state flow, and the variant chooses which
 * SlideState field to replace. Variant 0 takes a map as the slide localization and then fetches
 * slides, variant 1 takes a string, and any other variant takes a list. Each update copies the
 * current state with only that field supplied and repeats until j accepts the value it read
 * together with the copy.
 */
public final class StateCollector implements FlowCollector2 {
    public final int variant;
    public final SlideViewModel viewModel;

    public StateCollector(SlideViewModel slideViewModel, int variant) {
        this.variant = variant;
        this.viewModel = slideViewModel;
    }

    @Override // app.flow.FlowCollector2
    public final Object emit(Object item, Continuation2 continuation) {
        switch (this.variant) {
            case 0: {
                Map map = (Map) item;
                SlideViewModel slideViewModel = this.viewModel;
                B0_2 mutableStateFlow = slideViewModel.state;
                Object value;
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.j(value, SlideState.copy((SlideState) value, new SlideLocalization(map), null, null, null, 14)));
                // The fetch runs only after the localization is written, so it starts from state
                // that already holds the new map; if it suspends, the suspension marker is
                // returned instead of Unit.
                Object result = slideViewModel.fetchSlidesUseCase.fetch(continuation);
                return result == j8.a_2.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                String str = (String) item;
                B0_2 mutableStateFlow = this.viewModel.state;
                Object value;
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.j(value, SlideState.copy((SlideState) value, null, null, str, null, 11)));
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) item;
                B0_2 mutableStateFlow = this.viewModel.state;
                Object value;
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.j(value, SlideState.copy((SlideState) value, null, list, null, null, 13)));
                return Unit.INSTANCE;
            }
        }
    }
}
