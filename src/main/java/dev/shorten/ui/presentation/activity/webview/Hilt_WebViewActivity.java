/*
 * Base for a ComponentActivity that attaches a Hilt activity component. Injection is triggered by
 * a listener that runs when a context becomes available, and componentManager builds the
 * ActivityComponentManager once, under componentLock. onCreate stores view-model creation extras
 * in the manager's ExtrasHolder when it has none, and onDestroy sets them back to null. The
 * view-model factory is Hilt's wrapper around the inherited default.
 */
package dev.shorten.ui.presentation.activity.webview;

import app.di.ExtrasHolder;

import app.di.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.activity.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_WebViewActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the lock-free first read in componentManager is safe to pair with the locked
     * write.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_WebViewActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 4));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check inside the lock keeps concurrent first calls from creating two
                // managers.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public ExtrasHolder componentHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate dispatches the context-available listeners, so injection has happened
        // before the entry point is read.
        super.onCreate(savedInstanceState);
        componentHolder = componentManager().entryPoint();
        if (componentHolder.extras == null) {
                componentHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Skips clearing when onCreate never assigned the holder.
        if (componentHolder != null) {
            componentHolder.extras = null;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
            this,
            super.getDefaultViewModelProviderFactory());
    }
}
