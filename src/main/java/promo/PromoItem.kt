package promo

/**
 * The series and episode the cache hands to the player's promo slot.
 */
data class PromoItem(
    val seriesSlug: String?,
    val episodeHash: String?
)
