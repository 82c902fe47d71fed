/*
 * Routes screen data requests to UserRepository, choosing the operation from a list name or from
 * the kind fixed at construction. loadItems maps an endpoint name to a paged fetch and folds the
 * page into screen series. checkFlag and fetchSeries wrap single lookups, turning a null fold into
 * ErrorResult(0). collectFlow returns a FlowMapper over a named cache file. The delete and remove
 * methods ask shouldPrefetch and log an in-app notification when it is true.
 */
package app.billing

import app.model2.foldResult
import app.download2.ShortenCallLambda
import app.events.Analytics
import app.events.EventsLocalization
import app.model.PurchaseResult
import app.model2.ErrorResult
import app.model2.NullInvoker
import app.model2.Series
import app.model3.InAppNotification
import data.model.request.PaginationRequest
import data.repository.UserRepository
import favorites.ui.FlowMapper
import favorites.ui.toScreenSeries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import network.safeApiCall

class SyncRepositoryTask(
    val repository: UserRepository,
    // Selects which operation variant the methods below perform.
    val kind: Int,
) {

    /**
     * The localization is ignored and kind is fixed at 12, so checkFlag goes to checkRemoteFlag
     * and collectFlow observes the "yml" file.
     */
    constructor(repository: UserRepository, localization: EventsLocalization) : this(repository, 12)

    suspend fun loadItems(request: PaginationRequest, syncName: String): Any {
        // The name is the list's endpoint, case ignored; an unrecognised name returns
        // ErrorResult(0) before any repository call.
        val result: PurchaseResult = when (syncName.lowercase()) {
            "releases" -> repository.fetchPagedList(request)
            "trending" -> repository.fetchFeed(request)
            "exclusive" -> repository.fetchAndCache(request)
            "dubbed" -> repository.fetchFilteredList(request, null)
            "you-might-like" -> repository.fetchAllPages(request)
            "new-season" -> repository.fetchRelated(request)
            "continue-watching" -> repository.fetchStatus(request)
            else -> return ErrorResult(0)
        }
        // A page comes back as the screens' series.
        return foldResult(result, PurchaseResult) { (it as List<*>?).orEmpty().map { s -> toScreenSeries(s as app.model.Series, false) } }!!
    }

    /**
     * The call runs inside safeApiCall with an empty error handler; a null fold becomes
     * ErrorResult(0).
     */
    suspend fun fetchSeries(seriesName: String, playlistId: String): Any {
        val result: PurchaseResult = safeApiCall({ ShortenCallLambda(2, repository, playlistId)() }, { })
        return foldResult(result, NullInvoker.INSTANCE) { it } ?: ErrorResult(0)
    }

    /**
     * Only kind 5 is wrapped in safeApiCall. Kind 13 returns checkExists unchanged, and every
     * other kind, including 12, returns checkRemoteFlag.
     */
    suspend fun checkFlag(seriesName: String): Any = when (kind) {
        5 -> {
            val result: PurchaseResult = safeApiCall({ ShortenCallLambda(1, repository, seriesName)() }, { })
            foldResult(result, NullInvoker.INSTANCE) { it } ?: ErrorResult(0)
        }

        13 -> repository.checkExists(seriesName)

        else -> repository.checkRemoteFlag(seriesName)
    }

    /**
     * Each listed kind pairs a cache file name with a FlowMapper number. Kinds with no branch,
     * such as 3, 5 or 12, fall through to "yml".
     */
    suspend fun collectFlow(): Any = when (kind) {
        0 -> FlowMapper(repository.cache.fileFlow("most_searched"), 17)
        1 -> FlowMapper(repository.cache.fileFlow("most_watched"), 18)
        2 -> FlowMapper(repository.cache.fileFlow("new_releases"), 19)
        4 -> FlowMapper(repository.cache.fileFlow("new_season"), 20)
        6 -> {
            // Refresh in the background while the cached data is observed.
            repository.secondary.launch(Dispatchers.IO) { repository.syncItems() }
            FlowMapper(repository.cache.fileFlow("history"), 21)
        }
        8 -> FlowMapper(repository.cache.fileFlow("trending"), 22)
        // The "you might like" sheet, a YMLResponse.
        else -> FlowMapper(repository.cache.fileFlow("yml"), 24)
    }

    /**
     * The returned flag is the shouldPrefetch answer itself, so a caller sees true exactly when
     * the notification was logged.
     */
    suspend fun onDeleteResult(series: Series): Boolean {
        val playlistId = series.hash
        val shouldCheck = repository.shouldPrefetch(playlistId)
        if (shouldCheck) {
            Analytics.logEvent(
                Analytics.tracker,
                InAppNotification(message = "SHORTEN_DELETE_LIST_NOTIFY")
            )
        }
        return shouldCheck
    }

    // The names the view models call: the series detail (kind 5), the watch history (kind 6) and
    // My List's remove, which takes the screen's series.
    suspend fun getSeriesDetail(slug: String): Any = checkFlag(slug)

    /**
     * This only delegates, so the history file is observed, and a sync started, only when kind is
     * 6.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getSeriesHistory(): Flow<Any?> = collectFlow() as Flow<Any?>

    /**
     * This mirrors onDeleteResult but takes the screen's Series type, keyed by the same hash.
     */
    suspend fun removeFromList(series: app.model3.Series): Boolean {
        val shouldCheck = repository.shouldPrefetch(series.hash)
        if (shouldCheck) Analytics.logEvent(Analytics.tracker, InAppNotification(message = "SHORTEN_DELETE_LIST_NOTIFY"))
        return shouldCheck
    }
}
