/*
 * Holds one ShortenComponent for an AppBase. The component is built from a ContextModule wrapping
 * that AppBase plus new NetworkModule and RepositoryModule instances, using double-checked
 * locking.
 */
package app.di;

import app.init.AppBase;
import app.init.ShortenComponent;


import com.teldetro.aresx.di.NetworkModule;
import com.teldetro.aresx.di.RepositoryModule;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Holds the single application-wide component, built on the first call to generatedComponent() and returned on
 * every later call.
 */
public final class ApplicationComponentManager implements GeneratedComponentManager<Object> {
    public final Object lock = new Object();
    public final AppBase singletonModule;
    /**
     * Volatile, so the unlocked null check in generatedComponent() never sees a partly constructed
     * component.
     */
    public volatile ShortenComponent component;

    public ApplicationComponentManager(AppBase singletonModule) {
        this.singletonModule = singletonModule;
    }

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                // Rechecked under the lock so that threads that raced past the first check build
                // only one component.
                if (component == null) {
                    component = new ShortenComponent(new ContextModule(singletonModule),
                            new NetworkModule(),
                            new RepositoryModule()
                    );
                }
            }
        }
        return component;
    }
}
