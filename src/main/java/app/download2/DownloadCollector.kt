package app.download2

import app.model2.DownloadedSubtitle
import app.model2.VideoQuality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class DownloadCollector(
	private val repository: DownloadRepository,
	private val episodeHash: String,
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
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		// This is null when the scope has no Job. The emitter then never cancels anything, and
		// collection runs until it is cancelled from outside.
		val job = scope.coroutineContext[Job]
		val emitter = DownloadEmitter(
			episodeHash,
			repository,
			videoUrl,
			thumbnailUrl,
			subtitleTracks,
			seriesTitle,
			episodeId,
			seasonId,
			episodeNumber,
			sizeBytes,
			quality,
			sortIndex,
			language,
			contentType,
			version,
			providerName,
			regionCode,
			job
		)

		// Suspends while states arrive. It returns only when the emitter cancels the job after
		// completion or error.
		repository.downloadManager.stateFlowHolder.collect(emitter)
	}
}
