/*
 * Pairs the application component with a ServiceProvider wrapped by DoubleCheck.provider, so each
 * instance creates one RetainedLifecycleImpl on first get() and then reuses it.
 */
package app.init;

import androidx.annotation.NonNull;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AppComponent extends ComponentBase {

    public final @NonNull ShortenComponent appComponent;
    public final @NonNull AppComponent self = this;

    public final @NonNull Provider serviceProvider;

    public AppComponent(final @NonNull ShortenComponent appComponent) {
        this.appComponent = appComponent;
        serviceProvider = DoubleCheck.provider(new ServiceProvider());
    }
}
