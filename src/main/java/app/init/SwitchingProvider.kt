/*
 * Builds each object of the app's dependency graph on demand. get() switches on the id fixed at
 * construction and calls the matching module factory or constructor. It gets that object's inputs
 * by calling get() on provider fields of the shared ShortenComponent, so building one id can build
 * others first. get() keeps no state and creates a new object on every call, so any sharing comes
 * from how those component fields hold their providers. An unknown id throws AssertionError.
 */
package app.init

import abbasi.android.filelogger.FileLogger
import androidx.room.Room
import app.analytics.AmplitudeEventTracker
import app.analytics.events.AnalyticsEventManager
import app.analytics.events.EventHandler
import app.analytics.events.ScreenTracker
import app.analytics2.AnalyticsTracker
import app.analytics3.AnalyticsTracker as FirebaseTracker
import app.billing.AdSettingStore
import app.billing.ProfileUseCase
import app.billing.PushTokenManager
import app.billing.UserPrefsRepository
import app.config.Desk360Helper
import app.consent.ConsentManager
import app.download.DownloadManager
import app.download2.BackendPaywallRepository
import app.download2.DownloadRepository
import app.localdata.CacheRepository
import app.network2.AuthTokenInterceptor
import app.network2.ErrorLoggingInterceptor
import app.network2.PremiumStateInterceptor
import app.paywall3.AppContextHolder
import app.paywall3.AttributionTrackingService
import app.paywall3.BackendPaywallManager
import app.paywall3.PayWallImpl
import app.paywall3.PayWallProductsSource
import app.paywall3.PaywallController
import app.paywall3.PaywallProductStorage
import app.paywall3.StoreContextHolder
import app.receiver.TimeChangeReceiver
import app.startup.AppBootstrap
import app.ads4.AdManager
import app.ui.bridge.TypedWrapper as FirebaseRepository
import attribution.AttributionMigration
import attribution.AttributionState
import coil3.ImageLoader
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.crossfade
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.teldetro.aresx.core.helper.FirebaseLogger
import com.teldetro.aresx.core.helper.config.AresXConfigObject
import com.teldetro.aresx.di.AresXModule_ProvideAresRxEventHandlerFactory
import com.teldetro.aresx.di.AresXModule_ProvideAresXDataStoreFactory
import com.teldetro.aresx.di.AresXModule_ProvideAresXLocalizationFactory
import com.teldetro.aresx.di.AresXModule_ProvideAresXUtilsFactory
import com.teldetro.aresx.di.AresXModule_ProvideFirebaseAnalyticsFactory
import com.teldetro.aresx.di.AresXModule_ProvideLanguageChangerFactory
import com.teldetro.aresx.di.CoroutinesModule_ProvidesIoDispatcherFactory
import com.teldetro.aresx.di.NetworkModule_ProvideAuthHeaderInterceptorFactory
import com.teldetro.aresx.di.NetworkModule_ProvideCommonHeaderInterceptorFactory
import com.teldetro.aresx.di.NetworkModule_ProvideGsonFactory
import com.teldetro.aresx.di.`NetworkModule_ProvideHttpLoggingInterceptor$aresx_releaseFactory`
import com.teldetro.aresx.di.NetworkModule_ProvideMoshiFactory
import com.teldetro.aresx.di.NetworkModule_ProvideResponseHeaderInterceptorFactory
import com.teldetro.aresx.di.NetworkModule_ProvidesNetworkApiServiceFactory
import com.teldetro.aresx.di.NetworkModule_ProvidesOkHttpClientFactory
import com.teldetro.aresx.di.NetworkModule_ProvidesRetrofitFactory
import com.teldetro.aresx.di.RepositoryModule_ProvideNetworkRepositoryFactory
import com.teldetro.aresx.di.SplashManagerModule_ProvideSplashManagerModuleFactory
import com.teldetro.aresx.di.SplashManagerModule_ProvideSplashManagerParamsFactory
import com.teldetro.aresx.di.SplashManagerModule_ProvideSplashManagerUseCaseParamsFactory
import com.teldetro.aresx.network.domain.InitUseCase
import com.teldetro.aresx.network.domain.ReferralsUseCase
import com.teldetro.aresx.network.domain.RegisterUseCase
import dagger.internal.Preconditions
import dagger.internal.Provider
import dev.shorten.data.db.ShortenDatabase
import dev.shorten.data.source.remote.ShortenService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okio.Path.Companion.toOkioPath
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

// Hilt switching provider: creates the dependency selected by id.
@Suppress("UNCHECKED_CAST")
class SwitchingProvider<T>(val component: ShortenComponent, val id: Int) : Provider<T> {
    /**
     * Every branch yields Any, and the closing "as T" is unchecked because T is erased. If an id
     * is paired with the wrong T, nothing fails here; a ClassCastException appears later where the
     * caller uses the value.
     */
    override fun get(): T = when (id) {
        // The data store needs only the application context. Many later branches reach it through
        // component.aresXDataStore, so it sits at the root of most chains here.
        0 -> AresXModule_ProvideAresXDataStoreFactory.provideAresXDataStore(component.appContextModule.context)
        // The static-keys use case is created fresh on each call, while the utils object comes
        // from the shared component field.
        1 -> AresXModule_ProvideLanguageChangerFactory.provideLanguageChanger(component.createStaticKeysUseCase(), component.aresXUtils.get())
        // Retrofit is built inline from the component's Moshi and AresX OkHttp client, and the API
        // service is built from it. That Retrofit is a different object from the Gson-based
        // Retrofit built under id 19.
        2 -> RepositoryModule_ProvideNetworkRepositoryFactory.provideNetworkRepository(component.repositoryModule, NetworkModule_ProvidesNetworkApiServiceFactory.providesNetworkApiService(component.networkModule, NetworkModule_ProvidesRetrofitFactory.providesRetrofit(component.networkModule, component.moshi.get(), component.aresXOkHttpClient.get())))
        3 -> NetworkModule_ProvideMoshiFactory.provideMoshi(component.networkModule)
        // The client receives four interceptors as positional arguments. Their order in the
        // resulting chain is decided inside the factory.
        4 -> NetworkModule_ProvidesOkHttpClientFactory.providesOkHttpClient(component.networkModule, component.commonHeaderInterceptor.get(), component.aresXLoggingInterceptor.get(), component.responseHeaderInterceptor.get(), component.authHeaderInterceptor.get())
        5 -> NetworkModule_ProvideCommonHeaderInterceptorFactory.provideCommonHeaderInterceptor(component.networkModule)
        6 -> `NetworkModule_ProvideHttpLoggingInterceptor$aresx_releaseFactory`.`provideHttpLoggingInterceptor$aresx_release`(component.networkModule)
        7 -> NetworkModule_ProvideResponseHeaderInterceptorFactory.provideResponseHeaderInterceptor(component.networkModule, component.aresXUtils.get())
        // Utils depend only on the context and the data store. The response-header and auth-header
        // interceptors (ids 7 and 9) depend on utils in turn.
        8 -> AresXModule_ProvideAresXUtilsFactory.provideAresXUtils(component.appContextModule.context, component.aresXDataStore.get())
        9 -> NetworkModule_ProvideAuthHeaderInterceptorFactory.provideAuthHeaderInterceptor(component.networkModule, component.aresXUtils.get())
        10 -> AresXModule_ProvideAresXLocalizationFactory.provideAresXLocalization(component.aresXDataStore.get())
        11 -> {
            val context = component.appContextModule.context
            val store = component.aresXDataStore.get()
            val utils = component.aresXUtils.get()
            // Getting the splash manager pulls in its own chain: Gson and splash params, then
            // use-case params, then the network repository.
            val splashManager = component.aresXSplashManager.get()
            val attributionState = component.attributionState.get()
            val analyticsTracker = component.analyticsTracker.get()
            val amplitudeEventTracker = component.amplitudeEventTracker.get()
            val firebaseTracker = component.firebaseTracker.get()
            // This AdSettingStore is constructed privately for the bootstrap with a new auth
            // repository and the argument 2. The ad manager under id 38 gets a separate instance
            // constructed with 1.
            val adSettingStore = AdSettingStore(component.createAuthRepository(), 2)
            val payWallProductsSource = component.payWallProductsSource.get()
            val backendPaywallManager = component.backendPaywallManager.get()
            // Two ProfileUseCase objects go to AppBootstrap, one here and one as
            // secondProfileUseCase. Each has its own shorten repository and its own integer
            // argument (17 and 8).
            val profileUseCase = ProfileUseCase(component.createShortenRepository(), 17)
            val timeChangeReceiver = TimeChangeReceiver()
            // This log entry is written every time id 11 is built, right after the receiver object
            // is constructed.
            FileLogger.i("TimeChangeReceiver", "registering to time changes")
            val isPremiumUseCase = component.createIsPremiumUseCase()
            val storeContextHolder = component.storeContextHolder.get()
            val secondProfileUseCase = ProfileUseCase(component.createShortenRepository(), 8)
            val pushTokenManager = component.pushTokenManager.get()
            val getProfileUseCase = component.createGetProfileUseCase()
            val cacheRepository = component.cacheRepository.get()
            val attributionDao = component.shortenDatabase.get().attributionDao()
            // checkNotNullFromProvides throws NullPointerException when the DAO is null. A missing
            // DAO therefore fails while the graph is being built, not later inside AppBootstrap.
            Preconditions.checkNotNullFromProvides(attributionDao)
            // All twenty arguments are positional, so their order must match the AppBootstrap
            // constructor exactly. Swapping two values of the same type, such as the two
            // ProfileUseCase objects, would still compile.
            AppBootstrap(context, store, utils, splashManager, attributionState, analyticsTracker, amplitudeEventTracker, firebaseTracker, adSettingStore, payWallProductsSource, backendPaywallManager, profileUseCase, timeChangeReceiver, isPremiumUseCase, storeContextHolder, secondProfileUseCase, pushTokenManager, getProfileUseCase, cacheRepository, attributionDao)
        }
        12 -> SplashManagerModule_ProvideSplashManagerModuleFactory.provideSplashManagerModule(component.appContextModule.context, component.aresXGson.get(), component.splashManagerParams.get())
        13 -> NetworkModule_ProvideGsonFactory.provideGson(component.networkModule)
        14 -> {
            val params = component.splashManagerUseCaseParams.get()
            val localization = component.aresXLocalization.get()
            val utils = component.aresXUtils.get()
            // A Firebase Analytics handle is requested from the context on each build and wrapped
            // in a FirebaseLogger. Id 41 does the same on its own.
            val analytics = AresXModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(component.appContextModule.context)
            SplashManagerModule_ProvideSplashManagerParamsFactory.provideSplashManagerParams(params, localization, utils, FirebaseLogger(analytics))
        }
        15 -> {
            // Each of the three use cases calls networkRepository.get() separately and gets its
            // own call to the IO-dispatcher factory.
            val registerUseCase = RegisterUseCase(component.networkRepository.get(), CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher())
            val initUseCase = InitUseCase(component.networkRepository.get(), CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher())
            val referralsRepository = component.networkRepository.get()
            val referralsDispatcher = CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher()
            SplashManagerModule_ProvideSplashManagerUseCaseParamsFactory.provideSplashManagerUseCaseParams(registerUseCase, initUseCase, ReferralsUseCase(referralsRepository, referralsDispatcher))
        }
        // AttributionState is also read by the request interceptor in id 20 and handed to
        // AppBootstrap.
        16 -> AttributionState(component.aresXUtils.get())
        17 -> {
            val context = component.appContextModule.context
            val store = component.aresXDataStore.get()
            val utils = component.aresXUtils.get()
            // Unlike id 11, the tracker's ProfileUseCase is built with 13 over yet another new
            // shorten repository.
            val profileUseCase = ProfileUseCase(component.createShortenRepository(), 13)
            val amplitudeEventTracker = component.amplitudeEventTracker.get()
            val attributionDao = component.shortenDatabase.get().attributionDao()
            Preconditions.checkNotNullFromProvides(attributionDao)
            // Arguments are positional. The attribution DAO comes from the same Room database
            // field as in id 11.
            AnalyticsTracker(context, store, utils, profileUseCase, amplitudeEventTracker, attributionDao)
        }
        18 -> {
            val retrofit = component.retrofit.get()
            // Retrofit.create returns a dynamic proxy that implements the ShortenService interface
            // against the component's Gson Retrofit.
            val service = retrofit.create(ShortenService::class.java)
            Preconditions.checkNotNullFromProvides(service)
            service
        }
        19 -> {
            // This client is the component's okHttpClient field, not the AresX client used by id
            // 2.
            val client = component.okHttpClient.get()
            val gson = component.gson.get()
            // Retrofit requires a base URL that ends in "/". A relative path such as "videos"
            // resolves to ".../api/videos". A path with a leading "/" would resolve from the host
            // root and drop the "api/" segment.
            // The system property shorten.api.baseUrl points the app at another backend.
            val retrofit = Retrofit.Builder().client(client).baseUrl(System.getProperty("shorten.api.baseUrl", "https://api.videoapp.example/api/"))
                .addConverterFactory(GsonConverterFactory.create(gson)).build()
            // The base-URL property is read each time this branch runs. Changing it only affects
            // Retrofit instances built after the change.
            Preconditions.checkNotNullFromProvides(retrofit)
            retrofit
        }
        20 -> {
            val loggingInterceptor = component.loggingInterceptor.get()
            val requestInterceptor = AuthTokenInterceptor(component.attributionState.get())
            val responseInterceptor = PremiumStateInterceptor(component.aresXDataStore.get())
            val endpointLoggingInterceptor = component.errorLoggingInterceptor.get()
            // OkHttp runs application interceptors in the order they were added for requests and
            // in reverse order for responses. A request passes auth, then premium, then logging,
            // then error logging. The response returns through error logging first and auth last.
            val builder = OkHttpClient.Builder().addInterceptor(requestInterceptor).addInterceptor(responseInterceptor)
                .addInterceptor(loggingInterceptor).addInterceptor(endpointLoggingInterceptor).connectTimeout(30L, TimeUnit.SECONDS)
            val unit = TimeUnit.MINUTES
            // Timeouts are 30 seconds to connect and one minute each for reading and writing. That
            // is longer than the image client under id 37.
            val client = builder.readTimeout(1L, unit).writeTimeout(1L, unit).build()
            Preconditions.checkNotNullFromProvides(client)
            client
        }
        21 -> {
            // Level NONE makes the interceptor pass every call through without logging any headers
            // or bodies.
            val interceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
            Preconditions.checkNotNullFromProvides(interceptor)
            interceptor
        }
        22 -> {
            val interceptor = ErrorLoggingInterceptor()
            // The lambda is evaluated on each use, not now, so it sees the current config. When
            // configData or its deviceId is null, it yields an empty string instead of throwing.
            interceptor.deviceIdProvider = { AresXConfigObject.configData?.deviceId.orEmpty() }
            interceptor
        }
        23 -> {
            // Lenient strictness lets Gson accept input that strict parsing would reject, such as
            // unquoted names or single-quoted strings.
            val gson = GsonBuilder().setStrictness(Strictness.LENIENT).create()
            Preconditions.checkNotNullFromProvides(gson)
            gson
        }
        24 -> CacheRepository(component.appContextModule.context, component.aresXDataStore.get())
        25 -> AmplitudeEventTracker(component.appContextModule.context)
        26 -> {
            val context = component.appContextModule.context
            // Room needs a migration for every version step it must apply when opening an older
            // database file, or the open fails. The values 1 and 2 are passed to
            // AttributionMigration unchanged.
            val migration = AttributionMigration(1, 2)
            val builder = Room.databaseBuilder(context, ShortenDatabase::class.java, "shorten_database")
            builder.addMigrations(migration)
            // Each call opens a new database object, so one shared database exists only if the
            // component's shortenDatabase field holds a single instance.
            builder.build()
        }
        27 -> FirebaseTracker(component.aresXUtils.get())
        28 -> PayWallProductsSource(component.backendPaywallManager.get(), component.appContextModule.context)
        29 -> BackendPaywallManager(component.backendPaywallRepository.get())
        // The paywall chain runs upward from here. The repository uses the service, the manager
        // (id 29) uses the repository, and the products source (id 28) and controller (id 45) use
        // the manager.
        30 -> BackendPaywallRepository(component.shortenService.get())
        31 -> StoreContextHolder(component.appContextModule.context)
        32 -> PushTokenManager(FirebaseRepository(component.shortenService.get()))
        33 -> {
            val analyticsEventManager = component.analyticsEventManager.get()
            // ScreenTracker is a Kotlin object. Building id 33 overwrites its global
            // analyticsEventManager as a side effect and then returns that same singleton.
            ScreenTracker.analyticsEventManager = analyticsEventManager
            ScreenTracker
        }
        34 -> {
            val firebase = component.firebaseTracker.get()
            val appsFlyerClient = component.analyticsTracker.get()
            val amplitudeClient = component.amplitudeEventTracker.get()
            // setOf keeps insertion order, so the handlers iterate as firebase, then the
            // appsFlyerClient tracker, then the amplitude tracker. If two providers returned the
            // same instance, the set would hold it only once.
            AnalyticsEventManager(setOf<EventHandler>(firebase, appsFlyerClient, amplitudeClient))
        }
        35 -> Desk360Helper(component.appContextModule.context, component.aresXUtils.get())
        36 -> {
            val context = component.appContextModule.context
            // The image loader uses its own client (id 37), so image traffic skips the API
            // interceptors configured in id 20.
            val client = component.imageLoaderOkHttpClient.get()
            // Coil 3: OkHttp fetcher on the client above, memory and disk caches (coil3_disk_cache),
            // 300 ms crossfade.
            ImageLoader.Builder(context)
                .components { add(OkHttpNetworkFetcherFactory(callFactory = { client })) }
                .memoryCache { MemoryCache.Builder().maxSizePercent(context).build() }
                .diskCache { DiskCache.Builder().directory(context.cacheDir.resolve("coil3_disk_cache").toOkioPath()).build() }
                .crossfade(300)
                .build()
        }
        37 -> {
            val builder = OkHttpClient.Builder()
            val unit = TimeUnit.SECONDS
            // The connect timeout is 15 seconds, the read and write timeouts are 20 seconds each,
            // and OkHttp may retry a request when the connection fails.
            val client = builder.connectTimeout(15L, unit).readTimeout(20L, unit)
                .writeTimeout(20L, unit).retryOnConnectionFailure(true).build()
            Preconditions.checkNotNullFromProvides(client)
            client
        }
        38 -> {
            val adSettingStore = AdSettingStore(component.createAuthRepository(), 1)
            // The Facebook event logger comes from id 39, which creates a new AppEventsLogger for
            // the application context on each build.
            AdManager(adSettingStore, component.aresXUtils.get(), component.aresXDataStore.get(), component.facebookEventLogger.get())
        }
        39 -> com.facebook.appevents.AppEventsLogger.newLogger(component.appContextModule.context)
        40 -> {
            val context = component.appContextModule.context
            val store = component.aresXDataStore.get()
            // The preferences repository and the store argument both call aresXDataStore.get().
            // They refer to the same object only if that field returns one shared instance.
            val userPrefsRepository = UserPrefsRepository(component.aresXDataStore.get(), 3)
            ConsentManager(context, store, userPrefsRepository, component.analyticsTracker.get(), component.firebaseTracker.get())
        }
        41 -> {
            val analytics = AresXModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(component.appContextModule.context)
            AresXModule_ProvideAresRxEventHandlerFactory.provideAresRxEventHandler(FirebaseLogger(analytics))
        }
        // PayWallImpl depends only on the attribution service. That service (id 43) wraps the
        // analytics tracker and a context holder built fresh here.
        42 -> PayWallImpl(component.attributionTrackingService.get())
        43 -> AttributionTrackingService(component.analyticsTracker.get(), AppContextHolder(component.appContextModule.context))
        // The storage draws on localization, the products source and the controller. Building it
        // can therefore build the whole backend paywall chain.
        44 -> PaywallProductStorage(component.aresXLocalization.get(), component.payWallProductsSource.get(), component.paywallController.get())
        45 -> PaywallController(component.backendPaywallManager.get(), component.aresXDataStore.get())
        46 -> {
            val context = component.appContextModule.context
            val downloadManager = component.bytePlusDownloadManager.get()
            val episodeDao = component.shortenDatabase.get().episodeDao()
            // As with the attribution DAO, a null episode DAO throws here. The events localization
            // passed next is created fresh on each call.
            Preconditions.checkNotNullFromProvides(episodeDao)
            DownloadRepository(context, downloadManager, episodeDao, component.createEventsLocalization())
        }
        // The download manager needs only the application context and backs the download
        // repository under id 46.
        47 -> DownloadManager(component.appContextModule.context)
        else -> throw AssertionError(id)
    } as T
}
