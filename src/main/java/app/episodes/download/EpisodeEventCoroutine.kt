/*
 * Carries out one download click: it reports the selection to analytics, refuses to go on without
 * enough free storage, and then queues every selected episode that has an HLS video id. For each
 * such episode it picks the dubbed stream when one matches the stored dubbing language, requests a
 * playback token, and then registers and starts the download and saves its metadata in the
 * repository's scope. Only episodes whose token arrives are counted, and that count decides
 * between a success toast and a failure toast. Results reach the screen only through the view
 * model's eventChannel, while state values come from a snapshot taken at the start.
 */
package app.episodes.download

import abbasi.android.filelogger.FileLogger
import android.os.StatFs
import app.analytics.events.ScreenTracker
import app.analytics.events.DownloadCtaClicked
import app.analytics.events.DownloadFailed
import app.download.Queued
import app.download.saveDownloadedEpisode
import app.model.VideoUrl
import app.model2.SuccessResult
import app.episodes.download.PurchaseEvent
import java.util.Locale
import kotlinx.coroutines.launch

internal class EpisodeEventCoroutine(
    private val owner: EpisodeDownloadViewModel,
    private val payload: ActionHandler,
) {
    suspend fun runDownload() {
        val viewModel = owner
        // The cast holds because onEvent builds this class only for DownloadClicked.
        val event = payload as DownloadClicked
        val stateFlow = viewModel.stateFlow
        val emitFlow = viewModel.eventChannel
        // A snapshot taken once: episode lists, thumbnail and subtitle language come from it,
        // while the texts for the later toasts are read fresh from stateFlow.
        val state = stateFlow.value
        val episodes = state.allEpisodes

        val selectedEpisodes = episodes.filter { event.episodeHashes.contains(it.hash) }
        // For example, selected episodes numbered 1, 2 and 5 are reported as "1,2,5".
        val numbers = selectedEpisodes.joinToString(",") { it.number.toString() }
        // Uses the dubbing language read when the view model was built, not the one read again
        // below.
        val language = viewModel.dubbingLang
            ?.lowercase(Locale.ROOT)
        val subtitleLanguage = state.subtitleLanguage
            ?.lowercase(Locale.ROOT)
        ScreenTracker.track(
            DownloadCtaClicked(
                serieSlug = owner.seriesSlug,
                episode = numbers,
                dubbingLanguage = language,
                subtitleLanguage = subtitleLanguage
            )
        )

        val hasSpace = try {
            val stat = StatFs(viewModel.context.filesDir.absolutePath)
            // The limit is 500 × 1024 × 1024 = 524,288,000 bytes; for example, 100,000 free blocks
            // of 4,096 bytes give 409,600,000 bytes, which is below it, so StorageFull is sent.
            stat.availableBlocksLong * stat.blockSizeLong > 500 * 1024 * 1024.toLong()
        } catch (e: Exception) {
            FileLogger.e("EpisodeDownloadViewModel", "Failed to check storage", e)
            // If the storage query throws, the download goes ahead as if there were room.
            true
        }
        if (!hasSpace) {
            ScreenTracker.track(DownloadFailed("storageIssue"))
            emitFlow.emit(StorageFull)
            return
        }

        // Episodes without an HLS id cannot be downloaded, so they are dropped here and are not
        // counted.
        val withHls = episodes
            .filter { event.episodeHashes.contains(it.hash) }
            .filter { it.hlsVideoId != null }
        if (withHls.isEmpty()) {
            FileLogger.e(
                "EpisodeDownloadViewModel",
                "No episodes with hlsVideoId found to download"
            )
            emitFlow.emit(ShowToast(stateFlow.value.localization.noDownloadableEpisodes))
            return
        }

        // Read again at click time, so a dubbing language changed since the screen opened is used
        // for the stream choice and for the saved metadata.
        val dubbingLanguage = viewModel.aresXDataStore.getSyncData("dubbing-lang", "")
            .takeIf { it.isNotBlank() }
        // The fold runs the episodes one after another, so each token request finishes before the
        // next begins, and it adds one only for a download that was actually queued.
        val count = withHls.fold(0) { acc, episode ->
            val hlsId = episode.hlsVideoId ?: return@fold acc
            // For example, with "es" stored and a dubbingList entry coded "es", that entry's hlsId
            // is used; with no matching entry the original hlsId is kept.
            val resolvedHlsId = if (dubbingLanguage != null) {
                episode.dubbingList
                    .firstOrNull { it.code == dubbingLanguage }
                    ?.hlsId ?: hlsId
            } else {
                hlsId
            }
            // Only used for logging, and it says "dubbed" only when a different stream was
            // actually chosen.
            val dubbedLabel = if (resolvedHlsId != hlsId) " [dubbed: $dubbingLanguage]" else " [original]"
            FileLogger.d(
                "EpisodeDownloadViewModel",
                "Starting download for episode ${episode.number} with hlsVideoId: $resolvedHlsId$dubbedLabel"
            )
            // Asks for a token for this single video against the CDN address that syncCdn last
            // stored.
            when (val tokenRes = viewModel.getEpisodeTokenUseCase.fetchByName(
                listOf(resolvedHlsId),
                viewModel.cdnUrl.value
            )) {
                is SuccessResult -> {
                    // Only the URL of the first returned entry is used as the token.
                    val token = (tokenRes.value as List<VideoUrl>?)?.firstOrNull()?.url
                    if (token != null) {
                        // Register the episode with the download manager, then start the download and store its metadata
                        val repository = viewModel.downloadRepository
                        val quality = event.quality
                        val episodeHash = episode.hash
                        // The series thumbnail is preferred, with the episode's own image as
                        // fallback; the episode image is also saved separately.
                        val thumbnail = state.seriesThumbnail ?: episode.thumbnail
                        val totalEpisodes = state.allEpisodes.size
                        val manager = repository.downloadManager
                        val scope = repository.scope
                        FileLogger.d(
                            "BytePlusDownloadManager",
                            "Starting download for episode $episodeHash with vid $resolvedHlsId"
                        )
                        // The video-to-episode mapping and the Queued state are set before the
                        // download starts, so whatever the manager reports for this video can be
                        // matched to the episode.
                        manager.episodeHashByVideoId[resolvedHlsId] = episodeHash
                        manager.updateState(episodeHash, Queued(episodeHash))
                        // Both jobs run in the repository's scope, not in this coroutine, so
                        // runDownload does not wait for them and nothing orders the download
                        // against the metadata save.
                        scope.launch {
                            manager.startDownload(quality, episodeHash, resolvedHlsId, token)
                        }
                        scope.launch {
                            repository.saveDownloadedEpisode(
                                episodeHash,
                                thumbnail,
                                episode.thumbnail,
                                episode.subtitles,
                                viewModel.seriesHash,
                                viewModel.seriesSlug,
                                state.seriesTitle,
                                episode.number,
                                episode.duration,
                                quality,
                                episode.seasonIndex,
                                resolvedHlsId,
                                token,
                                totalEpisodes,
                                dubbingLanguage,
                                state.subtitleLanguage
                            )
                        }
                        FileLogger.d(
                            "EpisodeDownloadViewModel",
                            "Download queued for episode ${episode.number}"
                        )
                        acc + 1
                    } else {
                        FileLogger.e(
                            "EpisodeDownloadViewModel",
                            "Token is null for episode ${episode.number}"
                        )
                        acc
                    }
                }

                else -> {
                    FileLogger.e(
                        "EpisodeDownloadViewModel",
                        "Failed to get token for episode ${episode.number}: null"
                    )
                    acc
                }
            }
        }

        // For example, three episodes selected with two tokens received turn "{count}" into "2";
        // zero queued episodes is logged as a network failure.
        if (count > 0) {
            val message = stateFlow.value.localization.downloadWithCount.replace("{count}", count.toString())
            emitFlow.emit(ShowToast(message))
        } else {
            ScreenTracker.track(
                DownloadFailed("networkIssue")
            )
            emitFlow.emit(ShowToast(stateFlow.value.localization.downloadFailed))
        }
    }
}
