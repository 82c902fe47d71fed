/*
 * Reads, inserts and deletes downloaded episode rows, keyed by one episode hash, a set of hashes
 * or a series title; every call but getAllEpisodes is a suspend call that returns a single result.
 */
package db

import kotlinx.coroutines.flow.Flow

/**
 * Queries of downloaded_episodes; getAllEpisodes emits again after each change of the table.
 */
interface EpisodeDao {
    fun getAllEpisodes(): Flow<List<DownloadedEpisodeEntity>>

    suspend fun getEpisodes(): List<DownloadedEpisodeEntity>

    suspend fun getBySeriesTitle(seriesTitle: String): List<DownloadedEpisodeEntity>

    suspend fun getByHashes(episodeHashes: Set<String>): List<DownloadedEpisodeEntity>

    suspend fun insert(episode: DownloadedEpisodeEntity)

    suspend fun deleteByHash(episodeHash: String)

    suspend fun deleteBySeriesTitle(seriesTitle: String)

    suspend fun deleteByHashes(episodeHashes: Set<String>)

    suspend fun deleteAll()
}
