package app.di;

import app.services.ServiceBase;

import app.init.ModuleImpl;
import app.init.ShortenComponent;

import android.app.Application;

/**
 * Lazily creates the service component from the application's component.
 */
public final class ServiceComponentManager implements O5.b {
    public final ServiceBase service;
    public ModuleImpl component;

    public ServiceComponentManager(ServiceBase service) {
        this.service = service;
    }

    @Override
    public final Object b() {
        // Built on the first call and reused after that. If the check below throws, the field
        // stays null and the next call tries again.
        if (component == null) {
            Application application = service.getApplication();
            // The parent graph is read from the application, so it must implement O5.b. Otherwise
            // the message names the actual application class.
            if (application instanceof O5.b) {
                ShortenComponent parentGraph = ((ShortenComponent) (EngineStrategyListener) x1.g_2.q(application, EngineStrategyListener.class)).self;
                component = new ModuleImpl(parentGraph);
            } else {
                throw new IllegalStateException(androidx.credentials.playservices.controllers.CreateRestoreCredential.b.k(
                        application.getClass(),
                        "Hilt service must be attached to an @HiltAndroidApp Application."
                                + " Found: "));
            }
        }
        return component;
    }
}
