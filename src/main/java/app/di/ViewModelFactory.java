package app.di;

import app.init.AppComponent;
import app.init.ShortenComponent;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

/**
 * Builds the retained ComponentViewModel. Each new instance gets its own AppComponent, made from
 * the application graph, and an ExtrasHolder wrapping the creation extras.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final ComponentActivity activity;

    public ViewModelFactory(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ViewModel a(Class modelClass, MutableCreationExtras extras) {
        ExtrasHolder holder = new ExtrasHolder(extras);
        ShortenComponent parentGraph = ((ShortenComponent) (DubbingLanguage) O3.u0_2.Y(activity, DubbingLanguage.class)).self;
        AppComponent componentManager = new AppComponent(parentGraph);
        return new ComponentViewModel(componentManager, holder);
    }
}
