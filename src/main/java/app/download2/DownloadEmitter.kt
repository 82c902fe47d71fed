package app.download2

import abbasi.android.filelogger.FileLogger
import androidx.room.util.performSuspending
import app.analytics.events.DownloadSucceeded
import app.analytics.events.ScreenTracker
import db.DownloadedEpisodeEntity
import app.download.Completed
import app.download.Downloading
import app.download.DownloadState
import app.download.Error
import app.download.Paused
import app.download.Queued
import app.episodes.download.ActionContinuation
import app.model2.CompletedEpisode
import app.model2.DownloadedEpisode
import app.model2.DownloadedSubtitle
import app.model2.DownloadingEpisode
import app.model2.EpisodeError
import app.model2.PausedEpisode
import app.model2.QueuedEpisode
import app.model2.VideoQuality
import app.paywall.sheet.LambdaDispatcher2
import app.suggestions.ProductLoadTask
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Collects the download manager's whole state map but reacts only to the entry under episodeHash.
 */
internal class DownloadEmitter(
	private val episodeHash: String,
	private val repository: DownloadRepository,
	private val videoUrl: String?,
	private val thumbnailUrl: String?,
	private val subtitleTracks: List<DownloadedSubtitle>,
	private val seriesTitle: String,
	private val episodeId: String,
	private val seasonId: String,
	private val episodeNumber: Int,
	private val sizeBytes: Int,
	private val quality: VideoQuality,
	private val sortIndex: Int,
	private val language: String?,
	private val contentType: String?,
	private val version: Int,
	private val providerName: String?,
	private val regionCode: String?,
	private val onComplete: Job?,
) : FlowCollector<Map<String, DownloadState>> {

	override suspend fun emit(value: Map<String, DownloadState>) {
	  download(value)

	}

	suspend fun download(map: Map<String, DownloadState>) {
		// A map without this hash yields null, which falls to the empty else branch and changes
		// nothing.
		when (val state = map[episodeHash]) {
			is Downloading -> {
				DownloadRepository.putEntry(
					repository,
					episodeHash,
					DownloadingEpisode(
						episodeHash,
						state.progress,
						state.downloadedBytes,
						state.totalBytes
					)
				)
			}

			is Completed -> {
				val filePath = state.filePath
				// Non-positive sizes are stored as 0, so a reported -1 becomes 0.
				val fileSize = state.fileSize.takeIf { it > 0 } ?: 0L

				var resolvedVideoUrl = videoUrl
				// Null or blank URLs are kept as they are and are never passed to ProductLoadTask.
				if (!videoUrl.isNullOrBlank()) {
					resolvedVideoUrl = withContext(
						Dispatchers.IO,
						ProductLoadTask(
							repository,
							episodeHash,
							videoUrl,
							null,
							1
						)
					)
				}

				var resolvedThumbnailUrl = thumbnailUrl
				if (!thumbnailUrl.isNullOrBlank()) {
					// The thumbnail uses the key "<hash>_episode" so it stays apart from the
					// video's key.
					resolvedThumbnailUrl = withContext(
						Dispatchers.IO,
						ProductLoadTask(
							repository,
							"${episodeHash}_episode",
							thumbnailUrl,
							null,
							1
						)
					)
				}

				// With no subtitle tracks, the IO work is skipped and an empty list is stored.
				var resolvedSubtitles = if (subtitleTracks.isEmpty()) {
					emptyList()
				} else {
					withContext(
						Dispatchers.IO,
						ActionContinuation(
							subtitleTracks,
							repository,
							episodeHash,
							null,
							12
						)
					)
				}

				// One timestamp feeds both the in-memory entry and the database entity, so the two
				// records agree.
				val timestamp = System.currentTimeMillis()
				val entry = DownloadedEpisode(
					hash = episodeHash,
					seriesTitle = seriesTitle,
					episodeId = episodeId,
					seasonId = seasonId,
					episodeNumber = episodeNumber,
					duration = sizeBytes,
					quality = quality,
					filePath = filePath,
					fileSize = fileSize,
					downloadedAt = timestamp,
					sortIndex = sortIndex,
					videoUrl = resolvedVideoUrl,
					thumbnailUrl = resolvedThumbnailUrl,
					episodeLanguage = language,
					contentType = contentType,
					providerRegionVersion = version,
					subtitlePaths = resolvedSubtitles
				)

				DownloadRepository.putEntry(repository, episodeHash, CompletedEpisode(entry))

				val entity = DownloadedEpisodeEntity(
					hash = episodeHash,
					seriesTitle = seriesTitle,
					episodeId = episodeId,
					seasonId = seasonId,
					episodeNumber = episodeNumber,
					duration = sizeBytes,
					quality = quality.name,
					filePath = filePath,
					fileSize = fileSize,
					downloadedAt = timestamp,
					sortIndex = sortIndex,
					videoUrl = resolvedVideoUrl,
					thumbnailUrl = resolvedThumbnailUrl,
					episodeLanguage = language,
					contentType = contentType,
					providerRegionVersion = version,
					subtitlePaths = if (resolvedSubtitles.isNotEmpty()) {
						// Each subtitle becomes an object with path, code, language and format. An
						// empty list is stored as null, not "[]".
						val jsonArray = JSONArray()
						for (sub in resolvedSubtitles) {
							val jsonObj = JSONObject()
							jsonObj.put("path", sub.path)
							jsonObj.put("code", sub.code)
							jsonObj.put("language", sub.language)
							jsonObj.put("format", sub.format)
							jsonArray.put(jsonObj)
						}
						jsonArray.toString()
					} else null
				)

				// Store the finished episode in a write transaction
				performSuspending(
					repository.dao.database,
					false,
					true,
					LambdaDispatcher2(29, repository.dao, entity)
				)

				repository.scope.launch(
					block = ComposableBlock(repository, episodeHash, null)
				)

				// A fresh copy without this hash is assigned, so the StateFlow sees an unequal
				// value and emits it.
				val manager = repository.downloadManager
				val currentMap = manager.stateFlow.value.toMutableMap()
				currentMap.remove(episodeHash)
				manager.stateFlow.value = currentMap

				ScreenTracker.logEvent(
					DownloadSucceeded(
						episodeId,
						episodeNumber.toString(),
						providerName?.lowercase(Locale.ROOT),
						regionCode?.lowercase(Locale.ROOT)
					)
				)

				FileLogger.i("DownloadRepository", "BytePlus download completed for $episodeHash")
				
				// Stop collecting download states once this episode is done
				if (onComplete != null) {
					onComplete.cancel(null)
				}
			}

			is Queued -> {
				DownloadRepository.putEntry(repository, episodeHash, QueuedEpisode(episodeHash))
			}

			is Paused -> {
				DownloadRepository.putEntry(
					repository,
					episodeHash,
					PausedEpisode(episodeHash, state.progress)
				)
			}

			is Error -> {
				DownloadRepository.putEntry(
					repository,
					episodeHash,
					EpisodeError(episodeHash, state.message)
				)
				FileLogger.e(
					"DownloadRepository",
					"BytePlus download error for $episodeHash: ${state.message}"
				)
				// Errors also end collection, so this collector gets no further updates for the
				// failed episode.
				onComplete?.cancel(null)
			}

			else -> {
			}
		}
	}
}
