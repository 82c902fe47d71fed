/*
 * Creates the service's component manager on first use and, before the messaging service starts,
 * copies the push token manager from the app component into the subclass's repository field;
 * generatedComponent goes through that same manager.
 */
package dev.shorten.common.notification;

import app.di.ServiceComponentManager;
import app.init.ModuleImpl;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of RemoteMessagingService that owns its service component and injects the service's
 * fields once, when it is created.
 */
public abstract class Hilt_RemoteMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {

    private volatile ServiceComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    @Override
    public void onCreate() {
        // Injecting before super.onCreate means the repository is already set when the base
        // service's own onCreate runs.
        inject();
        super.onCreate();
    }

    public final ServiceComponentManager componentManager() {
        // Double-checked locking: the volatile field lets other threads see a built manager, and
        // the lock ensures only one gets created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((RemoteMessagingService) this).repository = ((ModuleImpl) generatedComponent()).appComponent.pushTokenManager.get();
        }
    }
}
