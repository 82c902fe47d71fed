/*
 * Keeps the app's content lists, current profile, session and small settings both in memory and in
 * the AresX data store, so screens can show the last known data before fresh data arrives. Each
 * emit method pushes a value into its replay-1 flow and then writes it as JSON under a fixed key.
 * The matching get method reads that key back, re-emits it and returns the same flow, so
 * collectors get the stored value and every later update. Changes to the active-items list from
 * emitSubscriptions, upsertItem and removeItem run under one shared lock. Separately, fileFlow
 * reads objects from files in the api_cache folder and reads them again whenever the shared write
 * counter changes.
 */
package app.localdata

import android.content.Context
import com.google.gson.Gson
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import app.model.ApiResponse
import app.model.Series
import model.SessionInfo
import app.model.User
import app.model.YMLResponse
import promo.PromoItem
import util.firstOrNullWithTimeout

class CacheRepository(
    val appContext: Context,
    val dataStore: AresXDataStore
) {

    /**
     * Used only by init to restore the session in the background.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Held by emitSubscriptions, upsertItem and removeItem, so their read-modify-write of
     * activeFlow's replayed list and its stored copy cannot interleave; ensureLoaded emits into
     * the same flow without taking it.
     */
    val lock = Mutex()

    private val spareEvents = MutableSharedFlow<List<Series>>(replay = 1)

    /**
     * With replay = 1, each of these flows keeps only its latest value and hands it to a new
     * collector at once; until the first emit, a collector receives nothing.
     */
    val playbackFlow = MutableSharedFlow<PromoItem>(replay = 1)
    val activeFlow = MutableSharedFlow<List<Series>>(replay = 1)
    val seasonsFlow = MutableSharedFlow<List<Series>>(replay = 1)
    val bannersFlow = MutableSharedFlow<List<Series>>(replay = 1)
    val recommendationsFlow = MutableSharedFlow<List<Series>>(replay = 1)
    val showsFlow = MutableSharedFlow<List<Series>>(replay = 1)
    val moviesFlow = MutableSharedFlow<List<Series>>(replay = 1)
    val episodesFlow = MutableSharedFlow<List<Series>>(replay = 1)
    val trailersFlow = MutableSharedFlow<List<Series>>(replay = 1)
    val collectionsFlow = MutableSharedFlow<List<Series>>(replay = 1)
    val downloadsFlow = MutableSharedFlow<List<Series>>(replay = 1)
    val userFlow = MutableSharedFlow<YMLResponse>(replay = 1)
    /**
     * Null means not yet known; no method in this class writes these StateFlows.
     */
    val firstLaunchState = MutableStateFlow<Boolean?>(null)
    val loginSheetState = MutableStateFlow<Boolean?>(null)
    val paywallState = MutableStateFlow<Boolean?>(null)
    val suggestionFlow = MutableSharedFlow<List<Series>>(replay = 1)
    val sessionState = MutableStateFlow<SessionInfo?>(null)
    val invitationState = MutableStateFlow<String?>(null)
    private val listState = MutableStateFlow<List<Series>>(emptyList())
    val dubbingLangState = MutableStateFlow<String?>(null)
    val subtitleLangState = MutableStateFlow<String?>(null)
    val favoritesFlow = MutableSharedFlow<List<Series>>(replay = 1)
    val historyFlow = MutableSharedFlow<List<Series>>(replay = 1)
    val recentFlow = MutableSharedFlow<List<Series>>(replay = 1)

    init {
        // This runs asynchronously, so sessionState may still be null just after construction; it
        // stays null if nothing was stored under session_info.
        scope.launch { restoreSessionInfo() }
    }

    /**
     * The directory of the file cache of API lists, made when missing.
     */
    suspend fun prefetchFlow(): File = withContext(Dispatchers.IO) {
        // If mkdirs fails, the File is still returned and later reads of files under it find
        // nothing.
        val internal = File(appContext.cacheDir, "api_cache")
        if (!internal.exists()) internal.mkdirs()
        internal
    }

    /** The CDN address relative image paths are put after, as the remote config stored it. */
    val cdnUrl: Flow<String> get() = dataStore.getData("base_cdn_url", "")
    val cdnUrlFlow: Flow<String> get() = cdnUrl

    // Counts the writes into api_cache, whichever instance writes; each write makes the file flows
    // read their file again.
    val fileWrites: MutableStateFlow<Int> get() = apiCacheWrites

    /**
     * One file of api_cache as a flow: its value now and after each write, null while there is no
     * file. A list file holds a ListWrapper, whose list is given; the yml file its YMLResponse.
     */
    fun fileFlow(name: String): Flow<Any?> = fileWrites.map {
        val file = File(prefetchFlow(), name)
        if (!file.exists()) return@map null
        // Any read or deserialization failure gives null, just like a missing file, so a corrupt
        // file reads as absent.
        val value = runCatching { java.io.FileInputStream(file).use { input -> java.io.ObjectInputStream(input).use { it.readObject() } } }.getOrNull()
        // A wrapped list is unwrapped so collectors get the list itself; any other object is
        // passed through as read.
        if (value is ListWrapper<*>) value.data else value
    }.flowOn(Dispatchers.IO)

    /**
     * Replaces the cached profile file, which ProfileCacheReader reads back.
     */
    suspend fun updateLocalProfile(profile: app.model2.Profile) {
        CacheWriter(this, profile, 2).write()
    }

    private suspend fun restoreSessionInfo() = withContext(Dispatchers.IO) {
        // The key and format match what saveSessionInfo writes, so a session saved in one run is
        // restored in the next.
        val info = loadJson("session_info", SessionInfo::class.java)
        if (info != null) sessionState.value = info
    }

    private suspend fun saveJson(key: String, value: Any) {
        // Every stored value goes through Gson, so the data-store entry is a JSON string; loadJson
        // is its counterpart.
        dataStore.putData(key, Gson().toJson(value))
    }

    private suspend fun <T> loadJson(key: String, type: Class<T>): T? {
        // A null or blank result from the store is treated as no stored value.
        val json = dataStore.getData(key, "").firstOrNullWithTimeout(100L)
        // Gson throws on malformed JSON; nothing here catches it, so the exception reaches the
        // calling get method.
        return if (json.isNullOrBlank()) null else Gson().fromJson(json, type)
    }

    suspend fun emitSeasons(response: ApiResponse<List<Series>>) {
        // The flow is updated before the write, so collectors see the new list even if persisting
        // then fails. A null data field becomes an empty list that is emitted and stored, so a
        // later getSeasons replays an empty list. The other emit methods follow the same order.
        seasonsFlow.emit(response.data.orEmpty())
        val cached = CachedList(response.data.orEmpty())
        withContext(Dispatchers.IO) { saveJson("cache_seasons", cached) }
    }

    suspend fun emitEpisodes(response: ApiResponse<List<Series>>) {
        episodesFlow.emit(response.data.orEmpty())
        val cached = CachedList(response.data.orEmpty())
        withContext(Dispatchers.IO) { saveJson("cache_episodes", cached) }
    }

    suspend fun emitMovies(response: ApiResponse<List<Series>>) {
        moviesFlow.emit(response.data.orEmpty())
        val cached = CachedList(response.data.orEmpty())
        withContext(Dispatchers.IO) { saveJson("cache_movies", cached) }
    }

    suspend fun emitShows(response: ApiResponse<List<Series>>) {
        showsFlow.emit(response.data.orEmpty())
        val cached = CachedList(response.data.orEmpty())
        withContext(Dispatchers.IO) { saveJson("cache_shows", cached) }
    }

    // An empty result is still emitted but not persisted.
    suspend fun emitCollections(response: ApiResponse<List<Series>>) {
        collectionsFlow.emit(response.data.orEmpty())
        // Empty or null data updates the flow but leaves the stored list alone. For example, after
        // a stored list of 3 items and then an empty response, collectors see 0 items, but
        // getCollections reloads the 3.
        if (response.data.isNullOrEmpty()) return
        val cached = CachedList(response.data.orEmpty())
        withContext(Dispatchers.IO) { saveJson("cache_collections", cached) }
    }

    // An empty result is still emitted but not persisted.
    suspend fun emitDownloads(response: ApiResponse<List<Series>>) {
        downloadsFlow.emit(response.data.orEmpty())
        if (response.data.isNullOrEmpty()) return
        val cached = CachedList(response.data.orEmpty())
        withContext(Dispatchers.IO) { saveJson("cache_downloads", cached) }
    }

    suspend fun emitRecommendations(response: ApiResponse<List<Series>>) {
        recommendationsFlow.emit(response.data.orEmpty())
        val cached = CachedList(response.data.orEmpty())
        withContext(Dispatchers.IO) { saveJson("cache_recommendations", cached) }
    }

    suspend fun emitTrailers(response: ApiResponse<List<Series>>) {
        trailersFlow.emit(response.data.orEmpty())
        val cached = CachedList(response.data.orEmpty())
        withContext(Dispatchers.IO) { saveJson("cache_trailers", cached) }
    }

    suspend fun emitFavorites(data: ArrayList<Series>) {
        favoritesFlow.emit(data)
        val cached = CachedList(data)
        withContext(Dispatchers.IO) { saveJson("cache_favorites", cached) }
    }

    suspend fun emitHistory(data: ArrayList<Series>) {
        historyFlow.emit(data)
        val cached = CachedList(data)
        withContext(Dispatchers.IO) { saveJson("cache_history", cached) }
    }

    suspend fun emitWatchlist(data: ArrayList<Series>) {
        recentFlow.emit(data)
        val cached = CachedList(data)
        withContext(Dispatchers.IO) { saveJson("cache_recent", cached) }
    }

    suspend fun emitSubscriptions(data: List<Series>) {
        // Held for the emit and the write together, so an upsertItem or removeItem cannot run
        // between them and store a different list.
        lock.withLock {
            activeFlow.emit(data)
            val cached = CachedList(data)
            withContext(Dispatchers.IO) { saveJson("cache_active_items", cached) }
        }
    }

    suspend fun emitPlayback(data: PromoItem) {
        playbackFlow.emit(data)
        // The promo item is stored as-is under its own key rather than wrapped in a CachedList.
        withContext(Dispatchers.IO) { saveJson("promo_item", data) }
    }

    suspend fun emitBanners(data: List<Series>) {
        bannersFlow.emit(data)
        val cached = CachedList(data)
        withContext(Dispatchers.IO) { saveJson("cache_banners", cached) }
    }

    suspend fun saveSessionInfo(info: SessionInfo) {
        sessionState.emit(info)
        val json = Gson().toJson(info)
        // The JSON is written straight to the store rather than through saveJson; the stored
        // format is the same.
        withContext(Dispatchers.IO) { dataStore.putData("session_info", json) }
    }

    suspend fun emitCurrentProfile(profile: YMLResponse?) {
        // A null profile is ignored: the flow keeps its previous profile and nothing is written.
        if (profile == null) return
        userFlow.emit(profile)
        withContext(Dispatchers.IO) { saveJson("current_profile", profile) }
    }

    // Adds the item unless one with the same title is already cached.
    suspend fun upsertItem(item: Series) {
        lock.withLock {
            // If nothing has been emitted yet, this starts from an empty list, so the stored list
            // is replaced by one holding only this item unless ensureLoaded or emitSubscriptions
            // filled the replay first.
            val current = activeFlow.replayCache.firstOrNull() ?: emptyList()
            // Items are matched by title, not by identity. With [A("X")] cached, adding B("X")
            // changes nothing. Returning here still releases the lock, because withLock unlocks in
            // a finally block.
            if (current.any { it.title == item.title }) return
            val updated = current + item
            activeFlow.emit(updated)
            val cached = CachedList(updated)
            withContext(Dispatchers.IO) { saveJson("cache_active_items", cached) }
        }
    }

    suspend fun removeItem(item: Series) {
        lock.withLock {
            val current = activeFlow.replayCache.firstOrNull() ?: emptyList()
            // This removes every item with that title. When none match, the same list is still
            // emitted again and rewritten to storage.
            val filtered = current.filter { it.title != item.title }
            activeFlow.emit(filtered)
            val cached = CachedList(filtered)
            withContext(Dispatchers.IO) { saveJson("cache_active_items", cached) }
        }
    }

    suspend fun getSeasons(): Flow<List<Series>> {
        // Each call reads storage again and emits the result, replacing whatever the flow
        // currently replays with the last persisted list. The other plain get methods work the
        // same way.
        val cached = withContext(Dispatchers.IO) { loadJson("cache_seasons", CachedList::class.java) }
        if (cached != null) seasonsFlow.emit(cached.items)
        return seasonsFlow
    }

    suspend fun getEpisodes(): Flow<List<Series>> {
        val cached = withContext(Dispatchers.IO) { loadJson("cache_episodes", CachedList::class.java) }
        if (cached != null) episodesFlow.emit(cached.items)
        return episodesFlow
    }

    suspend fun getMovies(): Flow<List<Series>> {
        val cached = withContext(Dispatchers.IO) { loadJson("cache_movies", CachedList::class.java) }
        if (cached != null) moviesFlow.emit(cached.items)
        return moviesFlow
    }

    suspend fun getShows(): Flow<List<Series>> {
        val cached = withContext(Dispatchers.IO) { loadJson("cache_shows", CachedList::class.java) }
        if (cached != null) showsFlow.emit(cached.items)
        return showsFlow
    }

    suspend fun getRecentSearches(): Flow<List<Series>> {
        // This reads the key that emitWatchlist writes, so it replays the list last passed to
        // emitWatchlist.
        val results = withContext(Dispatchers.IO) { loadJson("cache_recent", CachedList::class.java) }
        if (results != null) recentFlow.emit(results.items)
        return recentFlow
    }

    suspend fun getFavoriteList(): Flow<List<Series>> {
        val items = withContext(Dispatchers.IO) { loadJson("cache_favorites", CachedList::class.java) }
        if (items != null) favoritesFlow.emit(items.items)
        return favoritesFlow
    }

    suspend fun getWatchHistory(): Flow<List<Series>> {
        val items = withContext(Dispatchers.IO) { loadJson("cache_history", CachedList::class.java) }
        if (items != null) historyFlow.emit(items.items)
        return historyFlow
    }

    // Reads from storage only when nothing has been emitted yet.
    suspend fun ensureLoaded(): Flow<List<Series>> {
        if (activeFlow.replayCache.firstOrNull() != null) return activeFlow
        val items = withContext(Dispatchers.IO) {
            loadJson("cache_active_items", CachedList::class.java)
        } ?: return activeFlow
        activeFlow.emit(items.items)
        return activeFlow
    }

    // Reads from storage only when nothing has been emitted yet.
    suspend fun getBanners(): Flow<List<Series>> {
        if (bannersFlow.replayCache.firstOrNull() != null) return bannersFlow
        val items = withContext(Dispatchers.IO) {
            loadJson("cache_banners", CachedList::class.java)
        } ?: return bannersFlow
        bannersFlow.emit(items.items)
        return bannersFlow
    }

    suspend fun observeSessionInfo(): Flow<SessionInfo?> {
        val cached = withContext(Dispatchers.IO) { loadJson("cache_collections", CachedList::class.java) }
        if (cached != null && collectionsFlow.replayCache.isEmpty()) collectionsFlow.emit(cached.items)
        // The null filter means collectors receive nothing until restoreSessionInfo or
        // saveSessionInfo has set a session.
        return sessionState.filter { it != null }.flowOn(Dispatchers.IO)
    }

    suspend fun getCollections(): Flow<List<Series>> {
        val cached = withContext(Dispatchers.IO) { loadJson("cache_collections", CachedList::class.java) }
        if (cached != null) collectionsFlow.emit(cached.items)
        return collectionsFlow
    }

    suspend fun getDownloads(): Flow<List<Series>> {
        val cached = withContext(Dispatchers.IO) { loadJson("cache_downloads", CachedList::class.java) }
        if (cached != null) downloadsFlow.emit(cached.items)
        return downloadsFlow
    }

    suspend fun getRecommendations(): Flow<List<Series>> {
        val cached = withContext(Dispatchers.IO) { loadJson("cache_recommendations", CachedList::class.java) }
        if (cached != null) recommendationsFlow.emit(cached.items)
        return recommendationsFlow
    }

    suspend fun getTrailers(): Flow<List<Series>> {
        val cached = withContext(Dispatchers.IO) { loadJson("cache_trailers", CachedList::class.java) }
        if (cached != null) trailersFlow.emit(cached.items)
        return trailersFlow
    }

    suspend fun getCurrentProfile(): Flow<YMLResponse> {
        val profile = withContext(Dispatchers.IO) { loadJson("current_profile", YMLResponse::class.java) }
        if (profile != null) userFlow.emit(profile)
        return userFlow
    }

    suspend fun saveUser(user: User?) {
        // A null user is stored as an empty string, which a blank check such as loadJson's treats
        // as no value.
        val json = if (user != null) Gson().toJson(user) else ""
        dataStore.putData("user", json)
    }

    suspend fun isFirstLogin(): Boolean {
        // The default true is used when the store gives no value in time, so a failed read counts
        // as a first login. isFirstLaunch and isLoginSheetPresented fall back to their defaults
        // the same way.
        return dataStore.getData("is_first_login", true).firstOrNullWithTimeout(100L) ?: true
    }

    suspend fun isFirstLaunch(): Boolean {
        return dataStore.getData("is_first_launch", true).firstOrNullWithTimeout(100L) ?: true
    }

    suspend fun isLoginSheetPresented(): Boolean {
        return dataStore.getData("login_sheet_presented", false).firstOrNullWithTimeout(100L) ?: false
    }

    suspend fun getDubbingLanguage(): String? {
        // A blank stored language becomes null, so callers never get an empty string.
        return dataStore.getData("dubbing-lang", "").firstOrNullWithTimeout(100L).takeIf { !it.isNullOrBlank() }
    }

    suspend fun getSubtitleLanguage(): String? {
        return dataStore.getData("subtitle-lang", "").firstOrNullWithTimeout(100L).takeIf { !it.isNullOrBlank() }
    }

    suspend fun markNewSeasonShown(slug: String) {
        val raw = dataStore.getData("shown_new_season_slugs", "").firstOrNullWithTimeout(100L).orEmpty()
        // The slugs are kept as one comma-joined string. With raw "a,b" and slug "c", the result
        // is "a,b,c"; with slug "a", "a,b" is written back unchanged. A blank entry starts a new
        // list with just this slug.
        val slugs = if (raw.isBlank()) listOf(slug)
        else raw.split(",").toMutableList().also { if (!it.contains(slug)) it.add(slug) }
        dataStore.putData("shown_new_season_slugs", slugs.joinToString(","))
    }

    suspend fun getSuggestionEpisodeCounter(): Int {
        return dataStore.getData("suggestion_v2_episode_counter", 0).firstOrNullWithTimeout(100L) ?: 0
    }

    suspend fun incrementEpisodeCounter() {
        val current = getSuggestionEpisodeCounter()
        // This reads and then writes. If the read gives no value, the counter restarts at 0 + 1 =
        // 1.
        dataStore.putData("suggestion_v2_episode_counter", current + 1)
    }

    suspend fun getLastAppOpenPaywallTime(): Long {
        return dataStore.getData("last_app_open_paywall_time", 0L).firstOrNullWithTimeout(100L) ?: 0L
    }

    suspend fun getInvitationCode(): String? {
        // A blank stored code is returned as null.
        return dataStore.getData("invitation_code", "").firstOrNullWithTimeout(100L).takeIf { !it.isNullOrBlank() }
    }

    suspend fun getCheckinSeenTime(): Long {
        // A return of 0 means no time has been stored, or the read gave no value in time.
        return dataStore.getData("checkin_seen_time", 0L).firstOrNullWithTimeout(100L) ?: 0L
    }

    /** The device's proof (SHA-256 of the device id and the service's secure code), as AresX sends it. */
    fun secret(): String = com.teldetro.aresx.core.helper.AresXUtils(appContext, dataStore).secret()

}

// One count for the one api_cache folder, shared by every CacheRepository over it.
private val apiCacheWrites = MutableStateFlow(0)
