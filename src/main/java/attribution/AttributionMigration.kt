/*
 * Room migration between the caller-supplied versions that creates the `appsflyer_attribution`
 * table, with a non-null integer `id` primary key and nullable text columns for UTM fields and a
 * landing path.
 */
package attribution

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AttributionMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves an existing table as it is, without checking that its columns match
        // these.
        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `appsflyer_attribution` (
                    `id` INTEGER NOT NULL,
                    `utmSource` TEXT,
                    `utmMedium` TEXT,
                    `utmCampaign` TEXT,
                    `utmAdset` TEXT,
                    `utmAdsid` TEXT,
                    `utmAd` TEXT,
                    `utmAdid` TEXT,
                    `utmContent` TEXT,
                    `utmCid` TEXT,
                    `landingPath` TEXT,
                    PRIMARY KEY(`id`)
                )
            """.trimIndent()
        )
    }
}
