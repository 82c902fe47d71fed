package app.player

import home.BackendRepository
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.ads4.AdRewardedEvent
import app.ads4.AdUnit
import app.analytics.events.AnalyticsEventManager
import app.analytics.events.ScreenTracker
import app.auth.AuthRepository
import app.billing.AdSettingStore
import app.billing.PaywallTimeStore
import app.billing.ProfileUseCase
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import app.download.DownloadManager
import app.download2.BackendPaywallRepository
import app.events.EventsLocalization
import app.paywall3.BackendPaywallManager
import app.paywall3.PayWallProductsSource
import app.purchase.PurchaseConfirmation
import app.ui.bridge.TypedWrapper
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J41, J43, J52: the player loads a series from the backend stand-in, unlocks with coins, saves history.
@RunWith(RobolectricTestRunner::class)
class PlayerViewModelTest : BackendRepository() {
    @Before
    fun start() {
        // What the app's start sets up: the analytics trackers and the Facebook SDK.
        ScreenTracker.analyticsEventManager = AnalyticsEventManager(emptySet())
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The player of a series, built from the app's use cases as the graph builds them. */
    private fun player(slug: String): PlayerViewModel {
        val session = AuthRepository(service, store)
        val profile = ProfileUseCase(repository, 5)
        val paywalls = BackendPaywallManager(BackendPaywallRepository(service))
        return PlayerViewModel(
            AresXLocalization(store), SavedStateHandle(mapOf("slug" to slug)), utils, SyncRepositoryTask(repository, 5), store,
            RequestDispatcher(repository, 12), SyncRepositoryTask(repository, 11), EventsLocalization(), session,
            AdSettingStore(session), profile, ProfileUseCase(repository, 18), repository, TypedWrapper(profile), cache,
            PaywallTimeStore(cache, 8), PaywallTimeStore(cache, 1), AppEventsLogger.newLogger(context), session,
            UserPrefsRepository(store, 2), RequestDispatcher(repository, 0), SyncRepositoryTask(repository, 13), cache,
            paywalls, PayWallProductsSource(paywalls, context),
            PurchaseConfirmation(repository, utils, profile, profile, profile, EventsLocalization()),
            PlayerWrapper(context, RequestDispatcher(repository, 26), RequestDispatcher(repository, 25), DownloadManager(context)),
        )
    }

    // J43: a locked episode unlocks with coins; the backend spends them and keeps the unlock.
    @Test
    fun lockedEpisodeUnlocksWithCoinsAndStaysUnlocked() {
        val viewModel = player("billionaire-next-door")
        await { viewModel.state.value.detail != null }
        val locked = viewModel.state.value.detail!!.allPublishedEpisodes.first { it.locked }
        assertEquals(4, locked.number)
        val coins = user.coins

        viewModel.dispatch(PlayerEvent.UnlockEpisodeClicked(locked))
        await { viewModel.state.value.episodeAt(3)?.locked == false }
        assertFalse(viewModel.state.value.episodeAt(3)!!.locked)
        assertEquals(coins - 15, user.coins)
        assertTrue(locked.hash in user.unlocked)

        // The next time the series is opened, the episode is still unlocked.
        val again = player("billionaire-next-door")
        await { again.state.value.detail != null }
        assertFalse(again.state.value.episodeAt(3)!!.locked)
    }

    // J52: leaving the player records the episode and position in the watch history on the server.
    @Test
    fun leavingSavesHistory() {
        val viewModel = player("the-last-heir")
        await { viewModel.state.value.detail != null }
        viewModel.dispatch(PlayerEvent.LeavingScreen(1, 42000))
        await { "s1" in user.history }
        val entry = user.history.getValue("s1")
        assertEquals("s1-s1-e2", entry.episodeHash)
        assertEquals(42000, entry.duration)
    }

    // J44: a watched rewarded ad gains coins on the server, which then unlock the locked episode.
    @Test
    fun rewardedAdPaysForTheLockedEpisode() {
        runBlocking { repository.fetchUser() }
        val viewModel = player("the-last-heir")
        await { viewModel.state.value.detail != null && viewModel.state.value.profile != null }
        val locked = viewModel.state.value.detail!!.allPublishedEpisodes.first { it.locked }
        assertEquals(20, user.coins)

        // The ad SDK reports the reward to the app's listener, which hands it to the player.
        viewModel.handle(OnAdEvent(AdRewardedEvent(AdUnit("unit", "episode")), locked, viewModel.state.value.detail!!))
        await { viewModel.state.value.episodeAt(3)?.locked == false }
        assertFalse(viewModel.state.value.episodeAt(3)!!.locked)
        assertEquals(1, user.adRightsUsed)
        assertEquals(20 + 10 - 30, user.coins)
    }

    // J66: the player's My List button adds the series on the server; a second press removes it.
    @Test
    fun myListButtonTogglesTheSeriesOnTheServer() {
        val viewModel = player("the-last-heir")
        await { viewModel.state.value.detail != null }
        viewModel.dispatch(PlayerEvent.FavoriteClicked())
        await { "s1" in user.favorites }
        assertTrue("s1" in user.favorites)
        assertTrue(viewModel.state.value.detail!!.isFavorite)

        viewModel.dispatch(PlayerEvent.FavoriteClicked())
        await { "s1" !in user.favorites }
        assertFalse(viewModel.state.value.detail!!.isFavorite)
    }

    // J28: the player's remind button sets the reminder on the server; a second press removes it.
    @Test
    fun remindButtonTogglesTheReminderOnTheServer() {
        val viewModel = player("the-last-heir")
        await { viewModel.state.value.detail != null }
        viewModel.dispatch(PlayerEvent.ReminderClicked(viewModel.state.value.detail!!))
        await { "s1" in user.reminders }
        assertTrue("s1" in user.reminders)
        assertTrue(viewModel.state.value.detail!!.reminder)

        viewModel.dispatch(PlayerEvent.ReminderClicked(viewModel.state.value.detail!!))
        await { "s1" !in user.reminders }
        assertFalse(viewModel.state.value.detail!!.reminder)
    }

    // J50: a dubbing chosen in the player is saved at the backend and becomes the player's dubbing.
    @Test
    fun chosenDubbingIsSavedAndApplied() {
        val viewModel = player("the-last-heir")
        await { viewModel.state.value.detail != null }
        val spanish = viewModel.state.value.episodeAt(0)!!.dubbingList.first { it.code.equals("es", ignoreCase = true) }

        viewModel.handle(CloseDubbingBottomSheet(spanish.code, 0))
        await { viewModel.state.value.dubbingLanguage?.dubbing?.code == spanish.code }
        assertEquals(spanish.code, viewModel.state.value.dubbingLanguage?.dubbing?.code)
        assertEquals(spanish.code, user.dubbingLanguage)
    }

    // J43: reaching a locked episode pauses it under the unlock sheet; unlocking with coins closes it.
    @Test
    fun lockedEpisodeOffersTheUnlockSheet() {
        val viewModel = player("billionaire-next-door")
        await { viewModel.state.value.detail != null }
        viewModel.process(VideoEvent.EpisodeStarted(3))
        assertEquals(4, viewModel.state.value.payWallInfo?.episode?.number)
        assertTrue(viewModel.state.value.payWallInfo!!.showPremiumAndAd)

        viewModel.process(VideoEvent.Unlock(viewModel.state.value.payWallInfo!!.episode))
        await { viewModel.state.value.payWallInfo == null }
        assertEquals(null, viewModel.state.value.payWallInfo)
        assertFalse(viewModel.state.value.episodeAt(3)!!.locked)
    }
}
