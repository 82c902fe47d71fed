/*
 * Keeps the app's view of downloaded episodes by mapping stored rows from the episode DAO into a
 * StateFlow and merging them with in-memory download states keyed by episode hash. Only states for
 * episodes not yet stored stay visible, and screens read a progress map built from those states
 * along with each series' stored episodes. Deleting stops the manager's matching task, removes the
 * local thumbnail file and only then deletes the DAO rows. All flows share one IO scope and start
 * eagerly, so they collect from construction on.
 */
package app.download2

import abbasi.android.filelogger.FileLogger
import android.content.Context
import db.EpisodeDao
import app.download.DownloadManager
import app.events.EventsLocalization
import app.model2.DownloadState
import app.model2.DownloadedEpisode
import db.toDownloadedEpisode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.io.File

class DownloadRepository(
    val context: Context,
    val bytePlusDownloadManager: DownloadManager,
    val dao: EpisodeDao,
    eventsLocalization: EventsLocalization,
) {
    /**
     * SupervisorJob keeps one failing child from cancelling the others; nothing here cancels the
     * scope, so the eager flows live as long as the repository.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Holds an empty list until the DAO flow first emits; each emission replaces the whole list.
     */
    val episodes: StateFlow<List<DownloadedEpisode>> =
        dao.getAllEpisodes()
            .map { entities -> entities.map { toDownloadedEpisode(it) } }
            .stateIn(scope, SharingStarted.Eagerly, emptyList())

    // Download states by key
    val episodesState = MutableStateFlow(emptyMap<String, DownloadState>())

    // The name the episode download screen reads the manager by.
    val downloadManager: DownloadManager get() = bytePlusDownloadManager

    /**
     * A repeated key replaces the earlier state.
     */
    fun putEntry(themeStateStub: String, state: DownloadState) {
        // update retries on a concurrent change, so puts from several coroutines are not lost.
        // Example: with a Queued state for e1 and no stored row, the progress map shows e1 to 0;
        // once a row with episodeHash e1 is stored, allEpisodes drops e1.
        episodesState.update { it + (themeStateStub to state) }
    }

    companion object {
        // The form the download collector calls it in.
        fun putEntry(repository: DownloadRepository, key: String, state: DownloadState) = repository.putEntry(key, state)
    }

    // States of downloads that are not yet persisted
    val allEpisodes: StateFlow<Map<String, DownloadState>> = combine(
        episodesState,
        episodes
    ) { stateMap: Map<String, DownloadState>, persistedList: List<DownloadedEpisode> ->
        stateMap.filterKeys { key -> persistedList.none { it.episodeHash == key } }
    }.stateIn(scope, SharingStarted.Eagerly, emptyMap())

    // What the episode download screen reads: the progress of each download still under way (a
    // queued one at 0), and a series' stored episodes by episode hash.
    val activeDownloadProgress: Flow<Map<String, Int>> = allEpisodes.map { states ->
        states.mapNotNull { (hash, state) ->
            when (state) {
                is app.model2.Downloading -> hash to state.progress
                is app.model2.Paused -> hash to state.progress
                is app.model2.Queued -> hash to 0
                else -> null
            }
        }.toMap()
    }

    /**
     * Re-emits whenever the stored list changes; if two rows share an episode hash, associateBy
     * keeps the last.
     */
    fun getDownloadedEpisodes(seriesHash: String): Flow<Map<String, DownloadedEpisode>> =
        episodes.map { list -> list.filter { it.seriesHash == seriesHash }.associateBy { it.episodeHash } }

    private fun deleteThumbnail(thumbnail: String?) {
        if (thumbnail != null && thumbnail.startsWith("file://")) {
            try {
                val file = File(thumbnail.removePrefix("file://"))
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {
                // The error is logged and swallowed, so the caller's deletion goes on.
                FileLogger.e("DownloadRepository", "Failed to delete thumbnail: ${e.message}", e)
            }
        }
    }

    /**
     * An episode with no HLS video id has no manager task, so only its thumbnail is removed.
     */
    suspend fun deleteDownload(episode: DownloadedEpisode) {
        // Stop downloading and remove from active tasks
        val hlsVideoId = episode.hlsVideoId
        if (hlsVideoId != null) {

            // Any exception from the manager is logged and swallowed, so the thumbnail is still
            // deleted and callers still delete the DAO rows.
            try {
                // Remember the deleted video id in the download manager
                bytePlusDownloadManager.retainedEpisodes.add(hlsVideoId)

                // Active tasks are matched by each value's videoId, not by the map key.
                val currentTasks = bytePlusDownloadManager.downloadTasks

                FileLogger.d(
                    "BytePlusDownloadManager",
                    "deleteDownload called for vid=$hlsVideoId, " +
                            "activeTasks=${currentTasks.size}, allLoadedTasks=${bytePlusDownloadManager.pendingEpisodes.size}"
                )

                // Check activeTasks first
                val activeEntry = currentTasks.entries.firstOrNull { it.value.videoId == hlsVideoId }
                // Only the first matching active task is cancelled, and when one is found the
                // pending list is not checked.
                if (activeEntry != null) {
                    activeEntry.value.invalidateAndCancel()
                    // Removed by its own key after cancelling, so it no longer counts as active.
                    currentTasks.remove(activeEntry.key)
                    FileLogger.d(
                        "BytePlusDownloadManager",
                        "Deleted active download for vid $hlsVideoId"
                    )
                }
                // Then the loaded tasks
                else {
                    val loadedTasks = bytePlusDownloadManager.pendingEpisodes
                    val loadedTask = loadedTasks.firstOrNull { it.videoId == hlsVideoId }
                    if (loadedTask != null) {
                        loadedTask.invalidateAndCancel()
                        // The list is replaced by a filtered copy that drops every task with this
                        // video id, not only the one cancelled.
                        bytePlusDownloadManager.pendingEpisodes = loadedTasks.filter { it.videoId != hlsVideoId }
                        FileLogger.d(
                            "BytePlusDownloadManager",
                            "Deleted loaded download for vid $hlsVideoId"
                        )
                    } else {
                        FileLogger.w(
                            "BytePlusDownloadManager",
                            "No task found for vid $hlsVideoId to delete"
                        )
                    }
                }
            } catch (e: Exception) {
                FileLogger.e(
                    "BytePlusDownloadManager",
                    "Failed to delete download for $hlsVideoId",
                    e
                )
            }
        }

        // Thumbnail file I/O runs on the IO dispatcher whatever context the caller is in.
        withContext(Dispatchers.IO) {
            deleteThumbnail(episode.thumbnail)
        }
    }

    suspend fun deleteEpisode(episodeId: String) {
        // Loads all stored rows and searches them in memory; an unknown hash returns without
        // touching the manager or the DAO.
        val currentEpisodes = dao.getEpisodes().map { toDownloadedEpisode(it) }
        val episode = currentEpisodes.find { it.episodeHash == episodeId } ?: return

        // The row holds the video id and thumbnail path, so it is acted on before it is deleted.
        deleteDownload(episode)
        dao.deleteByHash(episodeId)
    }

    // The downloads screen names the series by its hash, as it groups the episodes.
    suspend fun deleteSeries(seriesHash: String) {
        // An unknown series gives an empty list, and the DAO is then asked to delete an empty set.
        val currentEpisodes = dao.getEpisodes().map { toDownloadedEpisode(it) }.filter { it.seriesHash == seriesHash }

        currentEpisodes.forEach { episode ->
            deleteDownload(episode)
        }

        // Rows are deleted in one call, after every task has been stopped.
        dao.deleteByHashes(currentEpisodes.map { it.episodeHash }.toSet())
    }

    suspend fun deleteAll() {
        val currentEpisodes = dao.getEpisodes().map { toDownloadedEpisode(it) }

        currentEpisodes.forEach { episode ->
            deleteDownload(episode)
        }

        // Clears every in-memory state, including downloads not yet stored, so queued or running
        // entries leave the progress map.
        withContext(Dispatchers.IO) {
            episodesState.value = emptyMap()
        }

        dao.deleteAll()
    }

    suspend fun deleteEpisodes(episodeIds: Set<String>) {
        // Only hashes found in the DAO have their tasks stopped, but the whole requested set is
        // passed to the delete.
        val currentEpisodes = dao.getByHashes(episodeIds).map { toDownloadedEpisode(it) }

        currentEpisodes.forEach { episode ->
            deleteDownload(episode)
        }

        dao.deleteByHashes(episodeIds)
    }


}
