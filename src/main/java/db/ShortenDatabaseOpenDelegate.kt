/*
 * Gives Room the schema hooks for a two-table database at version 2. createAllTables builds both
 * entity tables and records the identity hash, dropAllTables removes them, and onValidateSchema
 * compares each live table with the expected column layout. Room calls these hooks itself:
 * onPreMigrate runs before migrations and onOpen runs once the connection is ready. Each hook
 * works only on the connection it is passed, and the only shared state is the database reference
 * used to start invalidation tracking.
 */
package db

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import dev.shorten.data.db.ShortenDatabase_Impl

import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Creates, drops and validates the schema of the shorten database.
 */
internal class ShortenDatabaseOpenDelegate(private val database: ShortenDatabase_Impl) :
	RoomOpenDelegate(2, "b5052e5775ae0b562103a04a8e38b035", "e23418ac05c98fccc3e8eec8308ec56f") {
	/**
	 * Each column mirrors a field of DownloadedEpisodeEntity: Int and Long map to INTEGER, String
	 * to TEXT, and only nullable fields lack NOT NULL. IF NOT EXISTS means a repeated call leaves
	 * existing tables and their rows untouched.
	 */
	override fun createAllTables(connection: SQLiteConnection) {
		connection.execSQL(
			"CREATE TABLE IF NOT EXISTS `downloaded_episodes` (`episodeHash` TEXT NOT NULL, `seriesHash` TEXT NOT NULL, `seriesSlug` TEXT NOT NULL, `seriesTitle` TEXT NOT NULL, `episodeNumber` INTEGER NOT NULL, `seasonIndex` INTEGER NOT NULL, `quality` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `downloadedAt` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `thumbnail` TEXT, `episodeThumbnail` TEXT, `hlsVideoId` TEXT, `playAuthToken` TEXT, `totalEpisodeCount` INTEGER NOT NULL, `subtitlesJson` TEXT, PRIMARY KEY(`episodeHash`))")
		connection.execSQL(
			"CREATE TABLE IF NOT EXISTS `appsflyer_attribution` (`id` INTEGER NOT NULL, `utmSource` TEXT, `utmMedium` TEXT, `utmCampaign` TEXT, `utmAdset` TEXT, `utmAdsid` TEXT, `utmAd` TEXT, `utmAdid` TEXT, `utmContent` TEXT, `utmCid` TEXT, `landingPath` TEXT, PRIMARY KEY(`id`))"
		)
		connection.execSQL(
			"CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
		)
		// The fixed id 42 with INSERT OR REPLACE keeps a single identity row, and its hash must
		// equal the second constructor argument or Room treats the stored schema as different.
		connection.execSQL(
			"INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b5052e5775ae0b562103a04a8e38b035')"
		)
	}

	/**
	 * Drops only the two entity tables and leaves room_master_table in place, so a later
	 * createAllTables replaces its single row rather than adding one.
	 */
	override fun dropAllTables(connection: SQLiteConnection) {
		connection.execSQL("DROP TABLE IF EXISTS `downloaded_episodes`")
		connection.execSQL("DROP TABLE IF EXISTS `appsflyer_attribution`")
	}

	override fun onCreate(connection: SQLiteConnection) {}
	override fun onOpen(connection: SQLiteConnection) {
		// Needs the database instance passed to the constructor, so that observers of these tables
		// are told of writes made through this connection.
		database.initInvalidationTracker(connection)
	}
	override fun onPreMigrate(connection: SQLiteConnection) {
		// Runs before any migration step, so triggers left on the old schema are removed before
		// tables change.
		dropFtsSyncTriggers(connection)
	}
	override fun onPostMigrate(connection: SQLiteConnection) {}

	/**
	 * Builds the expected TableInfo for each table and compares it with what TableInfo.read finds
	 * on the connection. The first mismatch returns a failed result carrying both descriptions, so
	 * a faulty downloaded_episodes table ends the check before the attribution table is read.
	 */
	public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
		val _columnsDownloadedEpisodes: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		// The arguments are name, type, not-null flag, primary key position, default and origin.
		// Position 1 makes episodeHash the sole key column, 0 keeps every other column out of the
		// key, and a null default means no default is expected.
		_columnsDownloadedEpisodes.put("episodeHash", TableInfo.Column("episodeHash",
			"TEXT", true, 1, null, 1))
		_columnsDownloadedEpisodes.put("seriesHash", TableInfo.Column("seriesHash",
			"TEXT", true, 0, null, 1))
		_columnsDownloadedEpisodes.put("seriesSlug", TableInfo.Column("seriesSlug",
			"TEXT", true, 0, null, 1))
		_columnsDownloadedEpisodes.put("seriesTitle", TableInfo.Column("seriesTitle",
			"TEXT", true, 0, null, 1))
		_columnsDownloadedEpisodes.put("episodeNumber", TableInfo.Column("episodeNumber",
			"INTEGER", true, 0, null, 1))
		_columnsDownloadedEpisodes.put("seasonIndex", TableInfo.Column("seasonIndex",
			"INTEGER", true, 0, null, 1))
		_columnsDownloadedEpisodes.put("quality", TableInfo.Column("quality",
			"TEXT", true, 0, null, 1))
		_columnsDownloadedEpisodes.put("filePath", TableInfo.Column("filePath",
			"TEXT", true, 0, null, 1))
		_columnsDownloadedEpisodes.put("fileSize", TableInfo.Column("fileSize",
			"INTEGER", true, 0, null, 1))
		_columnsDownloadedEpisodes.put("downloadedAt", TableInfo.Column("downloadedAt",
			"INTEGER", true, 0, null, 1))
		_columnsDownloadedEpisodes.put("duration", TableInfo.Column("duration",
			"INTEGER", true, 0, null, 1))
		_columnsDownloadedEpisodes.put("thumbnail", TableInfo.Column("thumbnail",
			"TEXT", false, 0, null, 1))
		_columnsDownloadedEpisodes.put("episodeThumbnail", TableInfo.Column("episodeThumbnail",
			"TEXT", false, 0, null, 1))
		_columnsDownloadedEpisodes.put("hlsVideoId", TableInfo.Column("hlsVideoId",
			"TEXT", false, 0, null, 1))
		_columnsDownloadedEpisodes.put("playAuthToken", TableInfo.Column("playAuthToken",
			"TEXT", false, 0, null, 1))
		_columnsDownloadedEpisodes.put("totalEpisodeCount", TableInfo.Column("totalEpisodeCount",
			"INTEGER", true, 0, null, 1))
		_columnsDownloadedEpisodes.put("subtitlesJson", TableInfo.Column("subtitlesJson",
			"TEXT", false, 0, null, 1))
		// Both sets stay empty because the table declares no foreign keys or indices; adding
		// either to the entity needs matching entries here and in createAllTables.
		val _foreignKeysDownloadedEpisodes: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesDownloadedEpisodes: MutableSet<TableInfo.Index> = LinkedHashSet()
		val _infoDownloadedEpisodes: TableInfo = TableInfo("downloaded_episodes", _columnsDownloadedEpisodes, _foreignKeysDownloadedEpisodes,
			_indicesDownloadedEpisodes)
		val _existingDownloadedEpisodes: TableInfo = TableInfo.read(connection, "downloaded_episodes")
		// Equality covers columns, foreign keys and indices, so a changed type, nullability or key
		// position in either the entity or the SQL fails validation.
		if (!_infoDownloadedEpisodes.equals(_existingDownloadedEpisodes)) {
			return ValidationResult(false, "downloaded_episodes(dev.shorten.data.db.DownloadedEpisodeEntity).\n"
					+ " Expected:\n" + _infoDownloadedEpisodes + "\n"
					+ " Found:\n" + _existingDownloadedEpisodes)
		}
		val _columnsAppsflyerAttribution: MutableMap<String, TableInfo.Column> = LinkedHashMap()
		// id is the only key column and is NOT NULL; every utm column and landingPath is nullable
		// TEXT.
		_columnsAppsflyerAttribution.put("id", TableInfo.Column("id", "INTEGER",
			true, 1, null, 1))
		_columnsAppsflyerAttribution.put("utmSource", TableInfo.Column("utmSource",
			"TEXT", false, 0, null, 1))
		_columnsAppsflyerAttribution.put("utmMedium", TableInfo.Column("utmMedium",
			"TEXT", false, 0, null, 1))
		_columnsAppsflyerAttribution.put("utmCampaign", TableInfo.Column("utmCampaign",
			"TEXT", false, 0, null, 1))
		_columnsAppsflyerAttribution.put("utmAdset", TableInfo.Column("utmAdset",
			"TEXT", false, 0, null, 1))
		_columnsAppsflyerAttribution.put("utmAdsid", TableInfo.Column("utmAdsid",
			"TEXT", false, 0, null, 1))
		_columnsAppsflyerAttribution.put("utmAd", TableInfo.Column("utmAd", "TEXT",
			false, 0, null, 1))
		_columnsAppsflyerAttribution.put("utmAdid", TableInfo.Column("utmAdid",
			"TEXT", false, 0, null, 1))
		_columnsAppsflyerAttribution.put("utmContent", TableInfo.Column("utmContent",
			"TEXT", false, 0, null, 1))
		_columnsAppsflyerAttribution.put("utmCid", TableInfo.Column("utmCid", "TEXT",
			false, 0, null, 1))
		_columnsAppsflyerAttribution.put("landingPath", TableInfo.Column("landingPath",
			"TEXT", false, 0, null, 1))
		val _foreignKeysAppsflyerAttribution: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
		val _indicesAppsflyerAttribution: MutableSet<TableInfo.Index> = LinkedHashSet()
		val _infoAppsflyerAttribution: TableInfo = TableInfo("appsflyer_attribution", _columnsAppsflyerAttribution,
			_foreignKeysAppsflyerAttribution, _indicesAppsflyerAttribution)
		val _existingAppsflyerAttribution: TableInfo = TableInfo.read(connection, "appsflyer_attribution")
		if (!_infoAppsflyerAttribution.equals(_existingAppsflyerAttribution)) {
			return ValidationResult(false, "appsflyer_attribution(dev.shorten.data.db.AppsFlyerAttributionEntity).\n"
					+ " Expected:\n" + _infoAppsflyerAttribution + "\n"
					+ " Found:\n" + _existingAppsflyerAttribution)
		}
		return ValidationResult(true, null)
	}
}
