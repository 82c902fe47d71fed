package app.billing

import app.model2.foldResult
import app.download2.RepositoryActionFunction
import app.download2.ShortenCallLambda
import app.download2.SyncFetchOptions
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import safecall.SuspendCaller
import search.SyncType

class SyncRepositoryTask(
    val repository: UserRepository,
    // Selects which operation variant the methods below perform.
    val kind: Int,
) {

    /**
     * The localization argument is ignored and kind is fixed at 12, so checkFlag uses
     * checkRemoteFlag and collectFlow observes saved items.
     */
    constructor(repository: UserRepository, localization: EventsLocalization) : this(repository, 12)

    suspend fun loadItems(request: PaginationRequest, syncName: String): Any {
        // An unrecognised name returns ErrorResult(0) before any repository call.
        val type = SyncType.findByValueIgnoreCase(syncName)
            ?: return ErrorResult(0)
        // There is no else branch, so every SyncType value needs a case here.
        val result: PurchaseResult = when (type) {
            SyncType.SYNC_POSTS -> repository.fetchPagedList(request)
            SyncType.SYNC_INBOX -> repository.fetchFeed(request)
            SyncType.SYNC_MESSAGES -> repository.fetchAndCache(request)
            SyncType.SYNC_CHATS -> repository.fetchFilteredList(request, null)
            SyncType.SYNC_EVENTS -> repository.fetchAllPages(request)
            SyncType.SYNC_FRIENDS -> repository.fetchRelated(request)
            SyncType.SYNC_FOLLOWERS -> repository.fetchStatus(request)
        }
        return foldResult(result, ResultMapper(5), ResultMapper(6))
    }

    /**
     * Only playlistId drives the fetch. seriesName is used only when mapping the result.
     */
    suspend fun fetchSeries(seriesName: String, playlistId: String): Any {
        val result: PurchaseResult = SuspendCaller.execute(
            ShortenCallLambda(2, repository, null, playlistId),
            SyncFetchOptions(2, 1, null)
        )
        return foldResult(result, NullInvoker.INSTANCE, androidx.navigation.fragment.c(seriesName, 7))
    }

    /**
     * Only kind 5 goes through SuspendCaller. Kind 13 checks existence, and every other kind
     * checks the remote flag.
     */
    suspend fun checkFlag(seriesName: String): Any = when (kind) {
        5 -> {
            val result: PurchaseResult = SuspendCaller.execute(
                ShortenCallLambda(1, repository, null, seriesName),
                SyncFetchOptions(2, 0, null)
            )
            foldResult(result, NullInvoker.INSTANCE, ResultMapper(4))
        }

        13 -> repository.checkExists(seriesName)

        else -> repository.checkRemoteFlag(seriesName)
    }

    /**
     * Kinds without a branch, such as 3, 5 and 7, fall back to saved items.
     */
    suspend fun collectFlow(): Any = when (kind) {
        0 -> FlowMapper(repository.cache.observeAll(), 17)
        1 -> FlowMapper(repository.cache.observeRecent(), 18)
        2 -> FlowMapper(repository.cache.observeFavorites(), 19)
        4 -> FlowMapper(repository.cache.observeDownloads(), 20)
        6 -> {
            // Refresh in the background while the cached data is observed.
            repository.secondary.launch(Dispatchers.IO, block = RepositoryActionFunction(repository, null, 1))
            FlowMapper(repository.cache.observeHistory(), 21)
        }
        8 -> FlowMapper(repository.cache.observeSeries(), 22)
        else -> FlowMapper(repository.cache.observeSaved(), 24)
    }

    suspend fun onDeleteResult(series: Series): Boolean {
        val playlistId = series.hash
        val shouldCheck = repository.shouldPrefetch(playlistId)
        // The notification is logged only when prefetch is due, and that same flag is returned.
        if (shouldCheck) {
            Analytics.logEvent(
                Analytics.tracker,
                InAppNotification(message = "SHORTEN_DELETE_LIST_NOTIFY")
            )
        }
        return shouldCheck
    }
}
