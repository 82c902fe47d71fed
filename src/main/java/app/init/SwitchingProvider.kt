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
import app.firebase.FirebaseRepository
import app.lambda.ColumnHeaderLambda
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
import attribution.AttributionMigration
import attribution.AttributionState
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.teldetro.aresx.core.helper.FirebaseLogger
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
import dev.shorten.data.db.ShortenDatabase
import dev.shorten.data.source.remote.ShortenService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

// Hilt switching provider: creates the dependency selected by id.
class SwitchingProvider(val component: ShortenComponent, val id: Int) : P5.c<Any> {
    /**
     * Each id selects one binding. Every case gets its dependencies through the component's
     * providers, so resolving one id can build many others first. For example, id 11 pulls in the
     * database (id 26) and the Retrofit service chain.
     */
    override fun get(): Any = when (id) {
        0 -> AresXModule_ProvideAresXDataStoreFactory.provideAresXDataStore(component.appContextModule.context)
        1 -> AresXModule_ProvideLanguageChangerFactory.provideLanguageChanger(component.createStaticKeysUseCase(), component.aresXUtils.get())
        // This Retrofit is built inline from Moshi and aresXOkHttpClient. It does not reuse
        // component.retrofit (id 19), which uses Gson and a different client, so the two APIs
        // never share converters or interceptors.
        2 -> RepositoryModule_ProvideNetworkRepositoryFactory.provideNetworkRepository(component.repositoryModule, NetworkModule_ProvidesNetworkApiServiceFactory.providesNetworkApiService(component.networkModule, NetworkModule_ProvidesRetrofitFactory.providesRetrofit(component.networkModule, component.moshi.get(), component.aresXOkHttpClient.get())))
        3 -> NetworkModule_ProvideMoshiFactory.provideMoshi(component.networkModule)
        4 -> NetworkModule_ProvidesOkHttpClientFactory.providesOkHttpClient(component.networkModule, component.commonHeaderInterceptor.get(), component.aresXLoggingInterceptor.get(), component.responseHeaderInterceptor.get(), component.authHeaderInterceptor.get())
        5 -> NetworkModule_ProvideCommonHeaderInterceptorFactory.provideCommonHeaderInterceptor(component.networkModule)
        6 -> `NetworkModule_ProvideHttpLoggingInterceptor$aresx_releaseFactory`.`provideHttpLoggingInterceptor$aresx_release`(component.networkModule)
        7 -> NetworkModule_ProvideResponseHeaderInterceptorFactory.provideResponseHeaderInterceptor(component.networkModule, component.aresXUtils.get())
        8 -> AresXModule_ProvideAresXUtilsFactory.provideAresXUtils(component.appContextModule.context, component.aresXDataStore.get())
        9 -> NetworkModule_ProvideAuthHeaderInterceptorFactory.provideAuthHeaderInterceptor(component.networkModule, component.aresXUtils.get())
        10 -> AresXModule_ProvideAresXLocalizationFactory.provideAresXLocalization(component.aresXDataStore.get())
        11 -> {
            val context = component.appContextModule.context
            val store = component.aresXDataStore.get()
            val utils = component.aresXUtils.get()
            val splashManager = component.aresXSplashManager.get()
            val attributionState = component.attributionState.get()
            val analyticsTracker = component.analyticsTracker.get()
            val amplitudeEventTracker = component.amplitudeEventTracker.get()
            val firebaseTracker = component.firebaseTracker.get()
            // AdSettingStore is created fresh on each resolution rather than shared. This one gets
            // 2, while the one for AdManager (id 38) gets 1.
            val adSettingStore = AdSettingStore(component.authRepository(), 2)
            val payWallProductsSource = component.payWallProductsSource.get()
            val backendPaywallManager = component.backendPaywallManager.get()
            // Three ProfileUseCase instances are built in this file, each with a different
            // integer: 17 and 8 here, 13 in id 17. None of them is shared.
            val profileUseCase = ProfileUseCase(component.profileSource(), 17)
            val timeChangeReceiver = TimeChangeReceiver()
            // This log line is written every time id 11 is resolved, before the receiver is handed
            // to AppBootstrap.
            FileLogger.i("TimeChangeReceiver", "registering to time changes")
            val isPremiumUseCase = component.createIsPremiumUseCase()
            val storeContextHolder = component.storeContextHolder.get()
            // This is a separate instance from profileUseCase above. AppBootstrap receives both as
            // distinct arguments.
            val secondProfileUseCase = ProfileUseCase(component.profileSource(), 8)
            val pushTokenManager = component.pushTokenManager.get()
            val getProfileUseCase = component.createGetProfileUseCase()
            val cacheRepository = component.cacheRepository.get()
            val attributionDao = component.shortenDatabase.get().attributionDao()
            I2.d_2.b(attributionDao)
            // The argument order must match AppBootstrap's constructor. Several arguments share
            // types, such as the two ProfileUseCase values, so a swap would still compile.
            AppBootstrap(context, store, utils, splashManager, attributionState, analyticsTracker, amplitudeEventTracker, firebaseTracker, adSettingStore, payWallProductsSource, backendPaywallManager, profileUseCase, timeChangeReceiver, isPremiumUseCase, storeContextHolder, secondProfileUseCase, pushTokenManager, getProfileUseCase, cacheRepository, attributionDao)
        }
        12 -> SplashManagerModule_ProvideSplashManagerModuleFactory.provideSplashManagerModule(component.appContextModule.context, component.aresXGson.get(), component.splashManagerParams.get())
        13 -> NetworkModule_ProvideGsonFactory.provideGson(component.networkModule)
        14 -> {
            val params = component.splashManagerUseCaseParams.get()
            val localization = component.aresXLocalization.get()
            val utils = component.aresXUtils.get()
            // A new FirebaseLogger wraps the analytics instance each time this case runs. Id 41
            // builds another one independently.
            val analytics = AresXModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(component.appContextModule.context)
            SplashManagerModule_ProvideSplashManagerParamsFactory.provideSplashManagerParams(params, localization, utils, FirebaseLogger(analytics))
        }
        15 -> {
            // Each use case gets its own dispatcher call and its own networkRepository.get().
            // Whether they share one repository instance depends on how that provider is scoped.
            val registerUseCase = RegisterUseCase(component.networkRepository.get(), CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher())
            val initUseCase = InitUseCase(component.networkRepository.get(), CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher())
            val referralsRepository = component.networkRepository.get()
            val referralsDispatcher = CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher()
            SplashManagerModule_ProvideSplashManagerUseCaseParamsFactory.provideSplashManagerUseCaseParams(registerUseCase, initUseCase, ReferralsUseCase(referralsRepository, referralsDispatcher))
        }
        16 -> AttributionState(component.aresXUtils.get())
        17 -> {
            val context = component.appContextModule.context
            val store = component.aresXDataStore.get()
            val utils = component.aresXUtils.get()
            val profileUseCase = ProfileUseCase(component.profileSource(), 13)
            val amplitudeEventTracker = component.amplitudeEventTracker.get()
            val attributionDao = component.shortenDatabase.get().attributionDao()
            I2.d_2.b(attributionDao)
            AnalyticsTracker(context, store, utils, profileUseCase, amplitudeEventTracker, attributionDao)
        }
        18 -> {
            val retrofit = component.retrofit.get()
            // Retrofit builds the service implementation at runtime from the interface. All its
            // calls go through the client and Gson held by component.retrofit.
            val service = retrofit.create(ShortenService::class.java)
            I2.d_2.b(service)
            service
        }
        19 -> {
            val client = component.okHttpClient.get()
            val gson = component.gson.get()
            // Retrofit requires a base URL that ends in "/". A relative path such as "videos"
            // resolves to ".../api/videos". A path with a leading "/" would resolve from the host
            // root and drop the "api/" segment.
            // The system property shorten.api.baseUrl points the app at another backend.
            val retrofit = Retrofit.Builder().client(client).baseUrl(System.getProperty("shorten.api.baseUrl", "https://api.videoapp.example/api/"))
                .addConverterFactory(GsonConverterFactory.create(gson)).build()
            I2.d_2.b(retrofit)
            retrofit
        }
        20 -> {
            val loggingInterceptor = component.loggingInterceptor.get()
            val requestInterceptor = AuthTokenInterceptor(component.attributionState.get())
            val responseInterceptor = PremiumStateInterceptor(component.aresXDataStore.get())
            val endpointLoggingInterceptor = component.errorLoggingInterceptor.get()
            // OkHttp runs interceptors in the order they are added. AuthTokenInterceptor sees each
            // request first and its response last, so both logging interceptors see the request
            // after it has changed it. On the way back, responses reach PremiumStateInterceptor
            // only after both loggers have seen them.
            val builder = OkHttpClient.Builder().addInterceptor(requestInterceptor).addInterceptor(responseInterceptor)
                .addInterceptor(loggingInterceptor).addInterceptor(endpointLoggingInterceptor).connectTimeout(30L, TimeUnit.SECONDS)
            val unit = TimeUnit.MINUTES
            val client = builder.readTimeout(1L, unit).writeTimeout(1L, unit).build()
            I2.d_2.b(client)
            client
        }
        21 -> {
            // Level.NONE logs nothing. Raising the level makes every call through
            // component.loggingInterceptor log at that level.
            val interceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
            I2.d_2.b(interceptor)
            interceptor
        }
        22 -> {
            val interceptor = ErrorLoggingInterceptor()
            interceptor.logger = androidx.window.embedding.l_2(24)
            interceptor
        }
        23 -> {
            // LENIENT lets Gson accept malformed JSON, such as unquoted names or single-quoted
            // strings, instead of throwing.
            val gson = GsonBuilder().setStrictness(Strictness.LENIENT).create()
            I2.d_2.b(gson)
            gson
        }
        24 -> CacheRepository(component.appContextModule.context, component.aresXDataStore.get())
        25 -> AmplitudeEventTracker(component.appContextModule.context)
        26 -> {
            val context = component.appContextModule.context
            val migration = AttributionMigration(1, 2)
            // The on-disk file name decides which data is opened. Changing it starts an empty
            // database instead of the existing one.
            val builder = Room.databaseBuilder(context, ShortenDatabase::class.java, "shorten_database")
            // Room needs a migration path from the installed schema version to the current one.
            // Without the 1→2 migration, opening a version-1 database fails on upgrade.
            builder.addMigrations(migration)
            builder.build()
        }
        27 -> FirebaseTracker(component.aresXUtils.get())
        28 -> PayWallProductsSource(component.backendPaywallManager.get(), component.appContextModule.context)
        29 -> BackendPaywallManager(component.backendPaywallRepository.get())
        30 -> BackendPaywallRepository(component.shortenService.get())
        31 -> StoreContextHolder(component.appContextModule.context)
        32 -> PushTokenManager(FirebaseRepository(component.shortenService.get()))
        33 -> {
            val analyticsEventManager = component.analyticsEventManager.get()
            // ScreenTracker is a single object. This line sets a global property on it, so the
            // property stays unset until id 33 has been resolved, and a second resolution replaces
            // it.
            ScreenTracker.analyticsEventManager = analyticsEventManager
            ScreenTracker
        }
        34 -> {
            val firebase = component.firebaseTracker.get()
            val appsFlyerClient = component.analyticsTracker.get()
            val amplitudeClient = component.amplitudeEventTracker.get()
            // setOf keeps insertion order and drops equal elements. If two of these providers
            // returned the same instance, the set would hold only two handlers.
            AnalyticsEventManager(setOf<EventHandler>(firebase, appsFlyerClient, amplitudeClient))
        }
        35 -> Desk360Helper(component.appContextModule.context, component.aresXUtils.get())
        36 -> {
            val context = component.appContextModule.context
            val client = component.imageLoaderOkHttpClient.get()
            val builder = b9.d_2(context)
            val interceptors = ArrayList<Any>()
            val mappers = ArrayList<Any>()
            val keyers = ArrayList<Any>()
            val fetcherFactories = ArrayList<Any>()
            val decoderFactories = ArrayList<Any>()
            val clientFactory = B7.f_2(client, 28)
            val callFactory = B7.f_2(clientFactory, 5)
            val fetcherFactory = G.j(callFactory)
            fetcherFactories.add(Z6.h(22, fetcherFactory, w.z_2::class))
            builder.f = w.d_2(
                i5.a_2.l(interceptors),
                i5.a_2.l(mappers),
                i5.a_2.l(keyers),
                i5.a_2.l(fetcherFactories),
                i5.a_2.l(decoderFactories)
            )
            builder.d = f8.n_2.b(ColumnHeaderLambda(context, 3))
            builder.e = f8.n_2.b(ColumnHeaderLambda(context, 4))
            val firstDefaults = K.e_2.a(builder.c_3 as K.e_2, null, 16367)
            builder.c_3 = firstDefaults
            val secondDefaults = K.e_2.a(firstDefaults, null, 16351)
            builder.c_3 = secondDefaults
            builder.c_3 = K.e_2.a(secondDefaults, null, 16319)
            val transitionFactory = N.b(300)
            val extras = builder.g as w.h
            extras.a.put(K.i_2.a, transitionFactory)
            builder.j()
        }
        37 -> {
            val builder = OkHttpClient.Builder()
            val unit = TimeUnit.SECONDS
            // This client has shorter limits than the one in id 20: 15 seconds to connect and 20
            // seconds each to read and write. It is a separate client, so it shares no
            // interceptors with that one.
            val client = builder.connectTimeout(15L, unit).readTimeout(20L, unit)
                .writeTimeout(20L, unit).retryOnConnectionFailure(true).build()
            I2.d_2.b(client)
            client
        }
        38 -> {
            val adSettingStore = AdSettingStore(component.authRepository(), 1)
            AdManager(adSettingStore, component.aresXUtils.get(), component.aresXDataStore.get(), component.facebookEventLogger.get())
        }
        39 -> com.facebook.appevents.AppEventsLogger.newLogger(component.appContextModule.context)
        40 -> {
            val context = component.appContextModule.context
            val store = component.aresXDataStore.get()
            val userPrefsRepository = UserPrefsRepository(component.aresXDataStore.get(), 3)
            ConsentManager(context, store, userPrefsRepository, component.analyticsTracker.get(), component.firebaseTracker.get())
        }
        41 -> {
            val analytics = AresXModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(component.appContextModule.context)
            AresXModule_ProvideAresRxEventHandlerFactory.provideAresRxEventHandler(FirebaseLogger(analytics))
        }
        42 -> PayWallImpl(component.attributionTrackingService.get())
        // Each PayWallImpl/AttributionTrackingService resolution wraps the context in a new
        // AppContextHolder.
        43 -> AttributionTrackingService(component.analyticsTracker.get(), AppContextHolder(component.appContextModule.context))
        44 -> PaywallProductStorage(component.aresXLocalization.get(), component.payWallProductsSource.get(), component.paywallController.get())
        45 -> PaywallController(component.backendPaywallManager.get(), component.aresXDataStore.get())
        46 -> {
            val context = component.appContextModule.context
            val downloadManager = component.bytePlusDownloadManager.get()
            val episodeDao = component.shortenDatabase.get().episodeDao()
            I2.d_2.b(episodeDao)
            // The episode DAO comes from the same shorten_database instance that supplies
            // attributionDao in ids 11 and 17.
            DownloadRepository(context, downloadManager, episodeDao, component.provideEventsLocalization())
        }
        47 -> DownloadManager(component.appContextModule.context)
        else -> throw AssertionError(id)
    }
}
