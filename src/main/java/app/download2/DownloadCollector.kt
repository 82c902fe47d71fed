/*
 * Builds a DownloadEmitter from one episode's details and feeds it every state map from the
 * download manager's stateFlowHolder. Per-episode progress keeps reaching the repository until the
 * emitter cancels the Job it was handed.
 */
package app.download2

import app.model2.EpisodeSubtitle
import app.model2.VideoQuality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class DownloadCollector(
	private val repository: DownloadRepository,
	private val episodeHash: String,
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
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		// This may be null if the scope's context carries no Job. The emitter cancels this Job on
		// completion or error, and that is what ends the collect below.
		val job = scope.coroutineContext[Job]
		val emitter = DownloadEmitter(
			episodeHash,
			repository,
			thumbnail,
			episodeThumbnail,
			subtitles,
			seriesTitle,
			seriesHash,
			seriesSlug,
			episodeNumber,
			duration,
			quality,
			seasonIndex,
			hlsVideoId,
			playAuthToken,
			totalEpisodeCount,
			dubbingLanguage,
			subtitleLanguage,
			job
		)

		repository.bytePlusDownloadManager.stateFlowHolder.collect(emitter)
	}
}
