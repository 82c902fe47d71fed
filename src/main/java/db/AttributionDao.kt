package db

/**
 * The stored AppsFlyer attribution: one row, replaced on each insert.
 */
interface AttributionDao {
    suspend fun getAttribution(): AppsFlyerAttribution?

    suspend fun insert(attribution: AppsFlyerAttribution)
}
