package app.di;

import android.app.Service;

import app.init.ModuleImpl;
import app.init.ShortenComponent;

import android.app.Application;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Lazily creates the service component from the application's component.
 */
public final class ServiceComponentManager implements GeneratedComponentManager<Object> {
    public final Service service;
    public ModuleImpl component;

    public ServiceComponentManager(Service service) {
        this.service = service;
    }

    @Override
    public final Object generatedComponent() {
        // Built on the first call and reused after that. If the check below throws, the field
        // stays null and the next call tries again.
        if (component == null) {
            Application application = service.getApplication();
            // The parent graph is read from the application, so it must implement GeneratedComponentManager. Otherwise
            // the message names the actual application class.
            if (application instanceof GeneratedComponentManager) {
                ShortenComponent parentGraph = ((ShortenComponent) EntryPoints.get(application, ActivityEntryPoint.class)).self;
                component = new ModuleImpl(parentGraph);
            } else {
                throw new IllegalStateException("Hilt service must be attached to an @HiltAndroidApp Application."
                                + " Found: " + application.getClass());
            }
        }
        return component;
    }
}
