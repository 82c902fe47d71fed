/*
 * Serves one view-model scope. It keeps the application component and the scope's
 * SavedStateHandle, and it creates 39 SwitchingProvider2 providers with ids 0 to 38, each given
 * the application component and this factory. getHiltViewModelMap hands those providers to Hilt
 * under view-model class names. The create helpers build repositories and use cases from objects
 * read through the application component's providers. The helpers cache nothing themselves, so
 * each call constructs its top-level object anew.
 */
package app.init;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import app.billing.ClaimableTaskUseCase;
import app.billing.PaywallTimeStore;
import app.billing.ProfileUseCase;
import app.billing.RequestDispatcher;
import app.billing.SyncRepositoryTask;
import app.billing.UserPrefsRepository;
import app.localdata.CacheRepository;
import app.purchase.PurchaseConfirmation;

import app.auth.AuthRepository;

import com.teldetro.aresx.core.helper.AresXUtils;
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore;

import data.repository.UserRepository;

import dev.shorten.data.source.remote.ShortenService;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class RepositoryFactory extends ModuleBase {

    /**
     * The application component from which the helpers read their singletons and which every
     * provider receives.
     */
    public final @NonNull ShortenComponent appComponent;
    /**
     * The SavedStateHandle of the scope this factory was built for; it is set once and never
     * replaced.
     */
    public final @NonNull SavedStateHandle savedState;

    /**
     * block0 to block38 follow their ids, and block N is the value under the key at position N of
     * getHiltViewModelMap, counting from 0.
     */
    public final @NonNull Provider block0;
    public final @NonNull Provider block1;
    public final @NonNull Provider block2;
    public final @NonNull Provider block3;
    public final @NonNull Provider block4;
    public final @NonNull Provider block5;
    public final @NonNull Provider block6;
    public final @NonNull Provider block7;
    public final @NonNull Provider block8;
    public final @NonNull Provider block9;
    public final @NonNull Provider block10;
    public final @NonNull Provider block11;
    public final @NonNull Provider block12;
    public final @NonNull Provider block13;
    public final @NonNull Provider block14;
    public final @NonNull Provider block15;
    public final @NonNull Provider block16;
    public final @NonNull Provider block17;
    public final @NonNull Provider block18;
    public final @NonNull Provider block19;
    public final @NonNull Provider block20;
    public final @NonNull Provider block21;
    public final @NonNull Provider block22;
    public final @NonNull Provider block23;
    public final @NonNull Provider block24;
    public final @NonNull Provider block25;
    public final @NonNull Provider block26;
    public final @NonNull Provider block27;
    public final @NonNull Provider block28;
    public final @NonNull Provider block29;
    public final @NonNull Provider block30;
    public final @NonNull Provider block31;
    public final @NonNull Provider block32;
    public final @NonNull Provider block33;
    public final @NonNull Provider block34;
    public final @NonNull Provider block35;
    public final @NonNull Provider block36;
    public final @NonNull Provider block37;
    public final @NonNull Provider block38;

    /**
     * All 39 providers are created here whether or not their view model is ever requested; none of
     * them is asked for a value in the constructor.
     */
    public RepositoryFactory(final @NonNull ShortenComponent appComponent, final @NonNull AppComponent parent, final @NonNull SavedStateHandle savedState) {

        this.appComponent = appComponent;
        this.savedState = savedState;
        // Each block is the view model with that SwitchingProvider2 id, 0 through 38.
        this.block0 = new SwitchingProvider2(appComponent, this, 0);
        this.block1 = new SwitchingProvider2(appComponent, this, 1);
        this.block2 = new SwitchingProvider2(appComponent, this, 2);
        this.block3 = new SwitchingProvider2(appComponent, this, 3);
        this.block4 = new SwitchingProvider2(appComponent, this, 4);
        this.block5 = new SwitchingProvider2(appComponent, this, 5);
        this.block6 = new SwitchingProvider2(appComponent, this, 6);
        this.block7 = new SwitchingProvider2(appComponent, this, 7);
        this.block8 = new SwitchingProvider2(appComponent, this, 8);
        this.block9 = new SwitchingProvider2(appComponent, this, 9);
        this.block10 = new SwitchingProvider2(appComponent, this, 10);
        this.block11 = new SwitchingProvider2(appComponent, this, 11);
        this.block12 = new SwitchingProvider2(appComponent, this, 12);
        this.block13 = new SwitchingProvider2(appComponent, this, 13);
        this.block14 = new SwitchingProvider2(appComponent, this, 14);
        this.block15 = new SwitchingProvider2(appComponent, this, 15);
        this.block16 = new SwitchingProvider2(appComponent, this, 16);
        this.block17 = new SwitchingProvider2(appComponent, this, 17);
        this.block18 = new SwitchingProvider2(appComponent, this, 18);
        this.block19 = new SwitchingProvider2(appComponent, this, 19);
        this.block20 = new SwitchingProvider2(appComponent, this, 20);
        this.block21 = new SwitchingProvider2(appComponent, this, 21);
        this.block22 = new SwitchingProvider2(appComponent, this, 22);
        this.block23 = new SwitchingProvider2(appComponent, this, 23);
        this.block24 = new SwitchingProvider2(appComponent, this, 24);
        this.block25 = new SwitchingProvider2(appComponent, this, 25);
        this.block26 = new SwitchingProvider2(appComponent, this, 26);
        this.block27 = new SwitchingProvider2(appComponent, this, 27);
        this.block28 = new SwitchingProvider2(appComponent, this, 28);
        this.block29 = new SwitchingProvider2(appComponent, this, 29);
        this.block30 = new SwitchingProvider2(appComponent, this, 30);
        this.block31 = new SwitchingProvider2(appComponent, this, 31);
        this.block32 = new SwitchingProvider2(appComponent, this, 32);
        this.block33 = new SwitchingProvider2(appComponent, this, 33);
        this.block34 = new SwitchingProvider2(appComponent, this, 34);
        this.block35 = new SwitchingProvider2(appComponent, this, 35);
        this.block36 = new SwitchingProvider2(appComponent, this, 36);
        this.block37 = new SwitchingProvider2(appComponent, this, 37);
        this.block38 = new SwitchingProvider2(appComponent, this, 38);
    }

    /**
     * The view models of the activity's factory by class name (the keys of
     * TrackerConfigFactory.createTrackerConfig), each built by its SwitchingProvider2 on request.
     */
    @Override
    public final @NonNull Map<Class<?>, Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        // Sized for the 39 puts below. Keys and their order match createTrackerConfig in
        // TrackerConfigFactory, so a view model added or removed there needs the same change here,
        // plus a block field and constructor line. For example, app.player.PlayerViewModel is the
        // 30th key and maps to block29.
        final MapBuilder<String, Provider<androidx.lifecycle.ViewModel>> entries = MapBuilder.newMapBuilder(39);
        entries.put("app.profile.ProfileViewModel", (Provider) block0);
        entries.put("app.paywall.sheet.MissionBindViewModel", (Provider) block1);
        entries.put("app.ui.compose.BonusViewModel", (Provider) block2);
        entries.put("categories.CategoriesViewModel", (Provider) block3);
        entries.put("comingsoon.ComingSoonViewModel", (Provider) block4);
        entries.put("continuewatching.ContinueWatchingViewModel", (Provider) block5);
        entries.put("app.analytics4.DebugViewModel", (Provider) block6);
        entries.put("app.compose.lambda.DeleteAccountViewModel", (Provider) block7);
        entries.put("app.series.ui.DownloadsViewModel", (Provider) block8);
        entries.put("app.dubbed.DubbedViewModel", (Provider) block9);
        entries.put("app.episodes.download.EpisodeDownloadViewModel", (Provider) block10);
        entries.put("app.exclusive.ExclusiveViewModel", (Provider) block11);
        entries.put("favorites.ui.FavoritesViewModel", (Provider) block12);
        entries.put("app.foryou.ForYouViewModel", (Provider) block13);
        entries.put("app.help.HelpViewModel", (Provider) block14);
        entries.put("app.history.ui.SeriesViewModel", (Provider) block15);
        entries.put("home.HomeViewModel", (Provider) block16);
        entries.put("app.invite.InviteViewModel", (Provider) block17);
        entries.put("app.localization.LanguageViewModel", (Provider) block18);
        entries.put("app.signin.email.LoginEmailViewModel", (Provider) block19);
        entries.put("app.login.SocialLoginViewModel", (Provider) block20);
        entries.put("app.main.ShortenViewModel", (Provider) block21);
        entries.put("app.mainscreen.MainViewModel", (Provider) block22);
        entries.put("app.obtabex.ViewAllViewModel", (Provider) block23);
        entries.put("ui.presentation.mylist.MyListViewModel", (Provider) block24);
        entries.put("app.ads.NativeAdViewModel", (Provider) block25);
        entries.put("newreleases.NewReleasesViewModel", (Provider) block26);
        entries.put("otp.OtpViewModel", (Provider) block27);
        entries.put("app.paywall.PaywallSheetViewModel", (Provider) block28);
        entries.put("app.player.PlayerViewModel", (Provider) block29);
        entries.put("app.profile2.ProfileViewModel", (Provider) block30);
        entries.put("search.SearchViewModel", (Provider) block31);
        entries.put("app.season.ui.AppSettingsUseCase", (Provider) block32);
        entries.put("app.paywall.SharedPayWallViewModel", (Provider) block33);
        entries.put("app.carousel.SlideViewModel", (Provider) block34);
        entries.put("offer.special.SpecialOfferViewModel", (Provider) block35);
        entries.put("app.slides.SuggestionViewModel", (Provider) block36);
        entries.put("trending.TrendingViewModel", (Provider) block37);
        entries.put("app.update.AppUpdateViewModel", (Provider) block38);
        // LazyClassKeyMap matches a Class key by its name, so each string must be the exact fully
        // qualified class name, and no class is loaded while the map is built.
        return LazyClassKeyMap.of(entries.build());
    }

    /**
     * No view model takes assisted arguments.
     */
    @Override
    public final @NonNull Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /**
     * A new RequestDispatcher over a new UserRepository from createNetworkDataSource and the
     * application component's events localization.
     */
    public final @NonNull RequestDispatcher createPlaybackUseCase() {
        return new RequestDispatcher(this.createNetworkDataSource(), this.appComponent.createEventsLocalization());
    }

    /**
     * A new PaywallTimeStore over the CacheRepository read through the application component's
     * provider, with 0 as its second argument.
     */
    public final @NonNull PaywallTimeStore createRemoteRepository() {
        return new PaywallTimeStore((CacheRepository) this.appComponent.cacheRepository.get(), 0);
    }

    /**
     * Combines the repository from createShortenRepository, a new UserPrefsRepository over the
     * data store with 0 as its second argument, and the result of createIsPremiumUseCase.
     */
    public final @NonNull ClaimableTaskUseCase createEpisodeRepository() {
        return new ClaimableTaskUseCase(this.appComponent.createShortenRepository(), new UserPrefsRepository((AresXDataStore) this.appComponent.aresXDataStore.get(), 0), this.appComponent.createIsPremiumUseCase());
    }

    /**
     * Builds the same kind of AuthRepository from the same service and data store as
     * createDataStoreRepository; each call returns a new instance.
     */
    public final @NonNull AuthRepository createSessionUseCase() {
        return new AuthRepository((ShortenService) this.appComponent.shortenService.get(), (AresXDataStore) this.appComponent.aresXDataStore.get());
    }

    /**
     * Takes six dependencies. createShortenRepository is reached three times: once directly, once
     * for the ProfileUseCase built with 8 and once through createUrlResolver.
     */
    public final @NonNull PurchaseConfirmation createSettingsUseCase() {
        return new PurchaseConfirmation(this.appComponent.createShortenRepository(), (AresXUtils) this.appComponent.aresXUtils.get(), this.createUrlResolver(), this.appComponent.createGetProfileUseCase(), new ProfileUseCase(this.appComponent.createShortenRepository(), 8), this.appComponent.createEventsLocalization());
    }

    /**
     * Same inputs as createPlaybackUseCase: a new UserRepository and the events localization.
     */
    public final @NonNull SyncRepositoryTask createSearchUseCase() {
        return new SyncRepositoryTask(this.createNetworkDataSource(), this.appComponent.createEventsLocalization());
    }

    /**
     * Reads the service, cache repository and utilities through the application component's
     * providers on every call, then wraps them in a new UserRepository.
     */
    public final @NonNull UserRepository createNetworkDataSource() {
        return new UserRepository((ShortenService) this.appComponent.shortenService.get(), (CacheRepository) this.appComponent.cacheRepository.get(), (AresXUtils) this.appComponent.aresXUtils.get());
    }

    public final @NonNull AuthRepository createDataStoreRepository() {
        // The session over the service and the data store, as ids 29 and 36 build it.
        return new AuthRepository((ShortenService) this.appComponent.shortenService.get(), (AresXDataStore) this.appComponent.aresXDataStore.get());
    }

    /**
     * Same class as the ProfileUseCase built with 8 in createSettingsUseCase, but built here with
     * 18.
     */
    public final @NonNull ProfileUseCase createUrlResolver() {
        return new ProfileUseCase(this.appComponent.createShortenRepository(), 18);
    }
}
