/*
 * Builds the activity's TrackerConfigFactory on first request and returns that same instance on
 * later calls. generatedComponent() is the way in: it uses double-checked locking on lock over the
 * volatile component field, so concurrent first calls build at most one factory. createComponent()
 * first requires the application to implement GeneratedComponentManager. It then reads an
 * AppComponent through the retained manager and passes that component's appComponent and self
 * fields to the new factory. entryPoint() separately gets the ComponentViewModel from a
 * ViewModelProvider built over the retained manager's owner and factoryActivity, and returns its
 * extras holder.
 */
package app.di;

import app.init.AppComponent;
import app.init.ShortenComponent;
import app.init.TrackerConfigFactory;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ActivityComponentManager implements GeneratedComponentManager<Object> {
    public final Object lock = new Object();
    public final ComponentActivity activity;
    public final LazyViewModelProvider retainedManager;
    /**
     * Written once under lock. It is volatile so that the unlocked first read in
     * generatedComponent() sees a fully built instance.
     */
    public volatile TrackerConfigFactory component;

    public ActivityComponentManager(ComponentActivity activity) {
        this.activity = activity;
        this.retainedManager = new LazyViewModelProvider(activity);
    }

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                // This second check inside the lock means a thread that waited while another built
                // the factory finds it set and does not build again.
                if (component == null) component = createComponent();
            }
        }
        return component;
    }

    public final TrackerConfigFactory createComponent() {
        // The application must implement GeneratedComponentManager, or this throws. A bare Application class gets a
        // manifest hint in the message; any other class is named in it.
        if (!(activity.getApplication() instanceof GeneratedComponentManager)) {
            StringBuilder builder = new StringBuilder()
                    .append("Hilt Activity must be attached to an @HiltAndroidApp Application. ")
                    .append(Application.class.equals(activity.getApplication().getClass())
                            ? "Did you "
                            + "forget to specify your Application's class name in your manifest's <application />'s "
                            + "android:name attribute?"
                            : "Found: "
                            + activity.getApplication().getClass());
            throw new IllegalStateException(builder.toString());
        }
        // The cast requires that the entry point obtained for retainedManager is an AppComponent;
        // any other type throws ClassCastException here.
        AppComponent appGraph = (AppComponent) EntryPoints.get(retainedManager, ComponentEntryPoint.class);
        ShortenComponent parentGraph = appGraph.appComponent;
        AppComponent self = appGraph.self;
        return new TrackerConfigFactory(parentGraph, self);
    }

    /**
     * Returns the extras holder kept by the retained component view model.
     */
    public final ExtrasHolder entryPoint() {
        ViewModelProvider viewModelProvider = LazyViewModelProvider.createViewModelProvider(
                retainedManager.owner, retainedManager.factoryActivity);
        ComponentViewModel viewModel = (ComponentViewModel) viewModelProvider.get(ComponentViewModel.class);
        return viewModel.handleHolder;
    }
}
