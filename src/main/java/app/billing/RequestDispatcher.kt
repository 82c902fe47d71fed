package app.billing

import app.download2.shortenCategories
import app.download2.shortenComingSoon
import app.download2.shortenDubbedLanguages
import app.download2.shortenExplore
import app.download2.shortenNewSeasonInfo
import app.download2.shortenSeriesFeatureList
import app.download2.shortenSuggestions
import app.events.Analytics
import app.events.EventsLocalization
import app.localdata.CacheRepository
import app.model.PurchaseResult
import app.model.Series
import app.model3.InAppNotification
import app.model2.foldResult
import data.model.request.PaginationRequest
import data.model.request.VideoUrlRequest
import data.repository.UserRepository
import favorites.ui.FlowMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.model2.SuccessResult
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import network.safeApiCall

// One class serves many use cases; [kind] selects which request each method performs.
class RequestDispatcher(val repository: UserRepository, val kind: Int) {

    /**
     * The localization argument is not stored. Instances built this way always get kind 2, which
     * no branch names, so every kind-dependent method takes its else branch.
     */
    constructor(repository: UserRepository, localization: EventsLocalization) : this(repository, 2)

    suspend fun runByKind(): Any? = when (kind) {
        6 -> foldResult(repository.fetchAndCache(PaginationRequest()), PurchaseResult) { it }
        11 -> foldResult(repository.fetchPagedList(PaginationRequest()), PurchaseResult) { it }
        14 -> {
            // Failures of this request are ignored.
            try {
                foldResult(repository.fetchRelated(PaginationRequest()), PurchaseResult) { it }
            } catch (e: Exception) {
            }
            // Branch 14 always yields Unit, whether the fetch succeeded or failed, so callers
            // never see its data.
            Unit
        }
        15 -> foldResult(repository.fetchSettings(), PurchaseResult) { it }
        else -> foldResult(repository.fetchFeed(PaginationRequest()), PurchaseResult) { it }
    }

    suspend fun fetchByName(name : String): Any? = when (kind) {
        // Kind 1 returns the result of hasItem directly; every other kind goes through foldResult.
        1 -> repository.hasItem(name)
        4 -> foldResult(repository.fetchFilteredList(PaginationRequest(), name), PurchaseResult) { it }
        8 -> foldResult(repository.fetchListByKey(name), PurchaseResult) { it }
        9 -> foldResult(repository.fetchByKey(name), PurchaseResult) { it }
        10 -> foldResult(repository.fetchByQuery(name), PurchaseResult) { it }
        // The coming seasons the user can be reminded of; name is not sent.
        else -> foldResult(safeApiCall({ shortenNewSeasonInfo(repository) }, { }), PurchaseResult) { it }
    }
    // The episode download's token request (kind 25): the video ids and the union id, as syncItems sends them.
    suspend fun fetchByName(names: List<Any>, desc: String): PurchaseResult = syncItems(names, desc) as PurchaseResult

    /**
     * Ignores kind, so it behaves the same for every instance.
     */
    suspend fun checkAccess(then : String, fact : String): Boolean = repository.checkAccount(then, fact)
    /**
     * Kinds 18 and above return a flow to observe, not a fetched result.
     */
    suspend fun collectItems(): Any? = when (kind) {
        5 -> foldResult(repository.fetchAllItems(PaginationRequest()), PurchaseResult) { it }
        7 -> foldResult(safeApiCall({ shortenExplore(repository) }, { }), PurchaseResult) { it }
        17 -> foldResult(repository.fetchDetails(PaginationRequest()), PurchaseResult) { it }
        // These casts throw ClassCastException if repository.cache is not a CacheRepository.
        18 -> FlowMapper((repository.cache as CacheRepository).fileFlow("slides"), 10)
        // Continue watching is fetched again each time it is observed.
        21 -> FlowMapper(
            (repository.cache as CacheRepository).fileFlow("continue_watching").onStart { repository.fetchStatus(PaginationRequest()) },
            21
        )
        23 -> FlowMapper((repository.cache as CacheRepository).fileFlow("dubbed"), 11)
        24 -> FlowMapper((repository.cache as CacheRepository).fileFlow("editor_picks"), 12)
        27 -> FlowMapper((repository.cache as CacheRepository).fileFlow("exclusive"), 13)
        28 -> {
            // Start a background sync on the IO dispatcher before observing.
            repository.scope.launch(Dispatchers.IO) { repository.syncSettings() }
            FlowMapper((repository.cache as CacheRepository).fileFlow("favorites"), 14)
        }
        else -> FlowMapper((repository.cache as CacheRepository).fileFlow("most_listed"), 16)
    }

    suspend fun syncItems(list : List<Any>, desc : String): Any? = when (kind) {
        // Only kind 25 uses mode 0, options (2, 2) and mapper 1; all other kinds use mode 1,
        // options (2, 3) and mapper 2.
        // The ids go out as video_ids and desc as union_id: kind 25 asks for access tokens,
        // the others for the play URLs.
        25 -> foldResult(
            safeApiCall({ repository.primary.getVideoToken(VideoUrlRequest(list.map { it.toString() }, desc)) }, { }),
            PurchaseResult
        ) { it }
        else -> foldResult(
            safeApiCall({ repository.primary.getVideoUrl(VideoUrlRequest(list.map { it.toString() }, desc)) }, { }),
            PurchaseResult
        ) { it }
    }

    suspend fun shouldNotify(content : Series): Boolean {
        val result: Boolean = repository.checkItem(content.hash)
        // The event is posted only when the check passes; the result is returned unchanged either
        // way.
        if (result) {
            Analytics.post(Analytics.instance, InAppNotification(message = "SHORTEN_ADD_LIST_NOTIFY"))
        }
        return result
    }

    /**
     * The lists fetched whole: kind 0 suggestions, 3 and 20 coming soon, 13 search, 19 categories,
     * 22 dubbing languages, 7 explore; the other kinds as runByKind.
     */
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> foldResult(safeApiCall({ shortenSuggestions(repository) }, { }), PurchaseResult) { it }
        3, 20 -> foldResult(safeApiCall({ shortenComingSoon(repository) }, { }), PurchaseResult) { it }
        13 -> foldResult(safeApiCall({ shortenSeriesFeatureList(repository) }, { }), PurchaseResult) { it }
        19 -> foldResult(safeApiCall({ shortenCategories(repository) }, { }), PurchaseResult) { it }
        22 -> foldResult(safeApiCall({ shortenDubbedLanguages(repository) }, { }), PurchaseResult) { it }
        7 -> collectItems()
        else -> runByKind()
    }

    // The names the view models call: the observed list of kinds 18 and above, the fetch of the
    // others, and My List's add, which takes the screen's series.
    @Suppress("UNCHECKED_CAST")
    suspend fun observe(): Flow<Any?> = collectItems() as Flow<Any?>

    suspend fun getFavorites(): Flow<Any?> = observe()

    suspend fun fetch(): Any? = runByKind()

    /** Kind 22: the dubbing languages as a flow of one list, null when the call fails. */
    fun fetchFlow(): Flow<Any?> = flow { emit((invoke() as? SuccessResult)?.value) }

    suspend fun addToFavorites(series: app.model3.Series): Boolean {
        val result = repository.checkItem(series.hash)
        if (result) Analytics.post(Analytics.instance, InAppNotification(message = "SHORTEN_ADD_LIST_NOTIFY"))
        return result
    }
}
