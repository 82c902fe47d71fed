/*
 * Creates ComponentViewModel instances for an activity. Each create() call wraps the given
 * CreationExtras in a new ExtrasHolder, reads the ShortenComponent from the application's entry
 * point and builds a fresh AppComponent from its self field.
 */
package app.di;

import app.init.AppComponent;
import app.init.ShortenComponent;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.EntryPointAccessors;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final ComponentActivity activity;

    public ViewModelFactory(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        ExtrasHolder holder = new ExtrasHolder(extras);
        ShortenComponent parentGraph = ((ShortenComponent) EntryPointAccessors.fromApplication(activity, ActivityInjectorEntryPoint.class)).self;
        // This is a new AppComponent on each create() call, so every view model built here holds
        // its own instance.
        AppComponent componentManager = new AppComponent(parentGraph);
        return (T) new ComponentViewModel(componentManager, holder);
    }
}
