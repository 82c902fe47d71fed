/*
 * Gives Hilt what it needs to make view models for an activity: the key set from
 * createTrackerConfig and builders made from the two stored components. Nothing is cached.
 * getViewModelKeys and getHiltInternalFactoryFactory rebuild the 39-key map on each call, and
 * every builder request returns a new RepositoryFactoryBuilder. Key names, count and order must
 * stay in line with getHiltViewModelMap in RepositoryFactory.
 */
package app.init;

import androidx.annotation.NonNull;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

public final class TrackerConfigFactory implements DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {

    /**
     * The application component passed to every builder this class makes.
     */
    public final @NonNull ShortenComponent appComponent;
    /**
     * The AppComponent passed to every builder alongside the application component.
     */
    public final @NonNull AppComponent provider;

    public TrackerConfigFactory(final @NonNull ShortenComponent appComponent, final @NonNull AppComponent provider) {
        this.appComponent = appComponent;
        this.provider = provider;
    }

    /**
     * The activity's view-model factory: the keys below say which view models the graph builds,
     * and each is built in a new view-model component (RepositoryFactory).
     */
    @Override
    public final @NonNull DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The key map and the builder are both made fresh here, so two calls share neither.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(createTrackerConfig(), new RepositoryFactoryBuilder(appComponent, provider));
    }

    /** The same keys and view-model components for hiltViewModel() in the activity's composables. */
    @Override
    public final @NonNull Map<Class<?>, Boolean> getViewModelKeys() {
        // Builds a new map on each call rather than returning a stored one.
        return createTrackerConfig();
    }

    @Override
    public final @NonNull ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new builder per call; the two stored components are its only inputs.
        return new RepositoryFactoryBuilder(appComponent, provider);
    }

    /**
     * Builds a class-key map of 39 string keys, each mapped to the same TRUE value.
     */
    public final @NonNull Map<Class<?>, Boolean> createTrackerConfig() {
        // 39 equals the number of puts below, so keep the two in step when adding or removing
        // keys.
        final MapBuilder<String, Boolean> entries = MapBuilder.newMapBuilder(39);
        // Every key maps to this one TRUE, so a key's presence is what counts; no value here is
        // ever false.
        final Boolean value = Boolean.TRUE;
        // All 39 keys below are distinct: the names of the view models, in the order of their
        // SwitchingProvider2 ids.
        entries.put("app.profile.ProfileViewModel", value);
        entries.put("app.paywall.sheet.MissionBindViewModel", value);
        entries.put("app.ui.compose.BonusViewModel", value);
        entries.put("categories.CategoriesViewModel", value);
        entries.put("comingsoon.ComingSoonViewModel", value);
        entries.put("continuewatching.ContinueWatchingViewModel", value);
        entries.put("app.analytics4.DebugViewModel", value);
        entries.put("app.compose.lambda.DeleteAccountViewModel", value);
        entries.put("app.series.ui.DownloadsViewModel", value);
        entries.put("app.dubbed.DubbedViewModel", value);
        entries.put("app.episodes.download.EpisodeDownloadViewModel", value);
        entries.put("app.exclusive.ExclusiveViewModel", value);
        entries.put("favorites.ui.FavoritesViewModel", value);
        entries.put("app.foryou.ForYouViewModel", value);
        entries.put("app.help.HelpViewModel", value);
        entries.put("app.history.ui.SeriesViewModel", value);
        entries.put("home.HomeViewModel", value);
        entries.put("app.invite.InviteViewModel", value);
        entries.put("app.localization.LanguageViewModel", value);
        entries.put("app.signin.email.LoginEmailViewModel", value);
        entries.put("app.login.SocialLoginViewModel", value);
        entries.put("app.main.ShortenViewModel", value);
        entries.put("app.mainscreen.MainViewModel", value);
        entries.put("app.obtabex.ViewAllViewModel", value);
        entries.put("ui.presentation.mylist.MyListViewModel", value);
        entries.put("app.ads.NativeAdViewModel", value);
        entries.put("newreleases.NewReleasesViewModel", value);
        entries.put("otp.OtpViewModel", value);
        entries.put("app.paywall.PaywallSheetViewModel", value);
        entries.put("app.player.PlayerViewModel", value);
        entries.put("app.profile2.ProfileViewModel", value);
        entries.put("search.SearchViewModel", value);
        entries.put("app.season.ui.AppSettingsUseCase", value);
        entries.put("app.paywall.SharedPayWallViewModel", value);
        entries.put("app.carousel.SlideViewModel", value);
        entries.put("offer.special.SpecialOfferViewModel", value);
        entries.put("app.slides.SuggestionViewModel", value);
        entries.put("trending.TrendingViewModel", value);
        entries.put("app.update.AppUpdateViewModel", value);
        // The built map still has string keys. LazyClassKeyMap then looks a Class up by its name,
        // so asking for the Class named home.HomeViewModel finds the home.HomeViewModel entry and
        // returns TRUE.
        final Map<String, Boolean> entries1 = entries.build();
        return LazyClassKeyMap.of(entries1);
    }
}
