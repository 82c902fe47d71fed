package app.init;

import app.dispatch3.ConfigResolver;

import com.google.firebase.messaging.r;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import entrypoints.RetainedLifecycleImpl;

import helpers.ResolutionFormatter;

import inject.Provider;

/**
 * What get() returns depends on kind: 0 gives a new RetainedLifecycleImpl on every call, 1
 * ConfigResolver, 2 RemoteConfigManager, any other value SessionManager.
 */
public final class ServiceProvider implements Provider {

    public final int kind;

    public ServiceProvider() {
        kind = 0;
    }

    /**
     * Only kind is kept; the messaging argument is not stored.
     */
    public ServiceProvider(final r messaging, final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {

        switch (this.kind) {
            case 0:
                return new RetainedLifecycleImpl();

            case 1: {
                final ConfigResolver instance = ConfigResolver.getInstance();
                // Each singleton goes through checkNotNull before being handed out.
                ResolutionFormatter.checkNotNull(instance);
                return instance;
            }
            case 2: {
                final RemoteConfigManager instance = RemoteConfigManager.getInstance();
                ResolutionFormatter.checkNotNull(instance);
                return instance;
            }
            default: {
                final SessionManager instance = SessionManager.getInstance();
                ResolutionFormatter.checkNotNull(instance);
                return instance;
            }
        }
    }
}
