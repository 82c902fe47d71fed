/*
 * Declares the Room database over two entity tables at schema version 2 and exposes one DAO per
 * table.
 */
package dev.shorten.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import db.AppsFlyerAttribution
import db.AttributionDao
import db.DownloadedEpisodeEntity
import db.EpisodeDao

@Database(
    entities = [DownloadedEpisodeEntity::class, AppsFlyerAttribution::class],
    version = 2
)
abstract class ShortenDatabase : RoomDatabase() {

    abstract fun episodeDao(): EpisodeDao

    abstract fun attributionDao(): AttributionDao

    /**
     * Clears both tables by name; the names must stay in step with the entity tables declared
     * above.
     */
    override fun clearAllTables() = performClear(false, "downloaded_episodes", "appsflyer_attribution")

    /** Lets the open delegate, which is no subclass, start table-change tracking on a connection. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

}
