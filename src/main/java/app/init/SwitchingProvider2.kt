/*
 * Maps an integer id to one newly constructed object, mostly a view model, through the
 * javax.inject.Provider contract. get() switches on the id fixed at construction, gathers that
 * object's dependencies and then calls its constructor. Dependencies come from two holders: the
 * component passed in, and the module, whose appComponent adds a third set of accessors. Helper
 * types such as RequestDispatcher, SyncRepositoryTask, ProfileUseCase, PaywallTimeStore and
 * UserPrefsRepository are constructed inside each branch rather than taken from a holder. Because
 * get() returns Any, whoever creates a provider with a given id must cast the result to the type
 * that branch builds. Ids 0 to 38 are handled, and any other id throws an AssertionError carrying
 * the id.
 */
package app.init

import app.season.ui.AppSettingsUseCase
import appupdate.AppUpdateChecker
import attribution.AttributionState
import app.auth.AuthRepository
import app.ui.compose.BonusViewModel
import app.carousel.SlideViewModel
import categories.CategoriesViewModel
import comingsoon.ComingSoonViewModel
import continuewatching.ContinueWatchingViewModel
import app.analytics4.DebugViewModel
import app.compose.lambda.DeleteAccountViewModel
import app.billing.AdSettingStore
import app.billing.ButtonListener
import app.billing.RequestDispatcher
import app.billing.PaywallTimeStore
import app.billing.ProfileUseCase
import app.billing.RestoreUseCase
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import app.download2.DownloadRepository
import downloads.DownloadsUseCase
import app.series.ui.DownloadsViewModel
import app.dubbed.DubbedViewModel
import app.dubbed.DubbingLanguageRepository
import app.signin.email.LoginEmailViewModel
import app.episodes.download.EpisodeDownloadViewModel
import app.exclusive.ExclusiveViewModel
import favorites.ui.FavoritesViewModel
import app.flow.FlowFactory
import app.foryou.ForYouViewModel
import home.HomeViewModel
import app.rateus.RateUsUseCase
import javax.inject.Provider
import app.invite.InviteViewModel
import app.localization.LanguageViewModel
import app.localdata.CacheRepository
import app.mainscreen.MainViewModel
import app.paywall.sheet.MissionBindViewModel
import ui.presentation.mylist.MyListViewModel
import app.ads.NativeAdLoader
import app.ads.NativeAdViewModel
import newreleases.NewReleasesViewModel
import otp.OtpViewModel
import app.profile2.ProfileViewModel as PaymentActions
import app.paywall.PaywallSheetViewModel as DownloadsEventBase
import app.paywall.SharedPayWallViewModel
import app.player.PlayerViewModel
import app.profile.ProfileViewModel
import app.ui.bridge.TypedWrapper
import app.paywall3.BackendPaywallManager
import app.paywall3.PayWallProductsSource
import app.paywall3.PaywallController
import app.paywall3.PaywallProductStorage
import data.repository.UserRepository
import search.SearchViewModel
import app.history.ui.SeriesViewModel
import app.help.HelpViewModel
import app.main.ShortenViewModel
import app.login.SocialLoginViewModel
import offer.special.SpecialOfferViewModel
import app.slides.SuggestionState
import app.slides.SuggestionViewModel
import app.config.Desk360Helper
import trending.TrendingViewModel
import app.update.AppUpdateViewModel
import app.obtabex.ViewAllViewModel

import com.facebook.appevents.AppEventsLogger
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import dev.shorten.data.source.remote.ShortenService

/**
 * Builds the view model (or other binding) selected by [id] from the singleton [component]
 * and the view model scoped [module].
 */
class SwitchingProvider2(
    val component: ShortenComponent,
    val module: RepositoryFactory,
    val id: Int
) : Provider<Any> {

    /**
     * Returns a new object on every call, because every branch ends in a constructor call and the
     * last expression of a when branch is its value. Nothing is cached in this class, so two calls
     * with the same id give two distinct instances. Inside a branch the locals are evaluated top
     * to bottom before the constructor runs. Arguments are passed by position, and many
     * constructors take several values of one type that differ only by the integer they were built
     * with.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        // The id is a constructor val and cannot change, so one provider instance builds the same
        // type on every call. The handled ids run without gaps from 0 to 38.
        return when (id) {
            // Builds app.profile.ProfileViewModel. Do not confuse it with
            // app.profile2.ProfileViewModel, which is imported under the alias PaymentActions and
            // built for id 30. ProfileUseCase here takes the events localization as its second
            // argument instead of an integer, so it uses a different constructor overload than
            // most branches; id 30 uses the same form.
            0 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val aresXUtils = component.aresXUtils.get()
                val getProfileUseCase = component.createGetProfileUseCase()
                
                // The user repository and events localization are read from module.appComponent,
                // while localization, utils and the profile use case come from component. This
                // code does not show whether the two holders share instances, so moving a value
                // from one source to the other may change which instance the view model receives.
                val userRepository = module.appComponent.createShortenRepository()
                val eventsLocalization = module.appComponent.createEventsLocalization()
                val shortenUseCase1 = ProfileUseCase(userRepository, eventsLocalization)
                
                // The value named authRepository comes from module.createSessionUseCase(). The
                // same factory also feeds LoginEmailViewModel, SocialLoginViewModel, MainViewModel
                // and SharedPayWallViewModel.
                val authRepository = module.createSessionUseCase()
                val shortenUseCase2 = component.createIsPremiumUseCase()
                
                ProfileViewModel(
                    aresXLocalization,
                    aresXUtils,
                    getProfileUseCase,
                    shortenUseCase1,
                    authRepository,
                    shortenUseCase2
                )
            }
            // MissionBindViewModel gets the repository from module.createDataStoreRepository(),
            // which id 21 also passes to ShortenViewModel, plus a ProfileUseCase built with 19.
            1 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val authRepository = module.createDataStoreRepository()
                
                val userRepository = module.appComponent.createShortenRepository()
                val shortenUseCase = ProfileUseCase(userRepository, 19)
                
                MissionBindViewModel(aresXLocalization, authRepository, shortenUseCase)
            }
            // BonusViewModel takes 15 positional arguments. Four of them are ProfileUseCase
            // instances, built with 4, 20, 3 and 7 in argument order. Reordering these still
            // compiles but hands the view model the wrong instance, so keep each one at its exact
            // position.
            2 -> {
                val aresXLocalization = component.aresXLocalization.get()
                // The value named claimableTaskUseCase is the result of
                // module.createEpisodeRepository(). Ids 16, 21 and 22 use the same factory.
                val claimableTaskUseCase = module.createEpisodeRepository()
                
                val userRepository = module.appComponent.createShortenRepository()
                val shortenUseCase1 = ProfileUseCase(userRepository, 4)
                
                // Despite its name, shortenUseCase2 is a shorten repository from the app-level
                // component, and its only role is to be the input of the ProfileUseCase built with
                // 20.
                val shortenUseCase2 = module.appComponent.createShortenRepository()
                val shortenUseCase3 = ProfileUseCase(shortenUseCase2, 20)
                // The URL resolver from module is also passed to PlayerViewModel in id 29.
                val shortenUseCase4 = module.createUrlResolver()
                // This is domain.AuthRepository, a different type from the imported
                // app.auth.AuthRepository used in ids 20, 29 and 36. It wraps the data store and a
                // UserPrefsRepository built with 0, and component.aresXDataStore is read once for
                // each of the two.
                val shortenUseCase5 = domain.AuthRepository(component.aresXDataStore.get(), UserPrefsRepository(component.aresXDataStore.get(), 0))
                
                val userRepository2 = module.appComponent.createShortenRepository()
                val shortenUseCase6 = ProfileUseCase(userRepository2, 3)
                
                val context = module.appComponent.appContextModule.context
                // This is a second, separate domain.AuthRepository with the same construction as
                // the one above. This one goes into RateUsUseCase, while the first is passed
                // straight to BonusViewModel, so the two are never the same object.
                val authRepository = domain.AuthRepository(component.aresXDataStore.get(), UserPrefsRepository(component.aresXDataStore.get(), 0))
                val desk360Helper = module.appComponent.desk360Helper.get()
                // The rate-us task takes a context, the set-claimable use case and the helper.
                val shortenRepository1 = RateUsUseCase(context, authRepository, desk360Helper)
                
                // The seventh BonusViewModel argument is the application context itself, read a
                // second time from module.appComponent.appContextModule. Both contextImg and
                // shortenUseCase7 refer to that context.
                val contextImg = module.appComponent.appContextModule.context
                val shortenUseCase7 = contextImg
                
                // The paywall product storage is read from component, the same accessor ids 28 and
                // 35 use. The settings use case below comes from module instead.
                val shortenRepo2 = component.paywallProductStorage.get()
                val shortenUseCase8 = component.createEventsLocalization()
                val shortenUseCase9 = module.createSettingsUseCase()
                val shortenUseCase10 = component.createIsPremiumUseCase()
                val userRepository4 = module.appComponent.createShortenRepository()
                val shortenUseCase11 = ProfileUseCase(userRepository4, 7)
                // The raw data store is passed last. BonusViewModel therefore receives values read
                // from component.aresXDataStore both directly and inside the two
                // domain.AuthRepository instances built above.
                val shortenUseCase12 = component.aresXDataStore.get()
                
                BonusViewModel(
                    aresXLocalization, claimableTaskUseCase, shortenUseCase1, shortenUseCase3,
                    shortenUseCase4, shortenUseCase5, shortenUseCase6, shortenRepository1,
                    shortenUseCase7, shortenRepo2, shortenUseCase8, shortenUseCase9, shortenUseCase10,
                    shortenUseCase11, shortenUseCase12
                )
            }
            // CategoriesViewModel needs only the data store and one dispatcher. Every
            // RequestDispatcher and SyncRepositoryTask in this provider gets the result of its own
            // module.createNetworkDataSource() call; whether those calls return distinct sources
            // depends on the module.
            3 -> {
                val aresXDataStore = component.aresXDataStore.get()
                // RequestDispatcher pairs a network data source with an integer. Each one
                // built in this file is a separate object, even when the integer repeats, for
                // example 4 twice in id 9.
                val shortenUseCase1 = RequestDispatcher(module.createNetworkDataSource(), 19)
                CategoriesViewModel(aresXDataStore, shortenUseCase1)
            }
            // A RequestDispatcher built with 20 appears only in this branch, so changing that
            // integer here affects ComingSoonViewModel alone within this provider.
            4 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val aresXUtils = component.aresXUtils.get()
                val aresXDataStore = component.aresXDataStore.get()
                val shortenUseCase1 = RequestDispatcher(module.createNetworkDataSource(), 20)
                
                ComingSoonViewModel(aresXLocalization, aresXUtils, aresXDataStore, shortenUseCase1)
            }
            // HomeViewModel in id 16 also builds its own RequestDispatcher with 21.
            // module.createRemoteRepository(), the third argument here, is shared with ids 9, 10,
            // 11, 16, 21, 26, 28, 32, 33, 34 and 37.
            5 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val shortenUseCase1 = RequestDispatcher(module.createNetworkDataSource(), 21)
                val shortenRepo2 = module.createRemoteRepository()
                val aresXUtils = component.aresXUtils.get()
                
                ContinueWatchingViewModel(aresXLocalization, shortenUseCase1, shortenRepo2, aresXUtils)
            }
            // DebugViewModel is the only branch that calls createShortenRepository() on component;
            // every other branch calls it on module.appComponent. The context is read from
            // component.appContextModule.
            6 -> {
                val context = component.appContextModule.context
                val shortenUseCase1 = component.createShortenRepository()
                val aresXLocalization = component.aresXLocalization.get()
                val aresXDataStore = component.aresXDataStore.get()
                val aresXUtils = component.aresXUtils.get()
                
                DebugViewModel(context, shortenUseCase1, aresXLocalization, aresXDataStore, aresXUtils)
            }
            // Despite its name, getProfileUseCase is a ProfileUseCase built with 0 over the
            // app-level shorten repository. It is not the result of
            // component.createGetProfileUseCase() used in other branches. The attribution state
            // from component is passed last, and no other branch reads it.
            7 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val aresXUtils = component.aresXUtils.get()
                
                val userRepositoryAppComp = module.appComponent.createShortenRepository()
                val getProfileUseCase = ProfileUseCase(userRepositoryAppComp, 0)
                val shortenUseCase = component.createIsPremiumUseCase()
                val shortenRepo = component.attributionState.get()
                
                DeleteAccountViewModel(aresXLocalization, aresXUtils, getProfileUseCase, shortenUseCase, shortenRepo)
            }
            // Both DownloadsUseCase instances wrap the app-level download repository, read twice,
            // and differ only by 1 and 0. DownloadsViewModel receives the one built with 1 first.
            // Swapping them still compiles but exchanges their roles.
            8 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val downloadRepository1 = module.appComponent.downloadRepository.get()
                val shortenRepository1 = DownloadsUseCase(downloadRepository1, 1)
                val downloadRepository2 = module.appComponent.downloadRepository.get()
                val shortenRepo2 = DownloadsUseCase(downloadRepository2, 0)
                val shortenUseCase = component.createIsPremiumUseCase()
                
                DownloadsViewModel(aresXLocalization, shortenRepository1, shortenRepo2, shortenUseCase)
            }
            // DubbedViewModel takes eight arguments: RequestDispatcher 4 and 23, a
            // PaywallTimeStore with 2, RequestDispatcher 22, and the DubbingLanguageRepository.
            // The two dispatchers built with 4 end up in different places: shortenUseCase1 goes to
            // the view model directly, and shortenUseCase13 goes into DubbingLanguageRepository.
            9 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val shortenRepo2 = module.createRemoteRepository()
                val appComponent = module.appComponent
                val shortenUseCase1 = RequestDispatcher(module.createNetworkDataSource(), 4)
                val shortenUseCase2 = RequestDispatcher(module.createNetworkDataSource(), 23)
                // The app-level cache repository is read twice, once for PaywallTimeStore 2 and
                // once more below for DubbingLanguageRepository.
                val cacheRepository = appComponent.cacheRepository.get()
                val shortenUseCase3 = PaywallTimeStore(cacheRepository, 2)
                val shortenUseCase4 = RequestDispatcher(module.createNetworkDataSource(), 22)
                
                val shortenRepository4 = appComponent.cacheRepository.get()
                val shortenRepository5 = appComponent.createShortenRepository()
                val shortenUseCase13 = RequestDispatcher(module.createNetworkDataSource(), 4)
                val shortenUseCase14 = RequestDispatcher(module.createNetworkDataSource(), 15)
                // This is built exactly as in id 29: cache repository, shorten repository, then
                // RequestDispatcher with 4 and then 15.
                val shortenUseCase15 = DubbingLanguageRepository(shortenRepository4, shortenRepository5, shortenUseCase13, shortenUseCase14)
                val aresXUtils = component.aresXUtils.get()
                
                DubbedViewModel(
                    aresXLocalization, shortenRepo2, shortenUseCase1, shortenUseCase2,
                    shortenUseCase3, shortenUseCase4, shortenUseCase15, aresXUtils
                )
            }
            // The saved-state value comes from the module rather than the component, and it is the
            // first argument. Ids 24, 29 and 31 read module.savedState the same way.
            // SyncRepositoryTask 5 is also built for ForYouViewModel and PlayerViewModel.
            10 -> {
                val savedStateHandle = module.savedState
                val aresXLocalization = component.aresXLocalization.get()
                val shortenUseCase1 = SyncRepositoryTask(module.createNetworkDataSource(), 5)
                val shortenUseCase2 = RequestDispatcher(module.createNetworkDataSource(), 25)
                val shortenRepo4 = module.createRemoteRepository()
                val cacheRepository = module.appComponent.cacheRepository.get()
                val shortenUseCase4 = PaywallTimeStore(cacheRepository, 1)
                // The cache repository behind PaywallTimeStore 1 comes from module.appComponent,
                // but this download repository comes from component. Id 8 reads its download
                // repository from module.appComponent instead.
                val shortenRepo6 = component.downloadRepository.get()
                val shortenUseCase6 = component.aresXDataStore.get()
                val shortenUseCase7 = component.aresXUtils.get()
                val context = component.appContextModule.context
                
                EpisodeDownloadViewModel(
                    savedStateHandle, aresXLocalization, shortenUseCase1, shortenUseCase2,
                    shortenRepo4, shortenUseCase4, shortenRepo6, shortenUseCase6, shortenUseCase7,
                    context
                )
            }
            // ExclusiveViewModel takes aresXUtils before aresXLocalization, the reverse of most
            // branches. Ids 26, 32 and 34 use the same leading order, so check the parameter order
            // before copying a call from another branch.
            11 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val shortenRepo2 = module.createRemoteRepository()
                val shortenUseCase1 = RequestDispatcher(module.createNetworkDataSource(), 6)
                val shortenUseCase2 = module.createNetworkDataSource()
                val shortenUseCase3 = RequestDispatcher(shortenUseCase2, 27)
                val aresXUtils = component.aresXUtils.get()
                
                ExclusiveViewModel(aresXUtils, aresXLocalization, shortenUseCase1, shortenUseCase3, shortenRepo2)
            }
            // FavoritesViewModel receives RequestDispatcher 28, module.createPlaybackUseCase() and
            // module.createSearchUseCase() in a row. Ids 13 and 15 pass the same three in the same
            // order, each branch building its own dispatcher.
            12 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val shortenRepo2 = RequestDispatcher(module.createNetworkDataSource(), 28)
                val shortenRepo3 = module.createPlaybackUseCase()
                val shortenRepo4 = module.createSearchUseCase()
                val aresXDataStore = component.aresXDataStore.get()
                val shortenUseCase1 = component.createIsPremiumUseCase()
                
                FavoritesViewModel(aresXLocalization, shortenRepo2, shortenRepo3, shortenRepo4, aresXDataStore, shortenUseCase1)
            }
            // ForYouViewModel takes ten arguments. It gets two dispatchers, built with 7 and 28,
            // separated by the download-episode use case from component, which id 29 also reads.
            // The profile and premium use cases from component close the list.
            13 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val aresXUtils = component.aresXUtils.get()
                val mainRepository1 = module.createNetworkDataSource()
                val mainUseCase1 = RequestDispatcher(mainRepository1, 7)
                val mainUseCase2 = component.createDownloadEpisodeUseCase()
                val mainRepository2 = module.createNetworkDataSource()
                val mainUseCase3 = RequestDispatcher(mainRepository2, 28)
                val mainRepository3 = module.createPlaybackUseCase()
                val mainUseCase4 = module.createSearchUseCase()
                val mainRepository4 = module.createNetworkDataSource()
                val mainUseCase6 = SyncRepositoryTask(mainRepository4, 5)
                val mainUseCase7 = component.createGetProfileUseCase()
                val mainUseCase8 = component.createIsPremiumUseCase()
                
                ForYouViewModel(
                    aresXLocalization, aresXUtils, mainUseCase1, mainUseCase2, mainUseCase3,
                    mainRepository3, mainUseCase4, mainUseCase6, mainUseCase7, mainUseCase8
                )
            }
            // HelpViewModel needs only localization and the shorten service. The service is read
            // from module.appComponent, as it is in ids 20, 29 and 36.
            14 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val shortenService = module.appComponent.shortenService.get()
                HelpViewModel(aresXLocalization, shortenService)
            }
            // SeriesViewModel gets two SyncRepositoryTask instances, 6 at argument position two
            // and 11 at position six. Because they share one type, swapping them would compile
            // silently.
            15 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val shortenRepo2 = module.createNetworkDataSource()
                val shortenUseCase1 = SyncRepositoryTask(shortenRepo2, 6)
                val shortenRepo3 = module.createNetworkDataSource()
                val shortenUseCase2 = RequestDispatcher(shortenRepo3, 28)
                val shortenRepo4 = module.createPlaybackUseCase()
                val shortenRepo5 = module.createSearchUseCase()
                val shortenUseCase3 = module.createNetworkDataSource()
                val shortenUseCase4 = SyncRepositoryTask(shortenUseCase3, 11)
                val aresXDataStore = component.aresXDataStore.get()
                val shortenUseCase5 = component.createIsPremiumUseCase()
                
                SeriesViewModel(
                    aresXLocalization, shortenUseCase1, shortenUseCase2, shortenRepo4,
                    shortenRepo5, shortenUseCase4, aresXDataStore, shortenUseCase5
                )
            }
            // HomeViewModel mixes values from component and module.appComponent. The first data
            // store and cache repository come from component, while the UserPrefsRepository and
            // PaywallTimeStore instances read theirs from the app-level component.
            16 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val aresXUtils = component.aresXUtils.get()
                val aresXDataStore = component.aresXDataStore.get()
                val shortenRepo2 = component.cacheRepository.get()
                
                val shortenRepAppComp1 = module.appComponent
                val shortenRepAppComp2 = module.appComponent
                
                val dataStore1 = shortenRepAppComp1.aresXDataStore.get()
                // UserPrefsRepository with 1 and then 4 fill argument positions five and six. Id
                // 22 builds the same pair in the same order for MainViewModel.
                val shortenRep3 = UserPrefsRepository(dataStore1, 1)
                val dataStore2 = shortenRepAppComp2.aresXDataStore.get()
                val shortenRep4 = UserPrefsRepository(dataStore2, 4)
                
                val shortenUseCase1 = RequestDispatcher(module.createNetworkDataSource(), 1)
                // With 10 and 3 further down, this SyncRepositoryTask with 14 is one of the three
                // sync tasks HomeViewModel receives, at argument positions 8, 12 and 16.
                val shortenUseCase2 = SyncRepositoryTask(module.createNetworkDataSource(), 14)
                val shortenUseCase3 = RequestDispatcher(module.createNetworkDataSource(), 21)
                val shortenRepo4 = module.createRemoteRepository()
                
                val shortenUseCase4 = RequestDispatcher(module.createNetworkDataSource(), 17)
                val shortenUseCase5 = SyncRepositoryTask(module.createNetworkDataSource(), 10)
                val shortenUseCase6 = RequestDispatcher(module.createNetworkDataSource(), 5)
                val shortenUseCase6_2 = RequestDispatcher(module.createNetworkDataSource(), 24)
                
                val shortenUseCase7 = component.createIsPremiumUseCase()
                val shortenUseCase8 = SyncRepositoryTask(module.createNetworkDataSource(), 3)
                val shortenUseCase9 = component.createGetProfileUseCase()
                
                val cacheRepoAppComp = shortenRepAppComp2.cacheRepository.get()
                // PaywallTimeStore 3 and 11 sit next to each other at positions 18 and 19. Id 21
                // passes the same pair, 3 then 11, to ShortenViewModel.
                val shortenRepo5 = PaywallTimeStore(cacheRepoAppComp, 3)
                val shortenCacheRepoAppComp2 = shortenRepAppComp2.cacheRepository.get()
                val shortenRepo6 = PaywallTimeStore(shortenCacheRepoAppComp2, 11)
                
                val profAppComp2 = shortenRepAppComp2.createShortenRepository()
                val shortenUseCase10 = ProfileUseCase(profAppComp2, 11)
                val shortenRepo8 = component.aresXDataStore.get()
                val shortenUseCase11 = RequestDispatcher(module.createNetworkDataSource(), 12)
                
                // AppUpdateChecker combines the app-level SDK instance with the app-level context.
                // Id 38 passes component.createSdkInstance() straight to AppUpdateViewModel
                // instead.
                val updateState = shortenRepAppComp2.createSdkInstance()
                val context = shortenRepAppComp2.appContextModule.context
                val shortenRepo9 = AppUpdateChecker(updateState, context)
                
                val shortenRepo10 = module.createEpisodeRepository()
                val shortenRepo11 = component.backendPaywallManager.get()
                // RequestDispatcher 8, 9 and 10 end the argument list in ascending order. Id 23
                // builds the same three, in the same order, for ViewAllViewModel.
                val shortenUseCase12 = RequestDispatcher(module.createNetworkDataSource(), 8)
                val shortenUseCase13 = RequestDispatcher(module.createNetworkDataSource(), 9)
                val shortenUseCase14 = RequestDispatcher(module.createNetworkDataSource(), 10)
                
                // This constructor takes 28 positional arguments, among them nine
                // RequestDispatcher and four SyncRepositoryTask of the same types. Insert any
                // new dependency at its exact parameter position, or a same-typed neighbour gets
                // shifted without any compile error.
                HomeViewModel(
                    aresXLocalization, aresXUtils, aresXDataStore, shortenRepo2,
                    shortenRep3, shortenRep4, shortenUseCase1, shortenUseCase2,
                    shortenUseCase3, shortenRepo4, shortenUseCase4, shortenUseCase5,
                    shortenUseCase6, shortenUseCase6_2, shortenUseCase7, shortenUseCase8,
                    shortenUseCase9, shortenRepo5, shortenRepo6, shortenUseCase10,
                    shortenRepo8, shortenUseCase11, shortenRepo9, shortenRepo10,
                    shortenRepo11, shortenUseCase12, shortenUseCase13, shortenUseCase14
                )
            }
            // InviteViewModel receives three ProfileUseCase instances: one with 6, one with the
            // app-level data store as its second argument, and one with 7. The middle one uses a
            // different constructor overload. Each wraps its own createShortenRepository() result,
            // and PaywallTimeStore 4 is built only here.
            17 -> {
                val aresXDataStore = component.aresXDataStore.get()
                val aresXLocalization = component.aresXLocalization.get()
                val shortenRep2 = module.appComponent
                val shortenRep3 = module.appComponent
                val cacheRepo1 = shortenRep2.cacheRepository.get()
                val shortenRepo4 = PaywallTimeStore(cacheRepo1, 4)
                
                val shortenRepo5 = shortenRep3.createShortenRepository()
                val shortenUseCase6 = ProfileUseCase(shortenRepo5, 6)
                val shortenRepo7 = shortenRep3.createShortenRepository()
                val dataStoreB = shortenRep3.aresXDataStore.get()
                val shortenUseCase8 = ProfileUseCase(shortenRepo7, dataStoreB)
                val shortenRepo9 = shortenRep3.createShortenRepository()
                val shortenUseCase10 = ProfileUseCase(shortenRepo9, 7)
                val shortenUseCase11 = component.createIsPremiumUseCase()
                
                InviteViewModel(
                    aresXDataStore, aresXLocalization, shortenRepo4, shortenUseCase6,
                    shortenUseCase8, shortenUseCase10, shortenUseCase11
                )
            }
            // LanguageViewModel takes a PaywallTimeStore with 7, the static-keys use case that ids
            // 19 and 27 also read, and a ProfileUseCase with 22.
            18 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val aresXUtils = component.aresXUtils.get()
                val shortenRepoAppC = module.appComponent.cacheRepository.get()
                val shortenRepo2 = PaywallTimeStore(shortenRepoAppC, 7)
                
                val shortenUseCase1 = component.createStaticKeysUseCase()
                val shortenUseCase2 = component.createIsPremiumUseCase()
                val profAppComp = module.appComponent.createShortenRepository()
                val shortenUseCase3 = ProfileUseCase(profAppComp, 22)
                
                LanguageViewModel(aresXLocalization, aresXUtils, shortenRepo2, shortenUseCase1, shortenUseCase2, shortenUseCase3)
            }
            // LoginEmailViewModel receives the data store second, ahead of utils. Its
            // ProfileUseCase with 1 is built the same way for OtpViewModel in id 27. The event
            // logger from component is the fifth argument.
            19 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val shortenRepo2 = component.aresXDataStore.get()
                val aresXUtils = component.aresXUtils.get()
                val profAppComp = module.appComponent.createShortenRepository()
                val shortenRep1 = ProfileUseCase(profAppComp, 1)
                val shortenRep2 = component.facebookEventLogger.get()
                val shortenRep3 = component.createStaticKeysUseCase()
                val shortenRep4 = component.createIsPremiumUseCase()
                val shortenRep5 = module.createSessionUseCase()
                
                LoginEmailViewModel(
                    aresXLocalization, shortenRepo2, aresXUtils, shortenRep1,
                    shortenRep2, shortenRep3, shortenRep4, shortenRep5
                )
            }
            // The view model's own data store argument comes from component, while the data store
            // inside the AuthRepository below is read from module.appComponent. PaywallTimeStore 6
            // is used only in this branch.
            20 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val aresXDataStore = component.aresXDataStore.get()
                val aresXUtils = component.aresXUtils.get()
                val shortenService = module.appComponent.shortenService.get()
                val dataStoreRepo = module.appComponent.aresXDataStore.get()
                // The social login runs on an AuthRepository over the service and the data store,
                // as in ids 29 and 36.
                val shortenUseCase11 = AuthRepository(shortenService, dataStoreRepo)
                val appEventsLogger = component.facebookEventLogger.get()
                val cacheRepo = module.appComponent.cacheRepository.get()
                val shortenRepo6 = PaywallTimeStore(cacheRepo, 6)
                val shortenUseCase13 = module.createSessionUseCase()
                
                SocialLoginViewModel(aresXLocalization, aresXDataStore, aresXUtils, shortenUseCase11, appEventsLogger, shortenRepo6, shortenUseCase13)
            }
            // ShortenViewModel takes 17 positional arguments, including three ProfileUseCase (10,
            // 11, 16) and four PaywallTimeStore (3, 11, 5, 9). They are passed in the order built,
            // and each wraps its own read of the app-level source. The first cache repository
            // comes from component.
            21 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val shortenRepository1 = component.cacheRepository.get()
                val shortenUseCase1 = module.createDataStoreRepository()
                val shortenRepo2 = module.createEpisodeRepository()
                val shortenUseCase2 = component.createIsPremiumUseCase()
                val shortenUseCase3 = module.createSettingsUseCase()
                
                val shortenUseCase4 = module.appComponent.createShortenRepository()
                val shortenUseCase5 = ProfileUseCase(shortenUseCase4, 10)
                val shortenUseCase6 = module.appComponent.createShortenRepository()
                val shortenUseCase7 = ProfileUseCase(shortenUseCase6, 11)
                val shortenUseCase8 = module.appComponent.createShortenRepository()
                val shortenUseCase9 = ProfileUseCase(shortenUseCase8, 16)
                
                // This branch's only SyncRepositoryTask, built with 7, sits between the
                // ProfileUseCase group and the PaywallTimeStore group in the argument list.
                val shortenUseCase10 = module.createNetworkDataSource()
                val shortenUseCase11 = SyncRepositoryTask(shortenUseCase10, 7)
                val shortenRepo3 = module.appComponent.cacheRepository.get()
                val shortenRepo4 = PaywallTimeStore(shortenRepo3, 3)
                val shortenRepo5 = module.appComponent.cacheRepository.get()
                val shortenRepo6 = PaywallTimeStore(shortenRepo5, 11)
                val shortenRepo7 = module.appComponent.cacheRepository.get()
                val shortenRepo8 = PaywallTimeStore(shortenRepo7, 5)
                val shortenRepo9 = module.appComponent.cacheRepository.get()
                val shortenRepo10 = PaywallTimeStore(shortenRepo9, 9)
                val shortenRepo11 = module.createRemoteRepository()
                val shortenUseCase14 = component.aresXDataStore.get()
                val shortenUseCase15 = component.aresXUtils.get()
                
                ShortenViewModel(
                    aresXLocalization, shortenRepository1, shortenUseCase1, shortenRepo2,
                    shortenUseCase2, shortenUseCase3, shortenUseCase5, shortenUseCase7,
                    shortenUseCase9, shortenUseCase11, shortenRepo4, shortenRepo6,
                    shortenRepo8, shortenRepo10, shortenRepo11, shortenUseCase14,
                    shortenUseCase15
                )
            }
            // MainViewModel takes 14 arguments. shortenUseCase9 and shortenUseCase11 are raw
            // network data sources that only feed the dispatcher and the sync task, so they are
            // not passed themselves. The integer 3 is used for both a SyncRepositoryTask and a
            // RequestDispatcher here, which are different types.
            22 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val shortenUseCase1 = module.createSessionUseCase()
                val appComponent = module.appComponent
                val shortenUseCase2 = component.createGetProfileUseCase()
                val dataStore1 = appComponent.aresXDataStore.get()
                val shortenUseCase3 = UserPrefsRepository(dataStore1, 1)
                val dataStore2 = appComponent.aresXDataStore.get()
                val shortenUseCase4 = UserPrefsRepository(dataStore2, 4)
                val shortenUseCase5 = module.createEpisodeRepository()
                
                val profAppComp1 = appComponent.createShortenRepository()
                val shortenUseCase6 = ProfileUseCase(profAppComp1, 3)
                // The daily check-in is claimed on the repository over the service and the cache.
                val shortenUseCase7 = appComponent.createShortenRepository()
                
                // The cache repository passed ninth is read from component, not from the app-level
                // component used for the repositories above.
                val shortenUseCase8 = component.cacheRepository.get()
                val shortenUseCase9 = module.createNetworkDataSource()
                val shortenUseCase10 = RequestDispatcher(shortenUseCase9, 13)
                val shortenUseCase11 = module.createNetworkDataSource()
                val shortenUseCase12 = SyncRepositoryTask(shortenUseCase11, 3)
                val shortenUseCase13 = RequestDispatcher(module.createNetworkDataSource(), 3)
                // RequestDispatcher 19 fetches the categories, as in id 3.
                val userUseCase = RequestDispatcher(module.createNetworkDataSource(), 19)
                val shortenUseCase14 = component.aresXDataStore.get()
                
                MainViewModel(
                    aresXLocalization, shortenUseCase1, shortenUseCase2, shortenUseCase3,
                    shortenUseCase4, shortenUseCase5, shortenUseCase6, shortenUseCase7,
                    shortenUseCase8, shortenUseCase10, shortenUseCase12, shortenUseCase13,
                    userUseCase, shortenUseCase14
                )
            }
            // ViewAllViewModel receives RequestDispatcher 29, then SyncRepositoryTask 0 and 1,
            // then RequestDispatcher 8, 9 and 10. The integer is the only thing telling same-typed
            // arguments apart, so their order in the call must match the constructor.
            23 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val aresXDataStore = component.aresXDataStore.get()
                val shortenRepository1 = module.createNetworkDataSource()
                val shortenUseCase1 = RequestDispatcher(shortenRepository1, 29)
                val shortenUseCase2 = module.createNetworkDataSource()
                val shortenUseCase3 = SyncRepositoryTask(shortenUseCase2, 0)
                val shortenUseCase4 = module.createNetworkDataSource()
                val shortenUseCase5 = SyncRepositoryTask(shortenUseCase4, 1)
                val shortenRepository2 = module.createNetworkDataSource()
                val shortenUseCase6 = RequestDispatcher(shortenRepository2, 8)
                val shortenRepository3 = module.createNetworkDataSource()
                val shortenUseCase7 = RequestDispatcher(shortenRepository3, 9)
                val shortenRepository4 = module.createNetworkDataSource()
                val shortenUseCase8 = RequestDispatcher(shortenRepository4, 10)
                val aresXUtils = component.aresXUtils.get()
                
                ViewAllViewModel(
                    aresXLocalization, aresXDataStore, shortenUseCase1,
                    shortenUseCase3, shortenUseCase5, shortenUseCase6, shortenUseCase7,
                    shortenUseCase8, aresXUtils
                )
            }
            24 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val savedStateHandle = module.savedState
                MyListViewModel(aresXLocalization, savedStateHandle)
            }
            // NativeAdViewModel is built around a new NativeAdLoader created from the context of
            // component.appContextModule. No localization or data store is involved.
            25 -> {
                val sharedModule = component.appContextModule
                val shortenUseCase1 = component.appContextModule.context
                val shortenUseCase2 = NativeAdLoader(shortenUseCase1)
                NativeAdViewModel(shortenUseCase2)
            }
            // NewReleasesViewModel takes the SyncRepositoryTask with 2 last, although it is built
            // first. RequestDispatcher 11 comes third, with the remote repository between them.
            26 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val shortenRepository1 = module.createNetworkDataSource()
                val shortenUseCase1 = SyncRepositoryTask(shortenRepository1, 2)
                val shortenRepository2 = module.createNetworkDataSource()
                val shortenUseCase2 = RequestDispatcher(shortenRepository2, 11)
                val shortenUseCase3 = module.createRemoteRepository()
                val aresXUtils = component.aresXUtils.get()
                
                NewReleasesViewModel(aresXUtils, aresXLocalization, shortenUseCase2, shortenUseCase3, shortenUseCase1)
            }
            // OtpViewModel gets ProfileUseCase 14 before ProfileUseCase 1. Both wrap separate
            // createShortenRepository() results from the app-level component, and the static-keys
            // use case from component comes last.
            27 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val aresXDataStore = component.aresXDataStore.get()
                val aresXUtils = component.aresXUtils.get()
                
                val shortenUseCase1 = module.appComponent.createShortenRepository()
                val shortenUseCase2 = ProfileUseCase(shortenUseCase1, 14)
                val shortenRepository2 = module.appComponent.createShortenRepository()
                val shortenUseCase3 = ProfileUseCase(shortenRepository2, 1)
                val shortenUseCase4 = component.createStaticKeysUseCase()
                
                OtpViewModel(aresXLocalization, aresXDataStore, aresXUtils, shortenUseCase2, shortenUseCase3, shortenUseCase4)
            }
            // DownloadsEventBase is an import alias for app.paywall.PaywallSheetViewModel, so this
            // branch builds that paywall sheet view model. It gets a new RestoreUseCase and a
            // ButtonListener assembled from the app-level shorten repository, utils and events
            // localization, as id 33 does. A second events localization, from component, is passed
            // separately.
            28 -> {
                val shortenUseCase1 = component.createGetProfileUseCase()
                val aresXLocalization = component.aresXLocalization.get()
                val shortenUseCase2 = component.paywallProductStorage.get()
                val shortenUseCase3 = module.createSettingsUseCase()
                val buttonListenerAppComp = module.appComponent
                val shortenUseCase4 = RestoreUseCase()
                val shortenUseCase5 = buttonListenerAppComp.createShortenRepository()
                val aresXUtilsAppComp = buttonListenerAppComp.aresXUtils.get()
                val eventsLocAppComp = buttonListenerAppComp.createEventsLocalization()
                val shortenUseCase6 = ButtonListener(shortenUseCase5, aresXUtilsAppComp, eventsLocAppComp)
                
                val shortenUseCase7 = component.createEventsLocalization()
                val shortenUseCase8 = component.paywallController.get()
                val shortenUseCase9 = component.createIsPremiumUseCase()
                val shortenUseCase10 = component.facebookEventLogger.get()
                val shortenUseCase11 = module.createRemoteRepository()
                // ProfileUseCase 15 over a fresh app-level shorten repository is also built in id
                // 33 for SharedPayWallViewModel.
                val shortenUseCase12 = buttonListenerAppComp.createShortenRepository()
                val shortenUseCase13 = ProfileUseCase(shortenUseCase12, 15)
                val shortenUseCase14 = component.aresXDataStore.get()
                
                DownloadsEventBase(
                    shortenUseCase1, aresXLocalization, shortenUseCase2, shortenUseCase3, shortenUseCase4, shortenUseCase6,
                    shortenUseCase7, shortenUseCase8, shortenUseCase9, shortenUseCase10, shortenUseCase11, shortenUseCase13,
                    shortenUseCase14
                )
            }
            // PlayerViewModel takes 27 positional arguments, and several types occur twice. There
            // are two AuthRepository built the same way over the app-level service and data store,
            // at positions 9 and 19. There are two PaywallTimeStore, 8 and 1, at 16 and 17. There
            // are two cache repositories, the app-level one at 15 and the one from component at
            // 23.
            29 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val savedStateHandle = module.savedState
                val vellaRexComp = module.appComponent
                val aresXUtils = component.aresXUtils.get()
                
                val shortenRepo3 = module.createNetworkDataSource()
                val shortenUseCase3 = SyncRepositoryTask(shortenRepo3, 5)
                val shortenRepo4 = component.aresXDataStore.get()
                val shortenRepo5 = module.createPlaybackUseCase()
                val shortenRepo6 = module.createSearchUseCase()
                val shortenUseCase7 = component.createEventsLocalization()
                
                val shortenRepo8 = vellaRexComp.shortenService.get()
                // This AuthRepository (history) and the one built further down are both
                // AuthRepository, so keep their positions in the argument list apart.
                val shortenUseCase8 = AuthRepository(shortenRepo8, vellaRexComp.aresXDataStore.get())
                
                // createAuthRepository is called on the app-level component, and no other branch
                // uses this factory.
                val authRepository = vellaRexComp.createAuthRepository()
                // AdSettingStore (gain coin) gets an auth repository from the app-level component
                // together with the integer 0.
                val authUseCase = AdSettingStore(authRepository, 0)
                val getProfileUseCase = component.createGetProfileUseCase()
                val urlResolver = module.createUrlResolver()
                
                // The episode payment runs on the repository over the service and the cache.
                val userRepository = module.createNetworkDataSource()
                
                // The can-buy-episode wrapper gets its own profile use case from the app-level
                // component. The getProfileUseCase argument comes from component.
                val profileStateHolder = TypedWrapper(vellaRexComp.createGetProfileUseCase())
                
                val shortenRepo11 = vellaRexComp.cacheRepository.get()
                val shortenRepo9 = vellaRexComp.createShortenRepository()
                val shortenRepo12 = module.createNetworkDataSource()
                val shortenUseCase10 = RequestDispatcher(shortenRepo12, 4)
                val shortenRepo13 = module.createNetworkDataSource()
                val shortenUseCase11 = RequestDispatcher(shortenRepo13, 15)
                // This is the same construction as in id 9, with RequestDispatcher 4 and 15.
                val shortenUseCase12 = DubbingLanguageRepository(shortenRepo11, shortenRepo9, shortenUseCase10, shortenUseCase11)
                
                val shortenRepo14 = vellaRexComp.cacheRepository.get()
                val shortenUseCase13 = PaywallTimeStore(shortenRepo14, 8)
                val shortenRepo15 = vellaRexComp.cacheRepository.get()
                val shortenUseCase14 = PaywallTimeStore(shortenRepo15, 1)
                
                val appEventsLogger = component.facebookEventLogger.get()
                val shortenRepo16 = vellaRexComp.shortenService.get()
                val dataStoreAppComp = vellaRexComp.aresXDataStore.get()
                val dataStoreAuthRepository = AuthRepository(shortenRepo16, dataStoreAppComp)
                val isPremiumUseCase = component.createIsPremiumUseCase()
                // RequestDispatcher 0 and SyncRepositoryTask 13 appear only in this branch. They
                // are passed at positions 21 and 22, right after the premium use case.
                val shortenUseCase15 = RequestDispatcher(module.createNetworkDataSource(), 0)
                val syncRepositoryTask = SyncRepositoryTask(module.createNetworkDataSource(), 13)
                val cacheRepository = component.cacheRepository.get()
                // The backend paywall manager, also read for HomeViewModel in id 16, opens the
                // last four arguments. The product source, settings use case and download-episode
                // use case follow it.
                val shortenUseCase16 = component.backendPaywallManager.get()
                val shortenUseCase17 = component.payWallProductsSource.get()
                val shortenUseCase18 = module.createSettingsUseCase()
                val shortenUseCase19 = component.createDownloadEpisodeUseCase()
                
                PlayerViewModel(
                    aresXLocalization, savedStateHandle, aresXUtils, shortenUseCase3, shortenRepo4,
                    shortenRepo5, shortenRepo6, shortenUseCase7, shortenUseCase8, authUseCase,
                    getProfileUseCase, urlResolver, userRepository, profileStateHolder, shortenRepo11,
                    shortenUseCase13, shortenUseCase14, appEventsLogger, dataStoreAuthRepository,
                    isPremiumUseCase, shortenUseCase15, syncRepositoryTask, cacheRepository,
                    shortenUseCase16, shortenUseCase17, shortenUseCase18, shortenUseCase19
                )
            }
            // PaymentActions is an import alias for app.profile2.ProfileViewModel, distinct from
            // the app.profile.ProfileViewModel built for id 0. Its ProfileUseCase with the events
            // localization uses the same overload as in id 0.
            30 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val aresXDataStore = component.aresXDataStore.get()
                val shortenUseCase1 = component.createGetProfileUseCase()
                
                val shortenRATAppComp = module.appComponent
                val shortenRepository1 = shortenRATAppComp.createShortenRepository()
                val shortenRepository2 = module.appComponent.createEventsLocalization()
                val shortenUseCase2 = ProfileUseCase(shortenRepository1, shortenRepository2)
                
                val aresXUtils = component.aresXUtils.get()
                val shortenRepository3 = component.cacheRepository.get()
                val shortenRepository4 = component.desk360Helper.get()
                
                val shortenUseCase3 = module.appComponent.createShortenRepository()
                val shortenUseCase4 = ProfileUseCase(shortenUseCase3, 10)
                val shortenRepository5 = module.appComponent.createShortenRepository()
                val shortenRepository6 = module.appComponent.createShortenRepository()
                val shortenUseCase5 = ProfileUseCase(shortenRepository6, 16)
                val shortenRepository7 = module.appComponent.cacheRepository.get()
                val shortenUseCase6 = PaywallTimeStore(shortenRepository7, 10)
                
                // The ninth argument is a data.repository.UserRepository. It combines its own
                // shorten repository with ProfileUseCase 16 and PaywallTimeStore 10, neither of
                // which is passed to the view model directly.
                val shortenUseCase7 = UserRepository(shortenRepository5, shortenUseCase5, shortenUseCase6)
                val shortenRepository8 = module.appComponent.createShortenRepository()
                val shortenUseCase8 = ProfileUseCase(shortenRepository8, 2)
                
                PaymentActions(aresXLocalization, aresXDataStore, shortenUseCase1, shortenUseCase2, aresXUtils, shortenRepository3, shortenRepository4, shortenUseCase4, shortenUseCase7, shortenUseCase8)
            }
            // SearchViewModel takes two SyncRepositoryTask instances, 3 at position four and 9 at
            // position eight. The event logger and the module's saved state sit between them.
            31 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val aresXUtils = component.aresXUtils.get()
                val aresXDataStore = component.aresXDataStore.get()
                val shortenRepo2 = module.createNetworkDataSource()
                val shortenUseCase1 = SyncRepositoryTask(shortenRepo2, 3)
                val shortenUseCase2 = component.createIsPremiumUseCase()
                val shortenRepo3 = component.facebookEventLogger.get()
                val shortenRepo4 = module.savedState
                val shortenRepo5 = module.createNetworkDataSource()
                val shortenUseCase3 = SyncRepositoryTask(shortenRepo5, 9)
                
                SearchViewModel(aresXLocalization, aresXUtils, aresXDataStore, shortenUseCase1, shortenUseCase2, shortenRepo3, shortenRepo4, shortenUseCase3)
            }
            // The object built here is an AppSettingsUseCase, so a caller casting by id must
            // expect that type. RequestDispatcher 14 and SyncRepositoryTask 4 are used only in
            // this branch.
            32 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val shortenRepo2 = module.createRemoteRepository()
                val shortenUseCase1 = RequestDispatcher(module.createNetworkDataSource(), 14)
                
                val shortenRepo3 = module.createNetworkDataSource()
                val shortenUseCase2 = SyncRepositoryTask(shortenRepo3, 4)
                val aresXUtils = component.aresXUtils.get()
                
                AppSettingsUseCase(aresXUtils, aresXLocalization, shortenUseCase1, shortenRepo2, shortenUseCase2)
            }
            // SharedPayWallViewModel takes 15 arguments and follows id 28: the same
            // RestoreUseCase, ButtonListener and ProfileUseCase 15 construction. It reads the
            // product source instead of the product storage, and it adds PaywallTimeStore 11 and
            // the session use case.
            33 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val shortenUseCase1 = component.createGetProfileUseCase()
                val shortenUseCase2 = component.aresXDataStore.get()
                val shortenUseCase3 = component.payWallProductsSource.get()
                val shortenUseCase4 = component.paywallController.get()
                val shortenUseCase5 = module.createSettingsUseCase()
                val buttonListenerAppComp2 = module.appComponent
                val shortenUseCase6 = RestoreUseCase()
                val shortenUseCase7 = ButtonListener(buttonListenerAppComp2.createShortenRepository(), buttonListenerAppComp2.aresXUtils.get(), buttonListenerAppComp2.createEventsLocalization())
                
                val shortenUseCase8 = component.createEventsLocalization()
                val shortenUseCase9 = buttonListenerAppComp2.cacheRepository.get()
                val shortenUseCase10 = PaywallTimeStore(shortenUseCase9, 11)
                val shortenUseCase11 = component.facebookEventLogger.get()
                val shortenUseCase12 = module.createRemoteRepository()
                val shortenUseCase13 = buttonListenerAppComp2.createShortenRepository()
                val shortenRepository14 = ProfileUseCase(shortenUseCase13, 15)
                val shortenUseCase14 = module.createSessionUseCase()
                val shortenUseCase15 = component.createIsPremiumUseCase()
                
                SharedPayWallViewModel(
                    aresXLocalization, shortenUseCase1, shortenUseCase2, shortenUseCase3,
                    shortenUseCase4, shortenUseCase5, shortenUseCase6, shortenUseCase7,
                    shortenUseCase8, shortenUseCase10, shortenUseCase11, shortenUseCase12,
                    shortenRepository14, shortenUseCase14, shortenUseCase15
                )
            }
            // SlideViewModel gets RequestDispatcher 18 and 15 in that order, then the remote
            // repository. The integer 15 also marks the second dispatcher inside
            // DubbingLanguageRepository in ids 9 and 29.
            34 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val shortenUseCase1 = RequestDispatcher(module.createNetworkDataSource(), 18)
                val shortenRepository2 = RequestDispatcher(module.createNetworkDataSource(), 15)
                val shortenRepository1 = module.createRemoteRepository()
                val aresXUtils = component.aresXUtils.get()
                
                SlideViewModel(aresXUtils, aresXLocalization, shortenUseCase1, shortenRepository2, shortenRepository1)
            }
            // SpecialOfferViewModel reads the paywall product storage and events localization from
            // component and the settings use case from module. It builds no helper objects itself.
            35 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val shortenRepository1 = component.paywallProductStorage.get()
                val shortenUseCase1 = module.createSettingsUseCase()
                val shortenUseCase2 = component.createEventsLocalization()
                
                SpecialOfferViewModel(aresXLocalization, shortenRepository1, shortenUseCase1, shortenUseCase2)
            }
            // SuggestionViewModel is constructed without arguments, and this when branch's value
            // is its last expression, suggestionViewModel.
            36 -> {
                val shortenRepository1 = module.appComponent.shortenService.get()
                val shortenRepository2 = module.appComponent.aresXDataStore.get()
                AuthRepository(shortenRepository1, shortenRepository2)
                val suggestionViewModel = SuggestionViewModel()
                // Creates the suggestion state flow and the shared event flow
                FlowFactory.createStateFlow(SuggestionState())
                FlowFactory.createSharedFlow<Any>(0, 0, null, 7)
                suggestionViewModel
            }
            // TrendingViewModel gets RequestDispatcher 16 and SyncRepositoryTask 8. Neither
            // integer is used with those types in any other branch.
            37 -> {
                val aresXLocalization = component.aresXLocalization.get()
                val shortenRepository2 = module.createRemoteRepository()
                val shortenUseCase1 = RequestDispatcher(module.createNetworkDataSource(), 16)
                val shortenUseCase2 = SyncRepositoryTask(module.createNetworkDataSource(), 8)
                
                TrendingViewModel(aresXLocalization, shortenRepository2, shortenUseCase1, shortenUseCase2)
            }
            // AppUpdateViewModel takes only the SDK instance from component.createSdkInstance().
            // Id 16 instead wraps an app-level SDK instance in AppUpdateChecker together with the
            // context.
            38 -> {
                val shortenUseCase1 = component.createSdkInstance()
                AppUpdateViewModel(shortenUseCase1)
            }
            else -> throw AssertionError(id)
        }
    }
}
