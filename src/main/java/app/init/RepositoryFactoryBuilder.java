/*
 * Collects the two per-view-model inputs through chained setters, each returning the builder, and
 * creates the component only once both are present. The app component and parent it was
 * constructed with go into every component it builds.
 */
package app.init;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds one view-model component (RepositoryFactory) for each view model the activity's factory
 * creates, with that view model's saved state.
 */
public final class RepositoryFactoryBuilder implements ViewModelComponentBuilder {

    public final @NonNull ShortenComponent appComponent;
    public final @NonNull AppComponent parent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public RepositoryFactoryBuilder(final @NonNull ShortenComponent appComponent, final @NonNull AppComponent parent) {
        this.appComponent = appComponent;
        this.parent = parent;
    }

    @Override
    public RepositoryFactoryBuilder savedStateHandle(final SavedStateHandle handle) {
        // A null handle throws at once here rather than later in build.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public RepositoryFactoryBuilder viewModelLifecycle(final ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Both checks throw an IllegalStateException naming the missing type if its setter was
        // never called, so the setters may come in either order but both are required.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new RepositoryFactory(appComponent, parent, savedStateHandle);
    }
}
