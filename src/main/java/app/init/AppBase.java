package app.init;

import app.cache.RunnableCallback;
import app.di.ApplicationComponentManager;

import cache.CacheStore;

import com.teldetro.aresx.AresXApplication;
import com.teldetro.aresx.AresXApplication_MembersInjector;

import component.GeneratedComponentProvider;

import dev.shorten.App;

import inject.DoubleCheck;

import paywall.PaywallRepository;

import rating.RatingRepository;

/**
 * Application base that gets its component from componentHolder and injects its fields once in
 * onCreate.
 */
public abstract class AppBase extends AresXApplication implements GeneratedComponentProvider {

    /**
     * Set before injecting, so a repeated onCreate skips injection.
     */
    public       boolean                 initialized     = false;
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new RunnableCallback(this, 26));

    @Override
    public final Object generatedComponent() {

        return this.componentHolder.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (! this.initialized) {
            this.initialized = true;
            CloseAction injector = (CloseAction) this.componentHolder.generatedComponent();
            // The cast requires the runtime class to be App, or it throws ClassCastException.
            App app = (App) this;
            ShortenComponent component = (ShortenComponent) injector;
            // The lazy wrappers defer creation until first use.
            AresXApplication_MembersInjector.injectLanguageChanger(app, DoubleCheck.lazy(component.settingsStore));
            app.aresXUtilsProvider = DoubleCheck.lazy(component.aresXUtils);
            app.aresXDataStoreProvider = DoubleCheck.lazy(component.aresXDataStore);
            app.shortenConfigProvider = DoubleCheck.lazy(component.statsRepository);
            // get() here forces creation now, unlike the lazy wrappers above.
            RatingRepository ratingRepository = (RatingRepository) component.ratingRepository.get();
            app.cacheStore = (CacheStore) component.cacheStore.get();
            app.paywallRepository = (PaywallRepository) component.paywallRepository.get();
            app.imageLoaderProvider = DoubleCheck.lazy(component.imageLoader);
        }
        // Runs after injection, so the fields are set by the time the superclass's onCreate runs.
        super.onCreate();
    }
}
