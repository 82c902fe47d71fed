package app.di;

import app.cache.RunnableCallback;
import app.init.AppBase;
import app.init.ShortenComponent;

import module.ImageLoaderModule;

import attribution.AttributionModule;
import attribution.AttributionStore;

import com.teldetro.aresx.di.NetworkModule;
import com.teldetro.aresx.di.RepositoryModule;

/**
 * Holds the single application-wide component, built on the first call to b() and returned on
 * every later call.
 */
public final class ApplicationComponentManager implements O5.b {
    public final Object lock = new Object();
    public final RunnableCallback singletonModule;
    public volatile ShortenComponent component;

    public ApplicationComponentManager(RunnableCallback singletonModule) {
        this.singletonModule = singletonModule;
    }

    @Override
    public final Object b() {
        // Double-checked locking. The volatile write publishes the fully built component to
        // threads that skip the lock.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ShortenComponent(new AttributionModule(),
                            new ImageLoaderModule(((AppBase) singletonModule.target), 10),
                            new NetworkModule(),
                            new AttributionStore(),
                            new RepositoryModule()
                    );
                }
            }
        }
        return component;
    }
}
