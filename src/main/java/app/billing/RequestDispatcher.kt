package app.billing

import app.compose.lambda.CoroutineTaskRunner
import app.context.CoroutineLauncher
import app.dispatch.IoDispatcher2
import app.download2.RepositoryActionFunction
import app.download2.ShortenCallFunction
import app.download2.SyncFetchOptions
import app.download2.SyncItemsFunction
import app.errors.ErrorLambda
import app.events.Analytics
import app.events.EventsLocalization
import app.flow.CollectingFlow
import app.flow.TransformFlow
import app.handlers.FlowStepLambda
import app.localdata.CacheRepository
import app.model.PurchaseResult
import app.model.Series
import app.model3.InAppNotification
import app.scope.Scope
import app.suggestions.SelectorFunction
import app.model2.foldResult
import data.model.request.PaginationRequest
import data.repository.UserRepository
import favorites.ui.FlowMapper

// One class serves many use cases; [kind] selects which request each method performs.
class RequestDispatcher(val repository: UserRepository, val kind: Int) {

    /**
     * The localization argument is not stored. Instances built this way always get kind 2, which
     * no branch names, so every kind-dependent method takes its else branch.
     */
    constructor(repository: UserRepository, localization: EventsLocalization) : this(repository, 2)

    suspend fun runByKind(): Any? = when (kind) {
        6 -> foldResult(repository.fetchAndCache(PaginationRequest(1)), PurchaseResult, SelectorFunction(20))
        11 -> foldResult(repository.fetchPagedList(PaginationRequest(1)), PurchaseResult, SelectorFunction(25))
        14 -> {
            // Failures of this request are ignored.
            try {
                foldResult(repository.fetchRelated(PaginationRequest(1)), PurchaseResult, SelectorFunction(26))
            } catch (e: Exception) {
            }
            // Branch 14 always yields Unit, whether the fetch succeeded or failed, so callers
            // never see its data.
            Unit
        }
        15 -> foldResult(repository.fetchSettings(), PurchaseResult, SelectorFunction(27))
        else -> foldResult(repository.fetchFeed(PaginationRequest(1)), PurchaseResult, SelectorFunction(28))
    }

    suspend fun fetchByName(name : String): Any? = when (kind) {
        // Kind 1 returns the result of hasItem directly; every other kind goes through d_2.g0.
        1 -> repository.hasItem(name)
        4 -> foldResult(repository.fetchFilteredList(PaginationRequest(1), name), PurchaseResult, SelectorFunction(18))
        8 -> foldResult(repository.fetchListByKey(name), PurchaseResult, SelectorFunction(22))
        9 -> foldResult(repository.fetchByKey(name), PurchaseResult, SelectorFunction(23))
        10 -> foldResult(repository.fetchByQuery(name), PurchaseResult, SelectorFunction(24))
        else -> foldResult(
            CoroutineTaskRunner.execute(RepositoryActionFunction(repository, null, 13), ErrorLambda(2, 29, null)),
            PurchaseResult,
            androidx.navigation.fragment.c(name, 6)
        )
    }
    /**
     * Ignores kind, so it behaves the same for every instance.
     */
    suspend fun checkAccess(then : String, fact : String): Boolean = repository.checkAccount(then, fact)
    /**
     * Kinds 18 and above return a flow to observe, not a fetched result.
     */
    suspend fun collectItems(): Any? = when (kind) {
        5 -> foldResult(repository.fetchAllItems(PaginationRequest(1)), PurchaseResult, SelectorFunction(19))
        7 -> foldResult(
            CoroutineTaskRunner.execute(RepositoryActionFunction(repository, null, 3), ErrorLambda(2, 11, null)),
            PurchaseResult,
            SelectorFunction(21)
        )
        17 -> foldResult(repository.fetchDetails(PaginationRequest(1)), PurchaseResult, SelectorFunction(29))
        // These casts throw ClassCastException if repository.cache is not a CacheRepository.
        18 -> FlowMapper((repository.cache as CacheRepository).flowList(), 10)
        21 -> CollectingFlow(
            TransformFlow(FlowStepLambda(this, null, 16), (repository.cache as CacheRepository).activities()),
            3
        )
        23 -> FlowMapper((repository.cache as CacheRepository).flowName(), 11)
        24 -> FlowMapper((repository.cache as CacheRepository).flowEntries(), 12)
        27 -> FlowMapper((repository.cache as CacheRepository).watchHistory(), 13)
        28 -> {
            // Start a background sync on the IO dispatcher before observing.
            CoroutineLauncher.launch(repository.scope as Scope, IoDispatcher2, null, ShortenCallFunction(repository, null, 0), 2)
            FlowMapper((repository.cache as CacheRepository).flowSynced(), 14)
        }
        else -> FlowMapper((repository.cache as CacheRepository).flowItems(), 16)
    }

    suspend fun syncItems(list : List<Any>, desc : String): Any? = when (kind) {
        // Only kind 25 uses mode 0, options (2, 2) and mapper 1; all other kinds use mode 1,
        // options (2, 3) and mapper 2.
        25 -> foldResult(
            CoroutineTaskRunner.execute(SyncItemsFunction(repository, list, desc, null, 0), SyncFetchOptions(2, 2, null)),
            PurchaseResult,
            SyncResultMapper(1)
        )
        else -> foldResult(
            CoroutineTaskRunner.execute(SyncItemsFunction(repository, list, desc, null, 1), SyncFetchOptions(2, 3, null)),
            PurchaseResult,
            SyncResultMapper(2)
        )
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
}
