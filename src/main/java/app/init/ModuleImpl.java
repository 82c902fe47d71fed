/*
 * Generated component that only keeps the application component it was made from and has no
 * methods.
 */
package app.init;

import androidx.annotation.NonNull;

import dagger.hilt.internal.GeneratedComponent;

public final class ModuleImpl implements GeneratedComponent {

    public final @NonNull ShortenComponent appComponent;

    public ModuleImpl(final @NonNull ShortenComponent appComponent) {
        this.appComponent = appComponent;
    }
}
