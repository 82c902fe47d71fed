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

import auth.AuthRepository;

import com.teldetro.aresx.core.helper.AresXUtils;
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore;

import data.repository.UserRepository;

import dev.shorten.data.source.remote.ShortenService;

/**
 * Builds use cases and repositories from the app component. Every create method returns a new
 * object on each call, while the component's get() providers decide which inner parts are shared.
 */
public final class RepositoryFactory extends ModuleBase {

    public final @NonNull ShortenComponent appComponent;
    public final @NonNull SavedStateHandle savedState;

    public final @NonNull ComposableBlock block0;
    public final @NonNull ComposableBlock block1;
    public final @NonNull ComposableBlock block2;
    public final @NonNull ComposableBlock block3;
    public final @NonNull ComposableBlock block4;
    public final @NonNull ComposableBlock block5;
    public final @NonNull ComposableBlock block6;
    public final @NonNull ComposableBlock block7;
    public final @NonNull ComposableBlock block8;
    public final @NonNull ComposableBlock block9;
    public final @NonNull ComposableBlock block10;
    public final @NonNull ComposableBlock block11;
    public final @NonNull ComposableBlock block12;
    public final @NonNull ComposableBlock block13;
    public final @NonNull ComposableBlock block14;
    public final @NonNull ComposableBlock block15;
    public final @NonNull ComposableBlock block16;
    public final @NonNull ComposableBlock block17;
    public final @NonNull ComposableBlock block18;
    public final @NonNull ComposableBlock block19;
    public final @NonNull ComposableBlock block20;
    public final @NonNull ComposableBlock block21;
    public final @NonNull ComposableBlock block22;
    public final @NonNull ComposableBlock block23;
    public final @NonNull ComposableBlock block24;
    public final @NonNull ComposableBlock block25;
    public final @NonNull ComposableBlock block26;
    public final @NonNull ComposableBlock block27;
    public final @NonNull ComposableBlock block28;
    public final @NonNull ComposableBlock block29;
    public final @NonNull ComposableBlock block30;
    public final @NonNull ComposableBlock block31;
    public final @NonNull ComposableBlock block32;
    public final @NonNull ComposableBlock block33;
    public final @NonNull ComposableBlock block34;
    public final @NonNull ComposableBlock block35;
    public final @NonNull ComposableBlock block36;
    public final @NonNull ComposableBlock block37;
    public final @NonNull ComposableBlock block38;

    /**
     * parent is accepted but not stored.
     */
    public RepositoryFactory(final @NonNull ShortenComponent appComponent, final @NonNull AppComponent parent, final @NonNull SavedStateHandle savedState) {

        // Assigned before any block is built. Each block receives this unfinished factory, so
        // these fields must already be set; later block fields are still null while earlier blocks
        // are constructed.
        this.appComponent = appComponent;
        this.savedState = savedState;
        // Each block gets this factory and its own index, 0 through 38.
        this.block0 = new ComposableBlock(appComponent, this, 0);
        this.block1 = new ComposableBlock(appComponent, this, 1);
        this.block2 = new ComposableBlock(appComponent, this, 2);
        this.block3 = new ComposableBlock(appComponent, this, 3);
        this.block4 = new ComposableBlock(appComponent, this, 4);
        this.block5 = new ComposableBlock(appComponent, this, 5);
        this.block6 = new ComposableBlock(appComponent, this, 6);
        this.block7 = new ComposableBlock(appComponent, this, 7);
        this.block8 = new ComposableBlock(appComponent, this, 8);
        this.block9 = new ComposableBlock(appComponent, this, 9);
        this.block10 = new ComposableBlock(appComponent, this, 10);
        this.block11 = new ComposableBlock(appComponent, this, 11);
        this.block12 = new ComposableBlock(appComponent, this, 12);
        this.block13 = new ComposableBlock(appComponent, this, 13);
        this.block14 = new ComposableBlock(appComponent, this, 14);
        this.block15 = new ComposableBlock(appComponent, this, 15);
        this.block16 = new ComposableBlock(appComponent, this, 16);
        this.block17 = new ComposableBlock(appComponent, this, 17);
        this.block18 = new ComposableBlock(appComponent, this, 18);
        this.block19 = new ComposableBlock(appComponent, this, 19);
        this.block20 = new ComposableBlock(appComponent, this, 20);
        this.block21 = new ComposableBlock(appComponent, this, 21);
        this.block22 = new ComposableBlock(appComponent, this, 22);
        this.block23 = new ComposableBlock(appComponent, this, 23);
        this.block24 = new ComposableBlock(appComponent, this, 24);
        this.block25 = new ComposableBlock(appComponent, this, 25);
        this.block26 = new ComposableBlock(appComponent, this, 26);
        this.block27 = new ComposableBlock(appComponent, this, 27);
        this.block28 = new ComposableBlock(appComponent, this, 28);
        this.block29 = new ComposableBlock(appComponent, this, 29);
        this.block30 = new ComposableBlock(appComponent, this, 30);
        this.block31 = new ComposableBlock(appComponent, this, 31);
        this.block32 = new ComposableBlock(appComponent, this, 32);
        this.block33 = new ComposableBlock(appComponent, this, 33);
        this.block34 = new ComposableBlock(appComponent, this, 34);
        this.block35 = new ComposableBlock(appComponent, this, 35);
        this.block36 = new ComposableBlock(appComponent, this, 36);
        this.block37 = new ComposableBlock(appComponent, this, 37);
        this.block38 = new ComposableBlock(appComponent, this, 38);
    }

    public final @NonNull RequestDispatcher createPlaybackUseCase() {
        // Builds a new UserRepository through createNetworkDataSource on every call, and
        // createSearchUseCase does the same.
        return new RequestDispatcher(this.createNetworkDataSource(), this.appComponent.createEventsLocalization());
    }

    public final @NonNull PaywallTimeStore createRemoteRepository() {
        return new PaywallTimeStore((CacheRepository) this.appComponent.profileRemoteSource.get(), 0);
    }

    public final @NonNull ClaimableTaskUseCase createEpisodeRepository() {
        // A new UserPrefsRepository is made on each call around the shared data store, with 0
        // passed through.
        return new ClaimableTaskUseCase(this.appComponent.createShortenRepository(), new UserPrefsRepository((AresXDataStore) this.appComponent.aresXDataStore.get(), 0), this.appComponent.createIsPremiumUseCase());
    }

    public final @NonNull AuthRepository createSessionUseCase() {
        return new AuthRepository(this.appComponent.createShortenRepository(), this.appComponent.createAuthDataSource());
    }

    public final @NonNull PurchaseConfirmation createSettingsUseCase() {
        // Calls createShortenRepository twice: once directly and once for the ProfileUseCase,
        // which takes 8 here but 18 in createUrlResolver.
        return new PurchaseConfirmation(this.appComponent.createShortenRepository(), (AresXUtils) this.appComponent.aresXUtils.get(), this.createUrlResolver(), this.appComponent.createGetProfileUseCase(), new ProfileUseCase(this.appComponent.createShortenRepository(), 8), this.appComponent.createEventsLocalization());
    }

    public final @NonNull SyncRepositoryTask createSearchUseCase() {
        return new SyncRepositoryTask(this.createNetworkDataSource(), this.appComponent.createEventsLocalization());
    }

    public final @NonNull UserRepository createNetworkDataSource() {
        // Providers return Object, so a binding of the wrong type fails here with
        // ClassCastException.
        return new UserRepository((ShortenService) this.appComponent.shortenService.get(), (CacheRepository) this.appComponent.profileRemoteSource.get());
    }

    public final @NonNull AuthRepository createDataStoreRepository() {
        // aresXDataStore.get() is called twice. Both arguments share one store only if that
        // provider returns the same instance.
        return new AuthRepository((AresXDataStore) this.appComponent.aresXDataStore.get(), new UserPrefsRepository((AresXDataStore) this.appComponent.aresXDataStore.get(), 0));
    }

    public final @NonNull ProfileUseCase createUrlResolver() {
        return new ProfileUseCase(this.appComponent.createShortenRepository(), 18);
    }
}
