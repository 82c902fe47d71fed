package app.init

import app.auth.AuthRepository
import app.billing.EpisodeUseCase
import app.billing.ProfileUseCase
import app.billing.UserPrefsRepository
import app.localdata.CacheRepository
import app.di.AppModule
import app.di.DataModule
import app.download.DownloadManager
import app.events.EventsLocalization
import app.inject.InstanceProvider
import app.module.ContextModule
import app.player.PlayerWrapper
import app.provider.ProviderFactory
import app.sdk.SdkInstance
import app.sdk.setup.SdkFactory
import data.repository.UserRepository
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import com.teldetro.aresx.di.CoroutinesModule_ProvidesIoDispatcherFactory
import com.teldetro.aresx.di.NetworkModule
import com.teldetro.aresx.di.RepositoryModule
import com.teldetro.aresx.network.domain.GetStaticKeysUseCase
import com.teldetro.aresx.network.domain.SetAdLanguageUseCase
import com.teldetro.aresx.network.domain.SetPaywallLanguageUseCase
import com.teldetro.aresx.network.domain.StaticKeysUseCase
import com.teldetro.aresx.network.repository.NetworkRepository
import dev.shorten.data.source.remote.ShortenService

/**
 * Dependency graph for the app: each InstanceProvider field is created with this component and its
 * own index, and the create* methods build objects from those providers.
 */
internal class ShortenComponent(
    val appContextProvider: AppModule,
    val contextModule: ContextModule,
    val networkModule: NetworkModule,
    val dataModule: DataModule,
    val repositoryModule: RepositoryModule,
) : ProviderBase() {
    val self = this
    /**
     * Indexes run 0 through 47 in declaration order, each used exactly once.
     */
    val aresXDataStore: InstanceProvider = ProviderFactory.create(self, 0)
    val cacheRepository: InstanceProvider = ProviderFactory.create(self, 1)
    val networkRepository: InstanceProvider = ProviderFactory.create(self, 2)
    val episodeRepository: InstanceProvider = ProviderFactory.create(self, 3)
    val referralRepository: InstanceProvider = ProviderFactory.create(self, 4)
    val userRepository: InstanceProvider = ProviderFactory.create(self, 5)
    val couponRepository: InstanceProvider = ProviderFactory.create(self, 6)
    val subscriptionRepository: InstanceProvider = ProviderFactory.create(self, 7)
    val aresXUtils: InstanceProvider = ProviderFactory.create(self, 8)
    val coinRepository: InstanceProvider = ProviderFactory.create(self, 9)
    val aresXLocalization: InstanceProvider = ProviderFactory.create(self, 10)
    val statsRepository: InstanceProvider = ProviderFactory.create(self, 11)
    val cdnRepository: InstanceProvider = ProviderFactory.create(self, 12)
    val adRepository: InstanceProvider = ProviderFactory.create(self, 13)
    val downloadRepository: InstanceProvider = ProviderFactory.create(self, 14)
    val notificationRepository: InstanceProvider = ProviderFactory.create(self, 15)
    val languageRepository: InstanceProvider = ProviderFactory.create(self, 16)
    val localeRepository: InstanceProvider = ProviderFactory.create(self, 17)
    val shortenService: InstanceProvider = ProviderFactory.create(self, 18)
    val videoRepository: InstanceProvider = ProviderFactory.create(self, 19)
    val restoreRepository: InstanceProvider = ProviderFactory.create(self, 20)
    val profileCache: InstanceProvider = ProviderFactory.create(self, 21)
    val paywallRepository: InstanceProvider = ProviderFactory.create(self, 22)
    val downloadStoreRepository: InstanceProvider = ProviderFactory.create(self, 23)
    val profileCacheRepository: InstanceProvider = ProviderFactory.create(self, 24)
    val tokenRepository: InstanceProvider = ProviderFactory.create(self, 25)
    val bonusRepository: InstanceProvider = ProviderFactory.create(self, 26)
    val pushRepository: InstanceProvider = ProviderFactory.create(self, 27)
    val purchaseRepository: InstanceProvider = ProviderFactory.create(self, 28)
    val commentRepository: InstanceProvider = ProviderFactory.create(self, 29)
    val authRepository: InstanceProvider = ProviderFactory.create(self, 30)
    val configRepository: InstanceProvider = ProviderFactory.create(self, 31)
    val productRepository: InstanceProvider = ProviderFactory.create(self, 32)
    val rewardRepository: InstanceProvider = ProviderFactory.create(self, 33)
    val ratingRepository: InstanceProvider = ProviderFactory.create(self, 34)
    val episodeSource: InstanceProvider = ProviderFactory.create(self, 35)
    val sourceRepository: InstanceProvider = ProviderFactory.create(self, 36)
    val cacheStore: InstanceProvider = ProviderFactory.create(self, 37)
    val linkRepository: InstanceProvider = ProviderFactory.create(self, 38)
    val favoriteRepository: InstanceProvider = ProviderFactory.create(self, 39)
    val subtitleRepository: InstanceProvider = ProviderFactory.create(self, 40)
    val qualityRepository: InstanceProvider = ProviderFactory.create(self, 41)
    val speedRepository: InstanceProvider = ProviderFactory.create(self, 42)
    val playerSettingsStore: InstanceProvider = ProviderFactory.create(self, 43)
    val ccRepository: InstanceProvider = ProviderFactory.create(self, 44)
    val listRepository: InstanceProvider = ProviderFactory.create(self, 45)
    val downloadStateStore: InstanceProvider = ProviderFactory.create(self, 46)
    val bytePlusDownloadManager: InstanceProvider = ProviderFactory.create(self, 47)

    /**
     * A new AuthRepository is built on every call; only the service and data store come from
     * providers.
     */
    fun createAuthRepository(): AuthRepository {
        return AuthRepository(this.shortenService.get() as ShortenService, this.aresXDataStore.get() as AresXDataStore)
    }

    /**
     * Returns the same object the aresXDataStore provider yields, cast to AresXDataStore.
     */
    public override fun aresXDataStore(): AresXDataStore {
        return this.aresXDataStore.get() as AresXDataStore
    }

    fun createSdkInstance(): SdkInstance {
        val context = this.contextModule.context
        // initialize runs before the instance is returned, so callers never receive one that
        // skipped it.
        val newInstance = SdkFactory.create(context)
        SdkFactory.initialize(newInstance)
        return newInstance
    }

    fun createAresXLocalization(): EventsLocalization {
        // The result of getStaticKeysSync is discarded. The call runs on the caller's thread
        // before EventsLocalization is constructed.
        val localization = this.aresXLocalization.get() as AresXLocalization
        localization.getStaticKeysSync()
        return EventsLocalization()
    }

    fun createGetProfileUseCase(): ProfileUseCase {
        // Builds a fresh UserRepository through createShortenRepository on each call.
        return ProfileUseCase(createShortenRepository(), 9)
    }

    fun createIsPremiumUseCase(): UserPrefsRepository {
        val aresXDataStore = this.aresXDataStore.get() as AresXDataStore
        return UserPrefsRepository(aresXDataStore, 2)
    }

    fun createDownloadEpisodeUseCase(): PlayerWrapper {
        val context = this.contextModule.context
        // The two use cases differ only in the trailing 26 and 25. Each gets its own
        // UserRepository, built from the service and profileCacheRepository without aresXUtils.
        val getEpisodeUrlUseCase = EpisodeUseCase(
            UserRepository(
                this.shortenService.get() as ShortenService,
                this.profileCacheRepository.get() as CacheRepository,
            ),
            26,
        )
        val getEpisodeTokenUseCase = EpisodeUseCase(
            UserRepository(
                this.shortenService.get() as ShortenService,
                this.profileCacheRepository.get() as CacheRepository,
            ),
            25,
        )
        val downloadManager = this.bytePlusDownloadManager.get() as DownloadManager
        // PlayerWrapper takes the URL use case before the token use case; swapping these arguments
        // would pass each one into the other's slot.
        return PlayerWrapper(
            context,
            getEpisodeUrlUseCase,
            getEpisodeTokenUseCase,
            downloadManager,
        )
    }

    fun createStaticKeysUseCase(): StaticKeysUseCase {
        // The IO dispatcher is requested separately for each collaborator. aresXUtils is passed
        // both to the paywall language use case and to StaticKeysUseCase.
        val getStaticKeysUseCase = GetStaticKeysUseCase(
            this.networkRepository.get() as NetworkRepository,
            CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher(),
        )
        val adsLanguageUseCase = SetAdLanguageUseCase(CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher())
        val paywallLanguageUseCase = SetPaywallLanguageUseCase(
            this.aresXUtils.get() as AresXUtils,
            CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher(),
        )
        return StaticKeysUseCase(
            getStaticKeysUseCase,
            adsLanguageUseCase,
            paywallLanguageUseCase,
            this.aresXUtils.get() as AresXUtils,
            this.aresXLocalization.get() as AresXLocalization,
            CoroutinesModule_ProvidesIoDispatcherFactory.providesIoDispatcher(),
        )
    }

    fun createShortenRepository(): UserRepository {
        val shortenService = this.shortenService.get() as ShortenService
        // Reads profileCacheRepository (index 24), not the cacheRepository field (index 1),
        // despite the local name.
        val cacheRepository = this.profileCacheRepository.get() as CacheRepository
        val aresXUtils = this.aresXUtils.get() as AresXUtils
        return UserRepository(shortenService, cacheRepository, aresXUtils)
    }
}
