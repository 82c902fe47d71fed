/*
 * Provides two purchase entry points for the episode paywall. The first suspends while it collects
 * the paywall sheet's event stream and passes each event to an EpisodeEventCoroutine built from
 * the caller's arguments. The second confirms a coin purchase through the player view model and
 * logs two analytics events whatever result comes back. It then checks whether the episode can
 * open only after a PurchaseSuccess, and finally removes the coin suggestion from the UI state.
 */
package app.paywall2

import androidx.compose.runtime.State
import app.analytics.events.EpisodeContent
import app.analytics.events.Purchase
import app.analytics.events.ScreenTracker
import app.analytics.events.SuccessfulPaid
import app.billing.CoinProductType
import app.billing.PurchaseParam
import app.episodes.download.EpisodeEventCoroutine
import app.model.PurchaseSuccess
import app.model3.SeriesDetail
import app.model3.SeriesEpisode
import app.paywall.PaywallSheetViewModel
import app.paywall.SharedPayWallViewModel
import app.player.Player2
import app.player.PlayerViewModel
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.StoreProduct
import dev.shorten.ui.paywal.Action
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

class PurchaseFlowLambda {
    suspend operator fun invoke(
        index: Int,
        episodeLockViewModel: PaywallSheetViewModel,
        sharedPayWallViewModel: SharedPayWallViewModel,
        player: Player2,
        currentEpisodeState: State<*>,
        mainActivity: MainActivity,
        seriesDetail: SeriesDetail
    ) {
        // Collecting a shared flow never completes normally, so this call suspends until its
        // coroutine is cancelled; collectLatest cancels work on an earlier event when a newer one
        // arrives.
        episodeLockViewModel.events.asSharedFlow().collectLatest(
            EpisodeEventCoroutine(
                index, episodeLockViewModel, sharedPayWallViewModel, player, currentEpisodeState, mainActivity, null, seriesDetail
            )
        )
    }

    suspend fun invoke(
        amount: Int,
        productId: String,
        coinNumber: String,
        playerViewModel: PlayerViewModel,
        storeProduct: StoreProduct,
        episode: SeriesEpisode,
        googleProduct: GoogleStoreProduct
    ) {
        val episodeLock = playerViewModel.player
        // The product type is fixed to COIN, and the result is only tested against PurchaseSuccess
        // further down.
        val heightUnit = playerViewModel.purchaseConfirmation.confirmPurchase(
            PurchaseParam(CoinProductType.COIN, amount, productId, coinNumber)
        )
        ScreenTracker.logEvent(
            SuccessfulPaid(
                source = "suggestion",
                number_coin = coinNumber,
                type = "consumable",
                value = storeProduct.price.formatted,
                episode_no = episode.episodeNumber.toString(),
                video_id = episodeLock.titleSlug,
                container = "suggestion",
                screen_name = episodeLock.coinPackage ?: "player_page",
                button_text = episodeLock.category ?: ""
            )
        )
        ScreenTracker.logEvent(
            Purchase(
                productId,
                googleProduct,
                Action.PLAYER,
                EpisodeContent(
                    episodeLock.titleSlug,
                    episode.episodeNumber.toString()
                )
            )
        )
        // Any other result skips the episode check but still clears the suggestion below.
        if (heightUnit is PurchaseSuccess) {
            playerViewModel.checkVideoCanOpen(episode)
        }
        // Clears the suggestion from the UI state, retrying until the update is applied atomically.
        val editor = playerViewModel.uiState
        while (true) {
            // Each pass rereads the current state, so a write made between this read and the swap
            // forces another attempt instead of being overwritten.
            val oldValue = editor.value
            if (editor.compareAndSet(oldValue, oldValue.copy(coinSuggestion = null))) {
                return
            }
        }
    }
}
