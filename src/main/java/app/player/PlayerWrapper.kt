/*
 * Drives episode playback on TTVideoEngine for a list of pages, turning each page's ids into a
 * strategy source and then an engine bound to a view. bindDetail or bindFeed first fills episodes
 * and clears sourceCache; setSurface, playEpisode and playOffline then read that list by page
 * index. An online page gets its source from a memoized play auth token when it has an hls id, or
 * otherwise from a direct URL cached by video id, and every source is registered with
 * TTVideoEngine as soon as it is built. Engines are tracked in currentEngine and engineHistory so
 * that releaseEngines can stop them.
 */
package app.player

import abbasi.android.filelogger.FileLogger
import android.content.Context
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import app.analytics.events.EpisodeProgress
import app.analytics.events.ProgressState
import app.analytics.events.ScreenTracker
import app.billing.RequestDispatcher
import app.download.DownloadManager
import app.feature.FeatureChecker
import app.model.Dubbing
import app.model2.SuccessResult
import app.model2.VideoUrl
import app.model3.SeriesEpisode
import app.model3.PlayerModel
import app.model3.SeriesDetail
import app.model3.SeriesForYou
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.download.DownloadVidTask
import com.ss.ttvideoengine.download.Downloader
import com.ss.ttvideoengine.source.DirectUrlSource
import com.ss.ttvideoengine.source.VidPlayAuthTokenSource
import com.ss.ttvideoengine.source.VideoModelSource
import com.ss.ttvideoengine.strategy.source.StrategySource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the playback state for one bound list of pages. The first RequestDispatcher serves direct
 * URL lookups, the second serves token lookups, and the download manager supplies the video models
 * for offline play.
 */
class PlayerWrapper(
    val context: Context,
    getEpisodeUrlUseCase: RequestDispatcher,
    getEpisodeTokenUseCase: RequestDispatcher,
    private val bytePlusDownloadManager: DownloadManager,
) : PlayerEvent {
    private val episodeUrlUseCase = getEpisodeUrlUseCase
    private val episodeTokenUseCase = getEpisodeTokenUseCase

    private var episodeNumber: Int? = null
    private var seriesTitle: String? = null
    private var episodes: ArrayList<PlayerModel>? = null
    /**
     * Holds FeatureChecker.check(detail) and is reported only as freeEpisodeCount in the analytics
     * event.
     */
    private var durationSeconds: Int? = null

    private var currentSource: StrategySource? = null
    private var currentEngine: TTVideoEngine? = null
    private var initStarted = false

    /**
     * Direct URLs keyed by videoId. They are filled on first fetch and never evicted in this
     * class, so later plays of the same id skip the request.
     */
    private val videoUrls = mutableMapOf<String, String>()
    /**
     * One Deferred per hls id. Entries are removed only when a request yields a blank token, so a
     * successful token stays for the wrapper's lifetime.
     */
    private val tokenRequests = mutableMapOf<String, Deferred<String?>>()
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Sources keyed by page index into episodes. Both bind methods clear it because an index only
     * means something for the list it was built from.
     */
    internal var sourceCache = mutableMapOf<Int, StrategySource>()
    /**
     * Every engine handed in or created for playback is appended, including a null or repeated
     * caller engine, so releaseEngines can stop all of them.
     */
    private val engineHistory = mutableListOf<TTVideoEngine?>()
    /**
     * Set only by the coroutine that initialize launches; the play methods poll it.
     */
    private var ready = false
    /**
     * Sent with every token and URL request and never reassigned in this class.
     */
    private var sessionId = "fallback_${System.currentTimeMillis()}"

    // Registers play auth token sources for the given (vid, token) pairs
    private fun addTokenSources(tokens: List<VideoUrl?>) {
        // Null entries are skipped. Each remaining VideoUrl's url field carries a play auth token,
        // not a URL.
        TTVideoEngine.addStrategySources(
            tokens.filterNotNull().map<VideoUrl, StrategySource> {
                VidPlayAuthTokenSource.Builder()
                    .setVid(it.videoId)
                    .setPlayAuthToken(it.url)
                    .build()
            }
        )
    }

    // Requests tokens for the ids that have no pending token request yet
    private fun prefetchTokens(hlsVideoIds: ArrayList<String>): Deferred<Unit> {
        // The check uses the keys present at call time, so ids that were already requested,
        // whether pending or resolved, are not asked for again.
        val missingIds = hlsVideoIds.filter { it !in tokenRequests.keys }
        return scope.async {
            // Each token is awaited before the next is requested, so the requests run one after
            // another. orEmpty turns a failed token into an empty string, so every missing id
            // still yields an entry.
            val tokens = missingIds.map { VideoUrl(videoId = it, url = getTokenAsync(it).await().orEmpty()) }
            addTokenSources(tokens)
        }
    }

    private fun getTokenAsync(hlsVideoId: String): Deferred<String?> {
        // Memoizes one Deferred per id, so concurrent callers share a single request. A failed or
        // empty response is dropped from the map, so a later call requests it again.
        return tokenRequests[hlsVideoId] ?: scope.async {
            val token = try {
                ((episodeTokenUseCase.syncItems(listOf(hlsVideoId), sessionId) as? SuccessResult)?.value as? List<*>)
                    ?.filterIsInstance<app.model.VideoUrl>()?.firstOrNull()?.url
            } catch (e: Exception) {
                null
            }
            if (token.isNullOrBlank()) tokenRequests.remove(hlsVideoId)
            token
        }.also { tokenRequests[hlsVideoId] = it }
    }

    private suspend fun fetchVideoUrls(videoIds: List<String>): List<VideoUrl> {
        // Any non-success result becomes an empty list, which the callers treat as no URL.
        val result = episodeUrlUseCase.syncItems(videoIds, sessionId)
        return when (result) {
            is SuccessResult -> (result.value as List<*>).filterIsInstance<app.model.VideoUrl>().map { VideoUrl(videoId = it.videoId, url = it.url) }
            else -> emptyList()
        }
    }

    /**
     * Builds a single-URL source whose cache key is the MD5 of the URL, so one URL always maps to
     * one cache entry. It also registers the source with TTVideoEngine as part of construction.
     */
    private fun createUrlSource(videoId: String, url: String) = DirectUrlSource.Builder()
        .setVid(videoId)
        .addItem(
            DirectUrlSource.UrlItem.Builder()
                .setUrl(url)
                .setCacheKey(TTVideoEngine.computeMD5(url))
                .build()
        ).build().apply {
            Log.e("PlayerWrapper", "2 - update sources with $url")
            TTVideoEngine.addStrategySources(listOf(this))
        }

    /**
     * The source's vid is the hls id; videoId appears only in the log line. Like createUrlSource,
     * it registers the source as soon as it is built.
     */
    private fun createPlayAuthSource(videoId: String, hlsVideoId: String?, token: String) =
        VidPlayAuthTokenSource.Builder()
            .setVid(hlsVideoId)
            .setPlayAuthToken(token)
            .build().apply {
                Log.e("PlayerWrapper", "update sources with $videoId $hlsVideoId")
                TTVideoEngine.addStrategySources(listOf(this))
            }

    /**
     * Returns a prepared engine wired to a PlayerCallback. It returns null when the native library
     * fails to link or any exception is thrown, and callers treat null as failure.
     */
    private fun createEngine(source: StrategySource): TTVideoEngine? {
        return try {
            TTVideoEngine(context, 0).apply {
                setVideoEngineCallback(PlayerCallback(this@PlayerWrapper, 0))
                setStrategySource(source)
                prepare()
                setIntOption(534, 1)
                setIntOption(669, 1)
                Log.d("PlayerWrapper", "TTVideoEngine created successfully")
            }
        } catch (e: UnsatisfiedLinkError) {
            Log.e("PlayerWrapper", "Native library error while creating TTVideoEngine", e)
            null
        } catch (e: Exception) {
            Log.e("PlayerWrapper", "Error creating TTVideoEngine", e)
            null
        }
    }

    /**
     * Runs once per wrapper because initStarted is set before the launch. A second call returns at
     * once, even if ready is still false.
     */
    fun initialize() {
        if (initStarted) return
        initStarted = true

        scope.launch(Dispatchers.IO) {
            ready = true
        }
    }

    /**
     * Builds and caches the source for one page without creating an engine. boundEpisodes captures
     * the list before any suspension, and each identity check after an await drops the result if
     * bindDetail or bindFeed swapped episodes in the meantime. For example, a token fetched for
     * page 3 of one series is not stored as page 3 of the next.
     */
    private suspend fun loadEpisode(page: Int) {
        Log.e("PlayerWrapper", "load: $page")
        val boundEpisodes = episodes
        val item: PlayerModel? = episodes?.getOrNull(page)
        Log.e("PlayerWrapper", "load: videoId to load: ${item?.videoId} ${item?.hlsVideoId}")

        // The returns inside let and run exit loadEpisode itself, since both lambdas are inline. A
        // page with an hls id never falls back to its videoId, even when its token is blank.
        item?.hlsVideoId?.let { hlsVideoId ->
            Log.e("PlayerWrapper", "hlsVideoId: $hlsVideoId")
            val episodeToken = getTokenAsync(hlsVideoId).await()
            if (episodeToken.isNullOrBlank() || episodes !== boundEpisodes) return
            Log.e("PlayerWrapper", "episodeToken: $episodeToken")
            sourceCache[page] = createPlayAuthSource(item?.videoId.orEmpty(), hlsVideoId, episodeToken)
        } ?: run {
            val videoId = item?.videoId ?: return

            // The URL is cached by videoId before the staleness check; that key does not depend on
            // which list is bound.
            val videoUrl = videoUrls[videoId] ?: run {
                val fetchedUrls = fetchVideoUrls(listOf(videoId))
                if (fetchedUrls.isEmpty()) return
                fetchedUrls.firstOrNull()?.url?.also {
                    videoUrls[videoId] = it
                } ?: return
            }

            if (episodes !== boundEpisodes) return
            sourceCache[page] = createUrlSource(videoId, videoUrl)
        }
    }


    /**
     * Creates the engine for source, attaches the view, stops the engine that was playing and
     * makes the new one current, then logs a STARTED progress event. It returns null without
     * touching currentEngine when no engine can be created.
     */
    private fun startPlayback(
        engine: TTVideoEngine?,
        page: Int,
        source: StrategySource,
        view: View?,
        holder: SurfaceHolder?
    ): TTVideoEngine? {
        Log.i("PlayerWrapper", "play")

        val engine =
            (if ((engine ?: TTVideoEngine.getPreRenderEngine(source)) != null) {
                Log.e("PlayerWrapper", "play: there is prerender engine")
                createEngine(source)
            } else {
                Log.e("PlayerWrapper", "play: there is no prerender engine create new engine")
                createEngine(source)
            }) ?: run {
                Log.e("PlayerWrapper", "Failed to create TTVideoEngine, cannot continue playback")
                return null
            }


        // The new engine is set up before the old one is stopped. The old one is the prerender
        // engine for currentSource when one exists, otherwise currentEngine.
        engine.setSurfaceHolder(holder)
        engine.setDisplayMode(view, 0)
        (TTVideoEngine.getPreRenderEngine(currentSource) ?: currentEngine)?.apply {
            Log.e("PlayerWrapper", "stops previous video")
            stop()
            releaseEngines(false)
        }
        currentSource = source
        engineHistory.add(engine)
        currentEngine = engine

        // episodeNo is the page index, not PlayerModel's number. A missing duration becomes the
        // text "null" through toString.
        ScreenTracker.logEvent(
            EpisodeProgress(
                progress = ProgressState.STARTED,
                episodeName = seriesTitle ?: "",
                episodeNo = page.toString(),
                contentId = seriesTitle?: "",
                freeEpisodeCount = durationSeconds?.toString() ?: "",
                episodeDuration = episodes?.getOrNull(page)?.duration.toString(),
            )
        )
        return engine
    }

    // Start the player
    suspend fun playEpisode(
        engine: TTVideoEngine?,
        page: Int,
        view: View?,
        holder: SurfaceHolder?
    ): TTVideoEngine? {
        // Initialize the player if not already done
        this.initialize()

        // Wait for initialization to complete (with timeout)
        var waitTime = 0
        // Polls every 100 ms for at most 2000 ms, which is at most 20 checks, before giving up.
        while (!ready && waitTime < 2000) {
            delay(100)
            waitTime += 100
        }

        if (!ready) {
            Log.e("PlayerWrapper", "PlayerWrapper not properly initialized, cannot play")
            return null
        }

        Log.e("PlayerWrapper", "play: $page")
        // The caller's engine is recorded even when null, so a later releaseEngines stops it too.
        // The current engine is stopped before any network lookup starts.
        engineHistory.add(engine)
        currentEngine?.stop()

        // Check if we have a cached source
        val cachedSource = sourceCache[page]
        if (cachedSource != null) {
            Log.e("PlayerWrapper", "play: there is cached source")
            // Lookup order is sourceCache, then a play auth token for the hls id, then a cached
            // direct URL, then a fetched URL. Only the fetched URL is remembered; sources built
            // below are not put in sourceCache.
            return startPlayback(engine, page, cachedSource, view, holder)
        }

        val item = episodes?.getOrNull(page) ?: run {
            Log.e("PlayerWrapper", "play: there is no episode")
            return null
        }
        val videoId = item.videoId

        // Try to use hlsVideoId first
        val hlsVideoId = item.hlsVideoId
        // When the token is blank, this branch returns null instead of trying the videoId path
        // below.
        if (hlsVideoId != null) {
            Log.e("PlayerWrapper", "play: there is hlsVideoId, get token")
            val episodeToken = getTokenAsync(hlsVideoId).await()
            if (!episodeToken.isNullOrBlank()) {
                val playAuthSource = createPlayAuthSource(videoId.orEmpty(), hlsVideoId, episodeToken)
                return startPlayback(engine, page, playAuthSource, view, holder)
            }
            return null
        }

        // Fall back to videoId
        val vid = videoId ?: return null
        val cachedUrl = videoUrls[vid]
        if (cachedUrl != null) {
            Log.e("PlayerWrapper", "play: there is no cached source, create one")
            val createUrlSource = createUrlSource(vid, cachedUrl)
            return startPlayback(engine, page, createUrlSource, view, holder)
        }

        Log.e("PlayerWrapper", "play: there is no video url, get one")
        val fetchedUrls = fetchVideoUrls(listOf(vid))
        if (fetchedUrls.isEmpty()) return null
        val videoUrl = fetchedUrls.firstOrNull()?.url ?: return null
        videoUrls[vid] = videoUrl
        return startPlayback(engine, page, createUrlSource(vid, videoUrl), view, holder)
    }

    /**
     * Play offline episodes using VideoModelSource.
     * This handles the case where currentResolution is null in SDK but we have a fallback resolution.
     */
    suspend fun playOffline(
        page: Int,
        view: View?,
        holder: SurfaceHolder?,
        videoId: String,
        fallbackResolution: Resolution?
    ): TTVideoEngine? {
        // Uses the same 2000 ms readiness wait as playEpisode.
        this.initialize()

        // Wait for initialization to complete (with timeout)
        var waitTime = 0
        while (!ready && waitTime < 2000) {
            delay(100)
            waitTime += 100
        }

        if (!ready) {
            Log.e("PlayerWrapper", "PlayerWrapper not properly initialized, cannot play offline")
            return null
        }

        Log.i("PlayerWrapper", "playOffline: vid=$videoId for page $page")

        // A failed reload is only logged. The lookup below proceeds with whatever tasks the
        // manager currently lists.
        try {
            Downloader.getInstance().loadAllTasks(bytePlusDownloadManager.context)
        } catch (e: Exception) {
            FileLogger.e("BytePlusDownloadManager", "Failed to reload all tasks", e)
        }
        val loadedTask = bytePlusDownloadManager.loadedTasks.firstOrNull { it.videoId == videoId }
        // Loaded tasks are searched before active ones, and only a DownloadVidTask can supply a
        // videoModel.
        val videoModel = (loadedTask as? DownloadVidTask)?.videoModel?.also {
            FileLogger.d("BytePlusDownloadManager", "Found videoModel for vid=$videoId from loaded tasks")
        } ?: (bytePlusDownloadManager.activeTasks.values
            .firstOrNull { it.videoId == videoId } as? DownloadVidTask)?.videoModel?.also {
            FileLogger.d("BytePlusDownloadManager", "Found videoModel for vid=$videoId from active tasks")
        } ?: run {
            FileLogger.e("BytePlusDownloadManager", "No videoModel found for vid=$videoId")
            null
        }
        if (videoModel == null) {
            Log.e("PlayerWrapper", "playOffline: videoModel not found for vid=$videoId")
            return null
        }

        // Get SDK's currentResolution as backup, fallback to the provided fallback resolution
        val sdkResolution = when (val task = bytePlusDownloadManager.loadedTasks.firstOrNull { it.videoId == videoId }) {
            is DownloadVidTask -> task.currentResolution ?: task.resolution
            else -> (bytePlusDownloadManager.activeTasks.values
                .firstOrNull { it.videoId == videoId } as? DownloadVidTask)
                ?.let { it.currentResolution ?: it.resolution }
        }
        // Check if SDK resolution is valid (not blank)
        val isValidSdkResolution = sdkResolution?.let { res ->
            val resString = res.toString()
            resString.isNotBlank()
        } ?: false
        // For example, a task with a null currentResolution but a set resolution uses that
        // resolution. If both are null, or the text is blank, fallbackResolution is used, and when
        // that is null too the builder gets no resolution.
        val resolution = if (isValidSdkResolution) {
            sdkResolution
        } else {
            fallbackResolution
        }

        Log.i("PlayerWrapper", "playOffline: found videoModel, sdkResolution=$sdkResolution, fallbackResolution=$fallbackResolution, resolution=$resolution")

        try {
            // Build VideoModelSource with the video model and resolution
            val source = VideoModelSource.Builder()
                .setVid(videoId)
                .setVideoModel(videoModel)
                .apply {
                    if (resolution != null) setResolution(resolution)
                }
                .build()

            TTVideoEngine.addStrategySources(listOf(source))

            // Unlike createEngine, this path sets the surface and source and calls play()
            // directly, without prepare(). The engine is recorded only if nothing above threw.
            val engine = TTVideoEngine(context, 0).apply {
                setIntOption(1405, 1)
                setVideoEngineCallback(PlayerCallback(this@PlayerWrapper, 1))
                setSurfaceHolder(holder)
                setDisplayMode(view, 0)
                setStrategySource(source)
                play()
            }

            Log.i("PlayerWrapper", "playOffline: engine created and play() called with VideoModelSource")

            engineHistory.add(engine)
            currentEngine = engine

            return engine
        } catch (e: Exception) {
            Log.e("PlayerWrapper", "playOffline: failed to create engine", e)
            return null
        }
    }


    /**
     * Replaces episodes with the series' published episodes, each using the hls id of the dubbing
     * entry whose language matches, or else its own hlsVideoId. It then picks the start episode,
     * loads that episode's token source into sourceCache in the background, and prefetches tokens
     * for the rest.
     */
    fun bindDetail(detail: SeriesDetail, dubbing: Dubbing?) {
        seriesTitle = detail.slug
        episodeNumber = detail.currentEpisode
        durationSeconds = FeatureChecker.check(detail)
        // Sources of another dubbing are made again from the episodes' ids below.
        sourceCache.clear()

        val detailEpisodes = detail.allPublishedEpisodes
        episodes = ArrayList(
            detailEpisodes.map { item: SeriesEpisode ->
                val id = item.dubbingList.firstOrNull { it.language == dubbing?.language }?.hlsId
                    ?: item.hlsVideoId
                PlayerModel(item.videoId, id, item.number, item.duration)
            })

        // When currentEpisode is 0, the start is the first teaser, else episode number 0, else
        // episode number 1; otherwise it is the episode with that number.
        val videoToLoad = if (episodeNumber == 0) {
            detailEpisodes.firstOrNull { it.type == "teaser" }
                ?: detailEpisodes.firstOrNull { it.number == 0 }
                ?: detailEpisodes.firstOrNull { it.number == 1 }
        } else {
            detailEpisodes.firstOrNull { it.number == episodeNumber }
        }
        Log.e("PlayerWrapper", "videoToLoad: $videoToLoad")
        if (videoToLoad == null) return

        // page is the index of the first episode with the chosen number. It lines up with episodes
        // because both are built from the same list in the same order.
        val page = detailEpisodes.indexOfFirst { it.number == videoToLoad.number }

        // Takes the dubbing's own hlsId rather than the per-episode dubbingList entry that
        // episodes uses, and falls back to the episode's hlsVideoId.
        val hlsId = dubbing?.hlsId ?: videoToLoad.hlsVideoId
        val boundEpisodes = episodes
        scope.launch {
            val hlsVideoId = hlsId ?: return@launch
            val episodeToken = getTokenAsync(hlsVideoId).await()
            // The identity check skips storing the source when another bind replaced episodes
            // while the token was awaited.
            if (!episodeToken.isNullOrBlank() && episodes === boundEpisodes) {
                sourceCache[page] = createPlayAuthSource(videoToLoad.videoId.orEmpty(), hlsVideoId, episodeToken)
            }
        }

        // The prefetch uses each episode's default hlsVideoId, not the dubbed ids, and ids that
        // were already requested are skipped.
        scope.launch {
            val hlsVideoIds = detail.allPublishedEpisodes
                .filter { it.number != videoToLoad.number }
                .mapNotNull { it.hlsVideoId }
            prefetchTokens(ArrayList(hlsVideoIds)).await()
        }
    }

    /** The For You feed: one page per series, played from the video ids of its episode. */
    fun bindFeed(feed: List<SeriesForYou>) {
        // A feed entry without an episode becomes a page with null ids, number 0 and duration 0.
        // loadEpisode and playEpisode produce no source for such a page.
        episodes = ArrayList(feed.map { PlayerModel(it.episode?.videoId, it.episode?.hlsVideoId, it.episode?.number ?: 0, it.episode?.duration ?: 0) })
        sourceCache.clear()
    }

    /**
     * Makes sure the page has a source, loading it if needed, and returns the prerender engine for
     * that source with the surface attached and a frame forced. It returns null when there is no
     * source or no prerender engine, and it never creates an engine itself.
     */
    suspend fun setSurface(
        page: Int,
        view: View?,
        displayFlag: Boolean,
        holder: SurfaceHolder?
    ): TTVideoEngine? {
        this.initialize()
        Log.e("PlayerWrapper", "setSurface: $page")

        var source = sourceCache[page]
        Log.e("PlayerWrapper", "setSurface: there is source: " + (source != null))
        if (source == null) {
            loadEpisode(page)
            source = sourceCache[page]
        }

        if (source != null) {
            val prerenderEngine = TTVideoEngine.getPreRenderEngine(source)
            if (prerenderEngine != null) {
                Log.e("PlayerWrapper", "setSurface: there is prerender engine")
                prerenderEngine.setSurfaceHolder(holder)
                prerenderEngine.forceDraw()

                if (displayFlag) {
                    prerenderEngine.setDisplayMode(view, 0)
                } else {
                    prerenderEngine.setDisplayMode(view, 0)
                }

                return prerenderEngine
            } else Log.e("PlayerWrapper", "setSurface: there is no prerender engine")
        }
        return null
    }

    /**
     * Only a SurfaceView supplies a holder and forces a draw; any other view just gets its display
     * mode set. With a null engine, nothing happens.
     */
    fun attachView(view: View, engine: TTVideoEngine?) {
        if (view is SurfaceView) {
            engine?.setSurfaceHolder(view.holder)
            engine?.forceDraw()
        }
        engine?.setDisplayMode(view, 0)
    }

    /**
     * Stops every recorded engine and detaches its surface. Only when releaseAsync is true are the
     * engines released and the history cleared; when it is false they stay listed and are stopped
     * again on the next call. currentEngine is cleared in both cases, while currentSource keeps
     * its value.
     */
    fun releaseEngines(releaseAsync: Boolean) {
        engineHistory.forEach {
            it?.stop()
            it?.setSurface(null)

            if (releaseAsync) {
                it?.releaseAsync()
            }
        }

        if (releaseAsync) engineHistory.clear()

        currentEngine?.apply {
            stop()
            setSurface(null)
            if (releaseAsync) {
                releaseAsync()
            }
        }

        currentEngine = null
    }
}
