package dev.shorten.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import db.AttributionDao
import db.EpisodeDao

/**
 * Any change to either entity's schema needs a higher version number here.
 */
@Database(
    entities = [EpisodeEntity::class, AttributionEntity::class],
    version = 2
)
abstract class ShortenDatabase : RoomDatabase() {

    abstract fun episodeDao(): EpisodeDao

    abstract fun attributionDao(): AttributionDao

}
