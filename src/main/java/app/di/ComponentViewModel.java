package app.di;

import app.init.AppComponent;

import androidx.lifecycle.ViewModel;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class ComponentViewModel extends ViewModel {
    public final ExtrasHolder handleHolder;
    public final AppComponent componentManager;

    public ComponentViewModel(AppComponent componentManager, ExtrasHolder handleHolder) {
        this.componentManager = componentManager;
        this.handleHolder = handleHolder;
    }

    /**
     * Runs only when the owning store is cleared, not on each recreation. It then calls dispatchOnCleared() on the
     * service held by this view model's component.
     */
    @Override
    public final void onCleared() {
        super.onCleared();
        ((RetainedLifecycleImpl) ((AppComponent) EntryPoints.get(componentManager, RetainedComponentEntryPoint.class)).serviceProvider.get()).dispatchOnCleared();
    }
}
