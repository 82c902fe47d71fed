package app.init;

import androidx.annotation.NonNull;

import component.GeneratedComponent;

import services.ServiceInjector;

/**
 * Holds only the app component reference.
 */
public final class ModuleImpl implements GeneratedComponent, ServiceInjector {

    public final @NonNull ShortenComponent appComponent;

    public ModuleImpl(final @NonNull ShortenComponent appComponent) {
        this.appComponent = appComponent;
    }
}
