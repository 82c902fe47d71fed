// Branches of SuspendTaskContinuation that nothing creates, moved aside unchanged so that the class
// builds for the History tab's My List toggle: kind 1 is an older copy of the player's source
// loading (PlayerWrapper.loadEpisode builds), the else kind is Amplitude's event pipeline (a library's
// internals). Stays out of the build (build-excluded.txt; README).
package app.history.ui
import android.util.Log
import app.model3.Episode
import app.model3.toFavoriteSeries
import app.player.PlayerWrapper

    /**
     * Always branch 1: state is the episode, value the player, and extra the slot in sources.
     */
    constructor(episode: Episode, player: PlayerWrapper, index: Int) : this(1, episode, player, index)

    /**
     * Always the else branch; any switchId other than 0, 1 or 2 also lands there.
     */
    constructor(pipeline: t0.a_2) : this(3, null, pipeline, 0)

            1 -> {
                val episodeIndex = extra
                val episode = state as Episode
                val tokenVideoId = episode.vid
                val videoId = episode.videoId
                val owner = value as PlayerWrapper
                // Without a token id, a direct URL from videoId is used; with neither id, no
                // source is stored.
                if (tokenVideoId == null) {
                    if (videoId == null) {
                        return
                    }
                    val urls = owner.fetchVideoUrls(listOf(videoId))
                    Log.e("PlayerWrapper", "videoToLoadUrl: $urls")
                    if (urls.isEmpty()) {
                        return
                    }
                    // Only the first returned URL is used.
                    val url = urls.firstOrNull()?.url ?: return
                    val source = owner.createDirectUrlSource(videoId, url)
                    owner.sources[episodeIndex] = source
                    return
                }
                // A null token leaves the slot unchanged.
                val token = owner.getTokenAsync(tokenVideoId).await() ?: return
                val sourcePath = videoId ?: ""
                val source = owner.createAuthTokenSource(sourcePath, tokenVideoId, token)
                owner.sources[episodeIndex] = source
            }
            else -> {
                val pipeline = value as t0.a_2
                val counter = pipeline.b
                val client = pipeline.a
                for (message in pipeline.g) {
                    val triggerFlush = message.a == t0.h.FLUSH
                    if (!triggerFlush) {
                        val event = message.b
                        if (event != null) {
                            try {
                                // A failed write is logged, and the message still counts toward
                                // the batch.
                                pipeline.e.g(event)
                            } catch (e: Exception) {
                                a.a_2.T(e, client.f(), "Error when writing event to pipeline")
                            }
                        }
                    }
                    // Only an exact true skips counting; null or false count.
                    if (client.a.q != true) {
                        val count = counter.incrementAndGet()
                        // A zero quotient is raised to 1, e.g. 5 / 10 gives 0, so every message
                        // uploads.
                        val limit = client.a.c / pipeline.k.get()
                        // With limit 3, counts 1 and 2 launch another task; count 3, or any flush,
                        // resets the counter and sends the upload marker.
                        if (count < (if (limit == 0) 1 else limit) && !triggerFlush) {
                            pipeline.f.launch(client.f, block = V3.b(pipeline, null, 23))
                        } else {
                            counter.set(0)
                            pipeline.h_3.c("#!upload")
                        }
                    }
                }
            }
