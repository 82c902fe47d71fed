/*
 * Injects the application's dependencies once, at the start of onCreate, and then lets the AresX
 * application base run its own startup. generatedComponent() just hands back what the component
 * manager builds. onCreate casts that component to both CloseAction and ShortenComponent and casts
 * itself to App, so the concrete application must be an App and its component must implement both
 * types.
 */
package app.init;

import app.di.ApplicationComponentManager;

import app.analytics.events.ScreenTracker;

import com.teldetro.aresx.AresXApplication;
import com.teldetro.aresx.AresXApplication_MembersInjector;

import dagger.hilt.internal.GeneratedComponentManager;

import dev.shorten.App;

import dagger.internal.DoubleCheck;


public abstract class AppBase extends AresXApplication implements GeneratedComponentManager<Object> {

    public       boolean                 initialized     = false;
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(this);

    @Override
    public final Object generatedComponent() {

        return this.componentHolder.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag is set before any injection, so a repeated onCreate call skips straight to
        // super.onCreate.
        if (! this.initialized) {
            this.initialized = true;
            CloseAction injector = (CloseAction) this.componentHolder.generatedComponent();
            App app = (App) this;
            ShortenComponent component = (ShortenComponent) injector;
            // DoubleCheck.lazy defers each of these until its first get(), then returns the same
            // object on later calls.
            AresXApplication_MembersInjector.injectLanguageChanger(app, DoubleCheck.lazy(component.languageChanger));
            app.aresXUtilsProvider = DoubleCheck.lazy(component.aresXUtils);
            app.aresXDataStoreProvider = DoubleCheck.lazy(component.aresXDataStore);
            app.shortenConfigProvider = DoubleCheck.lazy(component.appBootstrap);
            // get() here forces creation now, unlike the lazy wrappers above.
            // The screen tracker hands its events to the analytics manager from here on.
            ScreenTracker screenTracker = component.screenTracker.get();
            app.cacheStore = component.desk360Helper.get();
            app.paywallRepository = component.payWall.get();
            app.imageLoaderProvider = DoubleCheck.lazy(component.imageLoader);
        }
        // Runs after the fields above are filled, so AresXApplication's onCreate already sees
        // them.
        super.onCreate();
    }
}
