/*
 * Builds and holds the app's shared objects. Each provider field wraps an indexed
 * SwitchingProvider in Dagger's DoubleCheck, so the first get() on a field creates its object and
 * every later get() on that field returns the same one. DoubleCheck does not call the wrapped
 * provider until that first get(), so objects come into being in the order callers first ask for
 * them, not in declaration order. The create* methods sit on top of these fields: each call builds
 * a new use case or repository and passes in the cached singletons it needs.
 */
package app.init

import app.ads4.AdManager
import app.analytics.AmplitudeEventTracker
import app.analytics.events.AnalyticsEventManager
import app.analytics.events.ScreenTracker
import app.analytics2.AnalyticsTracker
import app.analytics3.AnalyticsTracker as FirebaseTracker
import app.auth.AuthRepository
import app.billing.ProfileUseCase
import app.billing.PushTokenManager
import app.billing.UserPrefsRepository
import app.config.Desk360Helper
import app.consent.ConsentManager
import app.localdata.CacheRepository
import app.di.ContextModule
import app.download.DownloadManager
import app.download2.BackendPaywallRepository
import app.download2.DownloadRepository
import app.events.EventsLocalization
import app.network2.ErrorLoggingInterceptor
import app.paywall3.AttributionTrackingService
import app.paywall3.BackendPaywallManager
import app.paywall3.PayWallImpl
import app.paywall3.PayWallProductsSource
import app.paywall3.PaywallController
import app.paywall3.PaywallProductStorage
import app.paywall3.StoreContextHolder
import app.startup.AppBootstrap
import attribution.AttributionState
import coil3.ImageLoader
import com.facebook.appevents.AppEventsLogger
import com.google.android.play.core.appupdate.AppUpdateManager as SdkInstance
import com.google.android.play.core.appupdate.AppUpdateManagerFactory as SdkFactory
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import data.repository.UserRepository
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.LanguageChanger
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import com.teldetro.aresx.core.helper.AresXRxEventHandler
import com.teldetro.aresx.di.CoroutinesModule_ProvidesIoDispatcherFactory
import com.teldetro.aresx.di.NetworkModule
import com.teldetro.aresx.di.RepositoryModule
import com.teldetro.aresx.network.domain.GetStaticKeysUseCase
import com.teldetro.aresx.network.domain.SetAdLanguageUseCase
import com.teldetro.aresx.network.domain.SetPaywallLanguageUseCase
import com.teldetro.aresx.network.domain.StaticKeysUseCase
import com.teldetro.aresx.network.repository.NetworkRepository
import com.teldetro.aresx.splash.AresXSplashManager
import com.teldetro.aresx.splash.SplashManagerParams
import com.teldetro.aresx.splash.SplashManagerUseCaseParams
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import dev.shorten.data.db.ShortenDatabase
import dev.shorten.data.source.remote.ShortenService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Dependency graph for the app: each provider field is created with this component and its own
 * index, and the create* methods build objects from those providers.
 */
class ShortenComponent(
    val appContextModule: ContextModule,
    val networkModule: NetworkModule,
    val repositoryModule: RepositoryModule,
) : ProviderBase() {
    /**
     * Field initializers run top to bottom, so self already holds the component when the first
     * SwitchingProvider below receives it.
     */
    @JvmField val self = this
    /**
     * One cached data store for the component's lifetime; createAuthRepository, aresXDataStore()
     * and createIsPremiumUseCase all receive this same instance.
     */
    @JvmField val aresXDataStore: Provider<AresXDataStore> = DoubleCheck.provider<AresXDataStore>(SwitchingProvider(self, 0))
    @JvmField val languageChanger: Provider<LanguageChanger> = DoubleCheck.provider<LanguageChanger>(SwitchingProvider(self, 1))
    /**
     * Shared by every GetStaticKeysUseCase that createStaticKeysUseCase builds.
     */
    @JvmField val networkRepository: Provider<NetworkRepository> = DoubleCheck.provider<NetworkRepository>(SwitchingProvider(self, 2))
    @JvmField val moshi: Provider<Moshi> = DoubleCheck.provider<Moshi>(SwitchingProvider(self, 3))
    /**
     * Three fields here (aresXOkHttpClient, okHttpClient, imageLoaderOkHttpClient) are typed
     * OkHttpClient, and each has its own DoubleCheck, so they are three separate cached clients.
     * Code that needs one must read the field by name, because the type alone does not pick it.
     */
    @JvmField val aresXOkHttpClient: Provider<OkHttpClient> = DoubleCheck.provider<OkHttpClient>(SwitchingProvider(self, 4))
    /**
     * The four Interceptor-typed providers (common header, logging, response header, auth header)
     * are likewise four distinct singletons, one per field.
     */
    @JvmField val commonHeaderInterceptor: Provider<Interceptor> = DoubleCheck.provider<Interceptor>(SwitchingProvider(self, 5))
    @JvmField val aresXLoggingInterceptor: Provider<Interceptor> = DoubleCheck.provider<Interceptor>(SwitchingProvider(self, 6))
    @JvmField val responseHeaderInterceptor: Provider<Interceptor> = DoubleCheck.provider<Interceptor>(SwitchingProvider(self, 7))
    /**
     * Passed twice within createStaticKeysUseCase and once per createShortenRepository call; every
     * one of those gets() returns this one instance.
     */
    @JvmField val aresXUtils: Provider<AresXUtils> = DoubleCheck.provider<AresXUtils>(SwitchingProvider(self, 8))
    @JvmField val authHeaderInterceptor: Provider<Interceptor> = DoubleCheck.provider<Interceptor>(SwitchingProvider(self, 9))
    /**
     * The same cached localization reaches createEventsLocalization and every StaticKeysUseCase.
     */
    @JvmField val aresXLocalization: Provider<AresXLocalization> = DoubleCheck.provider<AresXLocalization>(SwitchingProvider(self, 10))
    @JvmField val appBootstrap: Provider<AppBootstrap> = DoubleCheck.provider<AppBootstrap>(SwitchingProvider(self, 11))
    @JvmField val aresXSplashManager: Provider<AresXSplashManager> = DoubleCheck.provider<AresXSplashManager>(SwitchingProvider(self, 12))
    /**
     * Separate from the gson field further down; each Gson field caches its own instance.
     */
    @JvmField val aresXGson: Provider<Gson> = DoubleCheck.provider<Gson>(SwitchingProvider(self, 13))
    @JvmField val splashManagerParams: Provider<SplashManagerParams> = DoubleCheck.provider<SplashManagerParams>(SwitchingProvider(self, 14))
    @JvmField val splashManagerUseCaseParams: Provider<SplashManagerUseCaseParams> = DoubleCheck.provider<SplashManagerUseCaseParams>(SwitchingProvider(self, 15))
    @JvmField val attributionState: Provider<AttributionState> = DoubleCheck.provider<AttributionState>(SwitchingProvider(self, 16))
    @JvmField val analyticsTracker: Provider<AnalyticsTracker> = DoubleCheck.provider<AnalyticsTracker>(SwitchingProvider(self, 17))
    /**
     * One service instance backs every AuthRepository and UserRepository built by the create*
     * methods.
     */
    @JvmField val shortenService: Provider<ShortenService> = DoubleCheck.provider<ShortenService>(SwitchingProvider(self, 18))
    @JvmField val retrofit: Provider<Retrofit> = DoubleCheck.provider<Retrofit>(SwitchingProvider(self, 19))
    @JvmField val okHttpClient: Provider<OkHttpClient> = DoubleCheck.provider<OkHttpClient>(SwitchingProvider(self, 20))
    @JvmField val loggingInterceptor: Provider<HttpLoggingInterceptor> = DoubleCheck.provider<HttpLoggingInterceptor>(SwitchingProvider(self, 21))
    @JvmField val errorLoggingInterceptor: Provider<ErrorLoggingInterceptor> = DoubleCheck.provider<ErrorLoggingInterceptor>(SwitchingProvider(self, 22))
    @JvmField val gson: Provider<Gson> = DoubleCheck.provider<Gson>(SwitchingProvider(self, 23))
    /**
     * Shared by every UserRepository that createShortenRepository builds, so what one repository
     * caches is visible to all of them.
     */
    @JvmField val cacheRepository: Provider<CacheRepository> = DoubleCheck.provider<CacheRepository>(SwitchingProvider(self, 24))
    @JvmField val amplitudeEventTracker: Provider<AmplitudeEventTracker> = DoubleCheck.provider<AmplitudeEventTracker>(SwitchingProvider(self, 25))
    @JvmField val shortenDatabase: Provider<ShortenDatabase> = DoubleCheck.provider<ShortenDatabase>(SwitchingProvider(self, 26))
    @JvmField val firebaseTracker: Provider<FirebaseTracker> = DoubleCheck.provider<FirebaseTracker>(SwitchingProvider(self, 27))
    @JvmField val payWallProductsSource: Provider<PayWallProductsSource> = DoubleCheck.provider<PayWallProductsSource>(SwitchingProvider(self, 28))
    @JvmField val backendPaywallManager: Provider<BackendPaywallManager> = DoubleCheck.provider<BackendPaywallManager>(SwitchingProvider(self, 29))
    @JvmField val backendPaywallRepository: Provider<BackendPaywallRepository> = DoubleCheck.provider<BackendPaywallRepository>(SwitchingProvider(self, 30))
    @JvmField val storeContextHolder: Provider<StoreContextHolder> = DoubleCheck.provider<StoreContextHolder>(SwitchingProvider(self, 31))
    @JvmField val pushTokenManager: Provider<PushTokenManager> = DoubleCheck.provider<PushTokenManager>(SwitchingProvider(self, 32))
    @JvmField val screenTracker: Provider<ScreenTracker> = DoubleCheck.provider<ScreenTracker>(SwitchingProvider(self, 33))
    @JvmField val analyticsEventManager: Provider<AnalyticsEventManager> = DoubleCheck.provider<AnalyticsEventManager>(SwitchingProvider(self, 34))
    @JvmField val desk360Helper: Provider<Desk360Helper> = DoubleCheck.provider<Desk360Helper>(SwitchingProvider(self, 35))
    @JvmField val imageLoader: Provider<ImageLoader> = DoubleCheck.provider<ImageLoader>(SwitchingProvider(self, 36))
    @JvmField val imageLoaderOkHttpClient: Provider<OkHttpClient> = DoubleCheck.provider<OkHttpClient>(SwitchingProvider(self, 37))
    @JvmField val adManager: Provider<AdManager> = DoubleCheck.provider<AdManager>(SwitchingProvider(self, 38))
    @JvmField val facebookEventLogger: Provider<AppEventsLogger> = DoubleCheck.provider<AppEventsLogger>(SwitchingProvider(self, 39))
    @JvmField val consentManager: Provider<ConsentManager> = DoubleCheck.provider<ConsentManager>(SwitchingProvider(self, 40))
    @JvmField val aresRxEventHandler: Provider<AresXRxEventHandler> = DoubleCheck.provider<AresXRxEventHandler>(SwitchingProvider(self, 41))
    @JvmField val payWall: Provider<PayWallImpl> = DoubleCheck.provider<PayWallImpl>(SwitchingProvider(self, 42))
    @JvmField val attributionTrackingService: Provider<AttributionTrackingService> = DoubleCheck.provider<AttributionTrackingService>(SwitchingProvider(self, 43))
    @JvmField val paywallProductStorage: Provider<PaywallProductStorage> = DoubleCheck.provider<PaywallProductStorage>(SwitchingProvider(self, 44))
    @JvmField val paywallController: Provider<PaywallController> = DoubleCheck.provider<PaywallController>(SwitchingProvider(self, 45))
    @JvmField val downloadRepository: Provider<DownloadRepository> = DoubleCheck.provider<DownloadRepository>(SwitchingProvider(self, 46))
    @JvmField val bytePlusDownloadManager: Provider<DownloadManager> = DoubleCheck.provider<DownloadManager>(SwitchingProvider(self, 47))

    /**
     * Not cached. Each call returns a new AuthRepository, but the service and data store handed to
     * it are the shared instances from the fields above.
     */
    fun createAuthRepository(): AuthRepository {
        return AuthRepository(this.shortenService.get(), this.aresXDataStore.get())
    }

    /**
     * Shares its name with the field; Kotlin keeps the property and this function apart. The
     * function always returns the field's single cached data store.
     */
    fun aresXDataStore(): AresXDataStore {
        return this.aresXDataStore.get()
    }

    /**
     * Each call asks the Play Core app-update factory for a manager bound to the context held by
     * appContextModule. No DoubleCheck wraps this, so the component keeps no instance of its own.
     */
    fun createSdkInstance(): SdkInstance {
        val context = this.appContextModule.context
        // checkNotNullFromProvides runs before the instance is returned, so callers never receive
        // a null one.
        val newInstance = SdkFactory.create(context)
        Preconditions.checkNotNullFromProvides(newInstance)
        return newInstance
    }

    /**
     * Calling get() here creates the shared localization if no earlier caller has done so. Each
     * call then returns a new EventsLocalization.
     */
    fun createEventsLocalization(): EventsLocalization {
        val localization = this.aresXLocalization.get()
        localization.getStaticKeysSync()
        return EventsLocalization()
    }

    /**
     * Builds a fresh UserRepository through createShortenRepository for every ProfileUseCase. Two
     * use cases never share a repository object, although the service, cache and utils inside them
     * are the same singletons.
     */
    fun createGetProfileUseCase(): ProfileUseCase {
        return ProfileUseCase(createShortenRepository(), 9)
    }

    /**
     * Returns a new UserPrefsRepository over the shared data store on every call.
     */
    fun createIsPremiumUseCase(): UserPrefsRepository {
        val aresXDataStore = this.aresXDataStore.get()
        return UserPrefsRepository(aresXDataStore, 2)
    }

    /**
     * Assembles a StaticKeysUseCase from three smaller use cases that are built fresh on each
     * call. All four receive the dispatcher from providesIoDispatcher(), which is asked for once
     * per constructor argument.
     */
    fun createStaticKeysUseCase(): StaticKeysUseCase {
        val getStaticKeysUseCase = GetStaticKeysUseCase(
            this.networkRepository.get(),
            CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher(),
        )
        val adsLanguageUseCase = SetAdLanguageUseCase(CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher())
        // aresXUtils.get() is called here and again below. DoubleCheck returns the same instance
        // both times, so SetPaywallLanguageUseCase and StaticKeysUseCase work on one AresXUtils.
        val paywallLanguageUseCase = SetPaywallLanguageUseCase(
            this.aresXUtils.get(),
            CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher(),
        )
        return StaticKeysUseCase(
            getStaticKeysUseCase,
            adsLanguageUseCase,
            paywallLanguageUseCase,
            this.aresXUtils.get(),
            this.aresXLocalization.get(),
            CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher(),
        )
    }

    /**
     * Returns a new UserRepository on each call, built from three cached singletons.
     * createGetProfileUseCase relies on this for the repository it wraps.
     */
    fun createShortenRepository(): UserRepository {
        val shortenService = this.shortenService.get()
        val cacheRepository = this.cacheRepository.get()
        val aresXUtils = this.aresXUtils.get()
        return UserRepository(shortenService, cacheRepository, aresXUtils)
    }
}
