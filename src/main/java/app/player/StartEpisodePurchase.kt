/*
 * Player action carrying the store product and episode to purchase.
 */
package app.player

import app.model3.SeriesEpisode
import com.revenuecat.purchases.models.StoreProduct

data class StartEpisodePurchase(
    val storeProduct: StoreProduct,
    val episode: SeriesEpisode
) : PlayerAction
