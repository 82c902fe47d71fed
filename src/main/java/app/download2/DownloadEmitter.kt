/*
 * Turns the download manager's state map into repository entries for one episode. Each emitted map
 * is checked only for this episode's key, and each state it handles is mirrored through putEntry.
 * On completion it resolves the thumbnails and subtitles on the IO dispatcher and writes the
 * finished record to both the repository and the DAO. It then launches a notification, drops the
 * key from the manager's state map, logs analytics and cancels onComplete. An error also cancels
 * onComplete, so collection ends after either terminal state.
 */
package app.download2

import abbasi.android.filelogger.FileLogger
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
import app.model2.Completed as CompletedEpisode
import app.model2.DownloadedEpisode
import app.model2.DownloadedSubtitle
import app.model2.EpisodeSubtitle
import app.model2.Downloading as DownloadingEpisode
import app.model2.Error as EpisodeError
import app.model2.Paused as PausedEpisode
import app.model2.Queued as QueuedEpisode
import app.model2.VideoQuality
import app.suggestions.ProductLoadTask
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal class DownloadEmitter(
	private val episodeHash: String,
	private val repository: DownloadRepository,
	private val thumbnail: String?,
	private val episodeThumbnail: String?,
	private val subtitles: List<EpisodeSubtitle>,
	private val seriesTitle: String,
	private val seriesHash: String,
	private val seriesSlug: String,
	private val episodeNumber: Int,
	private val duration: Int,
	private val quality: VideoQuality,
	private val seasonIndex: Int,
	private val hlsVideoId: String?,
	private val playAuthToken: String?,
	private val totalEpisodeCount: Int,
	private val dubbingLanguage: String?,
	private val subtitleLanguage: String?,
	private val onComplete: Job?,
) : FlowCollector<Map<String, DownloadState>> {

	/**
	 * Called for each map the flow emits; all of the handling lives in download.
	 */
	override suspend fun emit(value: Map<String, DownloadState>) {
	  download(value)

	}

	suspend fun download(map: Map<String, DownloadState>) {
		// A map with no entry for this episode, or a state not listed below, falls to the empty
		// else branch and changes nothing.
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
				// Any size of zero or below is stored as 0, so a reported -1 becomes 0L.
				val fileSize = state.fileSize.takeIf { it > 0 } ?: 0L

				var resolvedVideoUrl = thumbnail
				// A null or blank thumbnail skips the IO call and is kept as it is.
				if (!thumbnail.isNullOrBlank()) {
					resolvedVideoUrl = withContext(
						Dispatchers.IO,
						ProductLoadTask(
							repository,
							episodeHash,
							thumbnail,
							null,
							1
						)
					) as String?
				}

				var resolvedThumbnailUrl = episodeThumbnail
				if (!episodeThumbnail.isNullOrBlank()) {
					// This call uses episodeHash with an _episode suffix, so it and the call above
					// get different keys for the same episode.
					resolvedThumbnailUrl = withContext(
						Dispatchers.IO,
						ProductLoadTask(
							repository,
							"${episodeHash}_episode",
							episodeThumbnail,
							null,
							1
						)
					) as String?
				}

				@Suppress("UNCHECKED_CAST")
				var resolvedSubtitles = if (subtitles.isEmpty()) {
					emptyList()
				} else {
					withContext(
						Dispatchers.IO,
						ActionContinuation(
							subtitles,
							repository,
							episodeHash,
							null,
							12
						) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
					) as List<DownloadedSubtitle>
				}

				// One timestamp is shared by the in-memory entry and the stored entity, so both
				// report the same downloadedAt.
				val timestamp = System.currentTimeMillis()
				val entry = DownloadedEpisode(
					episodeHash = episodeHash,
					seriesHash = seriesHash,
					seriesSlug = seriesSlug,
					seriesTitle = seriesTitle,
					episodeNumber = episodeNumber,
					seasonIndex = seasonIndex,
					quality = quality,
					filePath = filePath,
					fileSize = fileSize,
					downloadedAt = timestamp,
					duration = duration,
					thumbnail = resolvedVideoUrl,
					episodeThumbnail = resolvedThumbnailUrl,
					hlsVideoId = hlsVideoId,
					playAuthToken = playAuthToken,
					totalEpisodeCount = totalEpisodeCount,
					subtitles = resolvedSubtitles
				)

				DownloadRepository.putEntry(repository, episodeHash, CompletedEpisode(entry))

				val entity = DownloadedEpisodeEntity(
					episodeHash = episodeHash,
					seriesHash = seriesHash,
					seriesSlug = seriesSlug,
					seriesTitle = seriesTitle,
					episodeNumber = episodeNumber,
					seasonIndex = seasonIndex,
					quality = quality.name,
					filePath = filePath,
					fileSize = fileSize,
					downloadedAt = timestamp,
					duration = duration,
					thumbnail = resolvedVideoUrl,
					episodeThumbnail = resolvedThumbnailUrl,
					hlsVideoId = hlsVideoId,
					playAuthToken = playAuthToken,
					totalEpisodeCount = totalEpisodeCount,
					subtitlesJson = if (resolvedSubtitles.isNotEmpty()) {
						// Each subtitle becomes an object with path, code, language and format. An
						// episode with no subtitles stores null rather than an empty array.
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
				repository.dao.insert(entity)

				// This is launched on the repository's scope and not awaited, so the steps below
				// run without waiting for the notification.
				repository.scope.launch(
					block = ShortenCompleteNotification(repository, episodeHash, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
				)

				val manager = repository.bytePlusDownloadManager
				// A new map copy is assigned instead of mutating the old one in place, so the
				// StateFlow sees a changed value. For example, {A, B} with this episode as A
				// becomes {B}.
				val currentMap = manager.stateFlow.value.toMutableMap()
				currentMap.remove(episodeHash)
				manager.stateFlow.value = currentMap

				// Languages are lowercased with Locale.ROOT so the result does not depend on the
				// device locale; a null language stays null.
				ScreenTracker.logEvent(
					DownloadSucceeded(
						seriesSlug,
						episodeNumber.toString(),
						dubbingLanguage?.lowercase(Locale.ROOT),
						subtitleLanguage?.lowercase(Locale.ROOT)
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
				// Cancelling here as well means a failed download also stops collection; a null
				// Job leaves collection running.
				onComplete?.cancel(null)
			}

			else -> {
			}
		}
	}
}
