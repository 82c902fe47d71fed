/*
 * Writes a version-1 shorten_database file by hand with raw SQLite, then opens it through Room
 * with AttributionMigration(1, 2). It checks that the old row survives beside a new one, that
 * deletion by series title and lookup by hashes act on it, and that the attribution DAO stores and
 * reads a row. The raw file must be written and closed before Room opens the same name.
 */
package dev.shorten.data.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import attribution.AttributionMigration
import db.AppsFlyerAttribution
import db.DownloadedEpisodeEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J131: shorten_database v2 opens a version-1 file through the 1→2 migration; the DAOs keep
// downloads and the attribution.
@RunWith(RobolectricTestRunner::class)
class ShortenDatabaseTest {
    /**
     * Only the hash and the series title vary; the hash also feeds the file path and the video id.
     */
    private fun episode(hash: String, series: String) = DownloadedEpisodeEntity(hash, "s1", "the-last-heir", series, 1, 1, "HD",
        "/files/$hash.mp4", 65536, 1000, 95, null, null, "v-$hash", null, 6, null)

    @Test
    fun migratesAndKeepsDownloads() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("shorten_database").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE `downloaded_episodes` (`episodeHash` TEXT NOT NULL, `seriesHash` TEXT NOT NULL, `seriesSlug` TEXT NOT NULL, `seriesTitle` TEXT NOT NULL, `episodeNumber` INTEGER NOT NULL, `seasonIndex` INTEGER NOT NULL, `quality` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `downloadedAt` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `thumbnail` TEXT, `episodeThumbnail` TEXT, `hlsVideoId` TEXT, `playAuthToken` TEXT, `totalEpisodeCount` INTEGER NOT NULL, `subtitlesJson` TEXT, PRIMARY KEY(`episodeHash`))")
            it.execSQL("INSERT INTO downloaded_episodes VALUES ('e1','s1','the-last-heir','The Last Heir',1,1,'HD','/f/e1.mp4',10,1,95,NULL,NULL,NULL,NULL,6,NULL)")
            // Room reads this user version when it opens the file, and picks the 1→2 migration
            // from it.
            it.version = 1
        }
        val database = Room.databaseBuilder(context, ShortenDatabase::class.java, "shorten_database")
            .addMigrations(AttributionMigration(1, 2)).build()
        val episodes = database.episodeDao()
        episodes.insert(episode("e2", "Midnight Bride"))
        // e1 was written before the migration and e2 after, so seeing both, in that order, shows
        // the old table kept its data.
        assertEquals(listOf("e1", "e2"), episodes.getAllEpisodes().first().map { it.episodeHash })

        // Only e1 carries this title, so asking for both hashes afterwards returns e2 alone.
        episodes.deleteBySeriesTitle("The Last Heir")
        assertEquals(listOf("e2"), episodes.getByHashes(setOf("e1", "e2")).map { it.episodeHash })

        database.attributionDao().insert(AppsFlyerAttribution(1, "tiktok", null, "winter", "set-a", null, "ad-7", null, null, null, "/home"))
        assertEquals("tiktok", database.attributionDao().getAttribution()!!.mediaSource)
        database.close()
    }
}
