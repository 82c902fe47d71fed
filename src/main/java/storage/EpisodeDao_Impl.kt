/*
 * Keeps the downloaded episodes in downloaded_episodes. Inserts bind all 17 columns through an
 * INSERT OR REPLACE adapter, so re-inserting an episode that collides on a key replaces its row.
 * Every read goes through query and every delete through execute; both prepare a statement, bind
 * string arguments to ?1, ?2 and so on in list order, and close it in finally. getAllEpisodes is
 * the one observable read and re-runs whenever the table is invalidated, for example by insert or
 * a delete here, while the other reads return one snapshot. The IN queries build one placeholder
 * per hash, and the closing helpers map Kotlin null to SQL NULL and back for both DAOs.
 */
package storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import db.DownloadedEpisodeEntity
import db.EpisodeDao
import kotlinx.coroutines.flow.Flow

/**
 * The downloaded_episodes DAO over the shorten database's connections, in the form Room
 * generates.
 */
class EpisodeDao_Impl(private val db: RoomDatabase) : EpisodeDao {

    val insertionAdapter = object : EntityInsertAdapter<DownloadedEpisodeEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `downloaded_episodes` (`episodeHash`,`seriesHash`,`seriesSlug`,`seriesTitle`,`episodeNumber`,`seasonIndex`,`quality`,`filePath`,`fileSize`,`downloadedAt`,`duration`,`thumbnail`,`episodeThumbnail`,`hlsVideoId`,`playAuthToken`,`totalEpisodeCount`,`subtitlesJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholders 1 to 17 follow the column order of createQuery. Int fields are widened with
        // toLong, and only the nullable text fields go through bindNullable.
        override fun bind(statement: SQLiteStatement, entity: DownloadedEpisodeEntity) {
            statement.bindText(1, entity.episodeHash)
            statement.bindText(2, entity.seriesHash)
            statement.bindText(3, entity.seriesSlug)
            statement.bindText(4, entity.seriesTitle)
            statement.bindLong(5, entity.episodeNumber.toLong())
            statement.bindLong(6, entity.seasonIndex.toLong())
            statement.bindText(7, entity.quality)
            statement.bindText(8, entity.filePath)
            statement.bindLong(9, entity.fileSize)
            statement.bindLong(10, entity.downloadedAt)
            statement.bindLong(11, entity.duration.toLong())
            // These text columns may hold NULL, so a null field binds SQL NULL instead of text.
            bindNullable(statement, 12, entity.thumbnail)
            bindNullable(statement, 13, entity.episodeThumbnail)
            bindNullable(statement, 14, entity.hlsVideoId)
            bindNullable(statement, 15, entity.playAuthToken)
            statement.bindLong(16, entity.totalEpisodeCount.toLong())
            bindNullable(statement, 17, entity.subtitlesJson)
        }
    }

    /**
     * createFlow runs the query outside a transaction and runs it again each time
     * downloaded_episodes is invalidated, emitting the full list each time.
     */
    override fun getAllEpisodes(): Flow<List<DownloadedEpisodeEntity>> =
        createFlow(db, false, arrayOf("downloaded_episodes")) { query(it, "SELECT * FROM downloaded_episodes", emptyList()) }

    override suspend fun getEpisodes(): List<DownloadedEpisodeEntity> =
        performSuspending(db, true, false) { query(it, "SELECT * FROM downloaded_episodes", emptyList()) }

    /**
     * Matches the title exactly with =, so case and spacing must agree.
     */
    override suspend fun getBySeriesTitle(seriesTitle: String): List<DownloadedEpisodeEntity> =
        performSuspending(db, true, false) { query(it, "SELECT * FROM downloaded_episodes WHERE seriesTitle = ?", listOf(seriesTitle)) }

    override suspend fun getByHashes(episodeHashes: Set<String>): List<DownloadedEpisodeEntity> =
        performSuspending(db, true, false) {
            // For three hashes placeholders yields "?,?,?", and toList binds the hashes to ?1..?3
            // in the set's iteration order.
            query(it, "SELECT * FROM downloaded_episodes WHERE episodeHash IN (${placeholders(episodeHashes)})", episodeHashes.toList())
        }

    override suspend fun insert(episode: DownloadedEpisodeEntity) =
        performSuspending(db, false, true) { insertionAdapter.insert(it, episode) }

    /**
     * A hash with no row deletes nothing and raises no error.
     */
    override suspend fun deleteByHash(episodeHash: String) =
        performSuspending(db, false, true) { execute(it, "DELETE FROM downloaded_episodes WHERE episodeHash = ?", listOf(episodeHash)) }

    override suspend fun deleteBySeriesTitle(seriesTitle: String) =
        performSuspending(db, false, true) { execute(it, "DELETE FROM downloaded_episodes WHERE seriesTitle = ?", listOf(seriesTitle)) }

    override suspend fun deleteByHashes(episodeHashes: Set<String>) =
        performSuspending(db, false, true) {
            execute(it, "DELETE FROM downloaded_episodes WHERE episodeHash IN (${placeholders(episodeHashes)})", episodeHashes.toList())
        }

    override suspend fun deleteAll() =
        performSuspending(db, false, true) { execute(it, "DELETE FROM downloaded_episodes", emptyList()) }

    /**
     * One "?" per value, joined by commas: two values give "?,?".
     */
    private fun placeholders(values: Collection<String>) = values.joinToString(",") { "?" }

    /**
     * A single step runs a DELETE to completion; no rows are read back.
     */
    private fun execute(connection: SQLiteConnection, sql: String, args: List<String>) {
        val statement = connection.prepare(sql)
        try {
            args.forEachIndexed { i, arg -> statement.bindText(i + 1, arg) }
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Arguments are bound before the column lookup, and every row is read until step returns
     * false; no match gives an empty list.
     */
    private fun query(connection: SQLiteConnection, sql: String, args: List<String>): List<DownloadedEpisodeEntity> {
        val statement = connection.prepare(sql)
        try {
            args.forEachIndexed { i, arg -> statement.bindText(i + 1, arg) }
            // c[k] is in the entity constructor's argument order. Int fields come back through
            // getLong(...).toInt(), and nullable text columns through textOrNull.
            val c = listOf("episodeHash", "seriesHash", "seriesSlug", "seriesTitle", "episodeNumber", "seasonIndex", "quality",
                "filePath", "fileSize", "downloadedAt", "duration", "thumbnail", "episodeThumbnail", "hlsVideoId", "playAuthToken",
                "totalEpisodeCount", "subtitlesJson").map { getColumnIndexOrThrow(statement, it) }
            val list = ArrayList<DownloadedEpisodeEntity>()
            while (statement.step()) {
                list.add(
                    DownloadedEpisodeEntity(
                        statement.getText(c[0]), statement.getText(c[1]), statement.getText(c[2]), statement.getText(c[3]),
                        statement.getLong(c[4]).toInt(), statement.getLong(c[5]).toInt(), statement.getText(c[6]),
                        statement.getText(c[7]), statement.getLong(c[8]), statement.getLong(c[9]), statement.getLong(c[10]).toInt(),
                        textOrNull(statement, c[11]), textOrNull(statement, c[12]), textOrNull(statement, c[13]),
                        textOrNull(statement, c[14]), statement.getLong(c[15]).toInt(), textOrNull(statement, c[16])
                    )
                )
            }
            return list
        } finally {
            statement.close()
        }
    }
}

/**
 * Null binds SQL NULL at index; any other value binds as text.
 */
internal fun bindNullable(statement: SQLiteStatement, index: Int, value: String?) =
    if (value == null) statement.bindNull(index) else statement.bindText(index, value)

/**
 * isNull is checked first, so a NULL column comes back as Kotlin null instead of going through
 * getText.
 */
internal fun textOrNull(statement: SQLiteStatement, index: Int): String? =
    if (statement.isNull(index)) null else statement.getText(index)
