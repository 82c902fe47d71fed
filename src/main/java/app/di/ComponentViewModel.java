package app.di;

import app.init.AppComponent;

import androidx.lifecycle.ViewModel;

public final class ComponentViewModel extends ViewModel {
    public final ExtrasHolder handleHolder;
    public final AppComponent componentManager;

    public ComponentViewModel(AppComponent componentManager, ExtrasHolder handleHolder) {
        this.componentManager = componentManager;
        this.handleHolder = handleHolder;
    }

    /**
     * Runs only when the owning store is cleared, not on each recreation. It then calls a() on the
     * service held by this view model's component.
     */
    @Override
    public final void onCleared() {
        super.onCleared();
        ((L5.j) ((AppComponent) x1.g_2.q(componentManager, DeleteSeriesDialog.class)).serviceProvider.get()).a();
    }
}
