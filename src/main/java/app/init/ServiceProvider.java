package app.init;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

/**
 * What get() returns depends on kind: 0 gives a new RetainedLifecycleImpl on every call.
 */
public final class ServiceProvider implements Provider {

    public final int kind;

    public ServiceProvider() {
        kind = 0;
    }


    @Override
    public final Object get() {

        switch (this.kind) {
            case 0:
                return new RetainedLifecycleImpl();

            // Kinds 1 to 3 handed out Firebase Performance's own singletons (its config resolver,
            // remote config manager and session manager); the app never builds those kinds.
            default:
                throw new AssertionError(this.kind);
        }
    }
}
