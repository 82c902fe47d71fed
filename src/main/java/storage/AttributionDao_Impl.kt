/*
 * Stores and reads the attribution row of appsflyer_attribution through Room's connection helpers.
 * The insert adapter binds one AppsFlyerAttribution into an INSERT OR REPLACE, so a row that
 * collides on a key is overwritten instead of failing, and getAttribution reads at most one row
 * back, turning NULL columns into null strings. Reads run through performSuspending as read-only
 * without a transaction, and the insert runs writable inside one. The NULL-aware helpers
 * bindNullable and textOrNull come from EpisodeDao_Impl.kt in the same package.
 */
package storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import db.AppsFlyerAttribution
import db.AttributionDao

/**
 * The appsflyer_attribution DAO over the shorten database's connections, in the form Room
 * generates.
 */
class AttributionDao_Impl(private val db: RoomDatabase) : AttributionDao {

    val insertionAdapter = object : EntityInsertAdapter<AppsFlyerAttribution>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `appsflyer_attribution` (`id`,`utmSource`,`utmMedium`,`utmCampaign`,`utmAdset`,`utmAdsid`,`utmAd`,`utmAdid`,`utmContent`,`utmCid`,`landingPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: AppsFlyerAttribution) {
            statement.bindLong(1, entity.id.toLong())
            // The id takes placeholder 1 and the ten text columns follow in the query's column
            // order, so list position i binds to ?(i+2): utmSource at 0 goes to ?2 and landingPath
            // at 9 to ?11. The list and the column list in createQuery must change together.
            listOf(entity.utmSource, entity.utmMedium, entity.utmCampaign, entity.utmAdset, entity.utmAdsid, entity.utmAd,
                entity.utmAdid, entity.utmContent, entity.utmCid, entity.landingPath)
                .forEachIndexed { i, value -> bindNullable(statement, i + 2, value) }
        }
    }

    override suspend fun getAttribution(): AppsFlyerAttribution? = performSuspending(db, true, false) { connection ->
        val statement = connection.prepare("SELECT * FROM appsflyer_attribution LIMIT 1")
        try {
            // Indices are looked up by name, so the column order of SELECT * doesn't matter; a
            // missing column throws here. c[k] follows the constructor's argument order below.
            val c = listOf("id", "utmSource", "utmMedium", "utmCampaign", "utmAdset", "utmAdsid", "utmAd", "utmAdid", "utmContent",
                "utmCid", "landingPath").map { getColumnIndexOrThrow(statement, it) }
            // Only one step is taken. LIMIT 1 has no ORDER BY, so with several rows any one may
            // come back, and an empty table gives null.
            if (statement.step()) {
                AppsFlyerAttribution(
                    statement.getLong(c[0]).toInt(), textOrNull(statement, c[1]), textOrNull(statement, c[2]),
                    textOrNull(statement, c[3]), textOrNull(statement, c[4]), textOrNull(statement, c[5]),
                    textOrNull(statement, c[6]), textOrNull(statement, c[7]), textOrNull(statement, c[8]),
                    textOrNull(statement, c[9]), textOrNull(statement, c[10])
                )
            } else {
                null
            }
        } finally {
            // Closed in finally, so the statement is released even when a column lookup or the
            // mapping throws.
            statement.close()
        }
    }

    override suspend fun insert(attribution: AppsFlyerAttribution) =
        performSuspending(db, false, true) { insertionAdapter.insert(it, attribution) }
}
