/*
 * Event reporting a finished store purchase together with the episode bought.
 */
package app.player

import app.model3.SeriesEpisode
import com.revenuecat.purchases.models.StoreTransaction

data class OnEpisodePurchaseCompleted(val transaction: StoreTransaction, val episode: SeriesEpisode): PlayerEvent2
