package data.repository

import app.localdata.CacheRepository
import app.localdata.CacheWriter
import app.localdata.FavoritesLoader
import app.localdata.ListWrapper
import app.localdata.ProfileCacheReader
import app.localdata.SaveEntriesContinuation
import app.model.ApiResponse
import app.model.BonusMissionsResponse
import app.model2.BonusMissions
import app.model2.DailyCheckIn
import app.model2.DailyTask
import app.model2.DramaReward
import app.model2.Missions
import app.model2.NewUserTask
import app.model2.PremiumMembership
import app.model2.Profile
import app.model2.Totals
import app.model.PurchaseResult
import app.model.Series
import app.model.YMLResponse
import app.model2.SuccessResult
import com.teldetro.aresx.core.helper.AresXUtils
import data.model.request.BindRequest
import data.model.request.ClaimRequest
import data.model.request.ListRequest
import data.model.request.PaginationRequest
import data.model.request.RedeemInviteCodeRequest
import data.model.request.UpdateProfileRequest
import dev.shorten.data.source.remote.ShortenService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import network.safeApiCall

/**
 * The app's repository over the Shorten backend: each member calls one ShortenService endpoint and
 * keeps what the screens read back in the CacheRepository (the file cache of lists under
 * api_cache, the profile file and the data store). The R8-merged class that stood in this file is
 * kept, lines unchanged, in merged/UserRepository.kt.
 */
private val missionSheets = java.util.WeakHashMap<CacheRepository, MutableStateFlow<BonusMissions?>>()

class UserRepository(
    val primary: ShortenService,
    val cacheRepository: CacheRepository,
    val aresXUtils: AresXUtils? = null,
) {
    // The callers read the service and the cache under these names too.
    val service: Any get() = primary
    val cache: CacheRepository get() = cacheRepository
    val dependency: Any get() = cacheRepository

    // Background refreshes run here, so one failing refresh cancels no other work.
    val secondary: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val scope: CoroutineScope get() = secondary

    // The last bonus mission sheet the server sent; null until refreshMissions has run. One for the
    // app's cache: the graph builds a repository for each use case, and the screens read what another's loaded.
    val loginSheetState = synchronized(missionSheets) { missionSheets.getOrPut(cacheRepository) { MutableStateFlow(null) } }

    /**
     * Fetches one page of a series list; page 1 replaces the list's file in the cache, later pages
     * leave it alone.
     */
    private suspend fun fetchPage(
        request: PaginationRequest?,
        file: Int,
        call: suspend (PaginationRequest) -> ApiResponse<List<Series>>,
    ): PurchaseResult {
        val page = request ?: PaginationRequest()
        val result = safeApiCall({ call(page) }, { })
        if (result is SuccessResult && page.page == 1) {
            @Suppress("UNCHECKED_CAST")
            val items = result.value as List<Series>?
            SaveEntriesContinuation(file, cacheRepository, ListWrapper(ArrayList(items.orEmpty()))).save()
        }
        return result
    }

    /**
     * The top-20 lists: relative thumbnails get the CDN address in front before they are cached.
     */
    private suspend fun fetchTop(cdnUrl: String?, file: Int, call: suspend () -> ApiResponse<List<Series>>): PurchaseResult {
        val result = safeApiCall(call, { })
        if (result !is SuccessResult) return result
        @Suppress("UNCHECKED_CAST")
        val items = ArrayList((result.value as List<Series>?).orEmpty().map { series ->
            val thumbnail = series.thumbnail
            if (cdnUrl.isNullOrEmpty() || thumbnail == null || thumbnail.startsWith("http")) series
            else series.copy(thumbnail = cdnUrl + thumbnail)
        })
        SaveEntriesContinuation(file, cacheRepository, ListWrapper(items)).save()
        return SuccessResult(items, result.pagination)
    }

    private suspend fun succeeds(call: suspend () -> Any?): Boolean = safeApiCall(call, { }) is SuccessResult

    suspend fun fetchPagedList(request: PaginationRequest?) =
        fetchPage(request, 9) { primary.getSeriesRelease(it.perPage, it.page) }

    suspend fun fetchFeed(request: PaginationRequest?) =
        fetchPage(request, 12) { primary.getSeriesTrending(it.perPage, it.page) }

    suspend fun fetchAndCache(request: PaginationRequest?) =
        fetchPage(request, 5) { primary.getSeriesExclusive(it.perPage, it.page) }

    suspend fun fetchFilteredList(request: PaginationRequest?, code: String?) =
        fetchPage(request, 3) { primary.getSeriesDubbed(code, it.perPage, it.page) }

    // The paged "you might like" list has no file of its own.
    suspend fun fetchAllPages(request: PaginationRequest?): PurchaseResult {
        val page = request ?: PaginationRequest()
        return safeApiCall({ primary.getSeriesYouMightLikePaginationV2(page.perPage, page.page) }, { })
    }

    suspend fun fetchRelated(request: PaginationRequest?) =
        fetchPage(request, 10) { primary.getSeriesNewSeason(it.perPage, it.page) }

    suspend fun fetchStatus(request: PaginationRequest?) =
        fetchPage(request, 2) { primary.getSeriesContinueWatching(it.perPage, it.page) }

    suspend fun fetchAllItems(request: PaginationRequest?) =
        fetchPage(request, 4) { primary.getSeriesEditorPicks(it.perPage, it.page) }

    /**
     * The "you might like" sheet; it is kept whole in the yml file.
     */
    suspend fun fetchDetails(request: PaginationRequest?): PurchaseResult {
        val page = request ?: PaginationRequest()
        val result = safeApiCall({ primary.getSeriesYouMightLikeV2(page.perPage, page.page) }, { })
        val yml = (result as? SuccessResult)?.value as YMLResponse?
        if (yml != null) CacheWriter(cacheRepository, yml, 0).write()
        return result
    }

    suspend fun fetchSettings() = fetchPage(PaginationRequest(30, 1), 11) { primary.getSeriesSlides(it.perPage, it.page) }

    suspend fun fetchListByKey(cdnUrl: String?) = fetchTop(cdnUrl, 6) { primary.getSeriesMostListed(20, 1) }

    suspend fun fetchByKey(cdnUrl: String?) = fetchTop(cdnUrl, 7) { primary.getSeriesMostSearched(20, 1) }

    suspend fun fetchByQuery(cdnUrl: String?) = fetchTop(cdnUrl, 8) { primary.getSeriesMostWatched(20, 1) }

    // Reminders: a series (hasItem / checkRemoteFlag) or a coming season (checkAccount / checkExists).
    suspend fun hasItem(hash: String): Boolean = succeeds { primary.addReminder(hash) }

    suspend fun checkRemoteFlag(hash: String): Boolean = succeeds { primary.removeReminder(hash) }

    suspend fun checkAccount(hash: String, seasonHash: String): Boolean = succeeds { primary.addCynoRen(hash, seasonHash) }

    suspend fun checkExists(hash: String): Boolean = succeeds { primary.removeCynoRen(hash) }

    /**
     * Adds the series to My List; the cached list is refreshed from the server after a success.
     */
    suspend fun checkItem(hash: String?): Boolean {
        val added = succeeds { primary.addToFavorites(hash.orEmpty()) }
        if (added) syncSettings()
        return added
    }

    /**
     * Removes the series from My List; after a success it also leaves the cached list.
     */
    suspend fun shouldPrefetch(hash: String?): Boolean {
        val removed = succeeds { primary.deleteFromFavorites(hash.orEmpty()) }
        if (removed) {
            val cached = FavoritesLoader(cacheRepository).load()?.data.orEmpty()
            val position = cached.indexOfFirst { it.hash == hash }
            if (position >= 0) {
                SaveEntriesContinuation(0, cacheRepository, ListWrapper(ArrayList(cached.filterIndexed { i, _ -> i != position }))).save()
            }
        }
        return removed
    }

    // The background refreshes: watch history and My List.
    suspend fun syncItems() {
        fetchPage(PaginationRequest(10, 1), 14) { primary.getHistory(it.perPage, it.page) }
    }

    suspend fun syncSettings() {
        fetchPage(PaginationRequest(5, 1), 0) { primary.getFavorites(it.perPage, it.page) }
    }

    /**
     * Loads the bonus mission sheet into loginSheetState; the time of the answer starts the
     * countdowns.
     */
    suspend fun refreshMissions(): PurchaseResult {
        val result = safeApiCall({ primary.getMissionList() }, { })
        val remote = (result as? SuccessResult)?.value as BonusMissionsResponse? ?: return result
        val now = System.currentTimeMillis()
        val t = remote.totals
        val m = remote.missions
        loginSheetState.value = BonusMissions(
            totals = Totals(t.dailyCheckIn, t.dailyTasks, t.dramaRewards, t.premiumMembership, t.newUserTasks),
            earnedCoin = remote.earnedCoin,
            currentCheckInDay = remote.currentCheckInDay,
            totalCheckInDay = remote.totalCheckInDay,
            missions = Missions(
                dailyCheckIn = m.dailyCheckIn.map {
                    DailyCheckIn(it.id, it.orderId, it.orderGroup, it.name, it.period, it.group, it.number, it.coin,
                        it.isActive, it.isClaimable, it.isClaimed, it.countdownSecond, now)
                },
                dailyTasks = m.dailyTasks.map {
                    DailyTask(it.id, it.orderId, it.orderGroup, it.name, it.period, it.group, it.number.toInt(), it.coin,
                        it.isActive, it.isClaimable, it.isClaimed, it.countdownSecond / 60, null, null)
                },
                dramaRewards = m.dramaRewards.map {
                    DramaReward(it.id, it.orderId, it.orderGroup, it.name, it.period, it.group, it.number.toInt(), it.coin,
                        it.isActive, it.isClaimable, it.isClaimed, it.countdownSecond, now, 0)
                },
                premiumMembership = m.premiumMembership.map {
                    PremiumMembership(it.id, it.orderId, it.orderGroup, it.name, it.period, it.group, it.number, it.coin,
                        it.isActive, it.isClaimable, it.isClaimed)
                },
                newUserTasks = m.newUserTasks.map {
                    NewUserTask(it.id, it.orderId, it.orderGroup, it.name, it.period, it.group, it.number, it.coin,
                        it.isActive, null, null, null, it.isClaimable, it.isClaimed)
                },
            ),
        )
        return result
    }

    /**
     * Unlocks a paid episode; after a success the cached profile loses the price in coins.
     */
    suspend fun payEpisode(price: Int, seriesId: String, episodeId: String): PurchaseResult {
        val result = safeApiCall({ primary.payEpisode(seriesId, episodeId) }, { })
        if (result is SuccessResult) {
            val profile = ProfileCacheReader(cacheRepository).read()
            if (profile != null) cacheRepository.updateLocalProfile(profile.copy(coin = profile.coin - price))
        }
        return result
    }

    /**
     * Claims today's check-in; the coins the server granted are added to the cached profile.
     */
    suspend fun fetchDailyCheckIn(): PurchaseResult {
        val result = safeApiCall({ primary.missionClaim(ClaimRequest("daily_check_in")) }, { })
        val claimed = ((result as? SuccessResult)?.value as app.model.ClaimResponse?)?.claimed ?: 0
        if (claimed > 0) {
            val profile = ProfileCacheReader(cacheRepository).read()
            if (profile != null) cacheRepository.updateLocalProfile(profile.copy(coin = profile.coin + claimed))
        }
        return result
    }

    // The profile: fetched from the server into the profile file, read back from there.
    suspend fun fetchUser(): PurchaseResult {
        val result = safeApiCall({ primary.getProfile() }, { })
        val remote = (result as? SuccessResult)?.value as app.model.Profile? ?: return result
        val profile = remote.cached()
        cacheRepository.updateLocalProfile(profile)
        return SuccessResult(profile, result.pagination)
    }

    // Read again after each write into api_cache, so the screens follow a fetched profile.
    fun getProfileFlow(): Flow<Profile?> = cacheRepository.fileWrites.map { ProfileCacheReader(cacheRepository).read() }

    // The name the episode-price check reads it by.
    fun profileFlow(): Flow<Profile?> = getProfileFlow()

    /** The cached profile's coins, read again each time the missions reload (a claim reloads them). */
    fun balanceFlow(): Flow<Int> = loginSheetState.map { ProfileCacheReader(cacheRepository).read()?.coin }.filterNotNull()

    fun getUserFlow(): Flow<Profile?> = flow {
        fetchUser()
        emit(ProfileCacheReader(cacheRepository).read())
    }

    suspend fun updateProfile(request: UpdateProfileRequest) = primary.updateProfile(request)

    suspend fun getUserByName(code: String) = primary.redeemInviteCode(RedeemInviteCodeRequest(code))

    suspend fun uploadBindList(request: BindRequest) = primary.missionBind(request)

    suspend fun getParticipationPost(request: ClaimRequest) = primary.missionClaim(request)

    suspend fun getNotificationTypeSetting(request: ListRequest) = primary.setLanguage(request)

    /**
     * The invitation code is kept in the data store, where the invite screen reads it.
     */
    suspend fun putInvitationCode(): PurchaseResult {
        val result = safeApiCall({ primary.getInviteCode() }, { })
        val code = ((result as? SuccessResult)?.value as app.model.InviteCodeResponse?)?.invitationCode
        if (code != null) cacheRepository.dataStore.putData("invitation_code", code)
        return result
    }

    // The login-sheet flag use case and the paywall time store the logout repository is built
    // with (SwitchingProvider2 id 30); null on the other repositories.
    var loginSheetUseCase: app.billing.ProfileUseCase? = null
    var paywallTimeStore: app.billing.PaywallTimeStore? = null

    constructor(
        repository: UserRepository,
        loginSheetUseCase: app.billing.ProfileUseCase,
        paywallTimeStore: app.billing.PaywallTimeStore,
    ) : this(repository.primary, repository.cacheRepository, repository.aresXUtils) {
        this.loginSheetUseCase = loginSheetUseCase
        this.paywallTimeStore = paywallTimeStore
    }

    /**
     * POST social-logout; on success the guest token the server hands back replaces the user's,
     * the user is forgotten and the login sheet may be shown again.
     */
    suspend fun logout(request: data.model.request.SocialLogoutRequest): PurchaseResult {
        val result = safeApiCall({ primary.socialLogout(request) }, { })
        val response = (result as? SuccessResult)?.value as app.model.SocialLogoutResponse? ?: return result
        cacheRepository.dataStore.putData("api_token", response.apiToken)
        cacheRepository.saveUser(null)
        loginSheetUseCase?.setPremium(false)
        return result
    }

    // The profile fetched again, once the profile tab has its texts.
    suspend fun emitItems(): PurchaseResult = fetchUser()

}

/** The profile as the api_cache profile file keeps it: absent numbers count as 0; notification_status 1 means on. */
fun app.model.Profile.cached(): Profile = Profile(
    id.orEmpty(),
    coin ?: 0,
    notificationStatus == 1,
    rightToWatchAd ?: 0,
    isSubscribe,
    expiredSubs,
    social,
    showWebToAppPurchased,
    showPaymentManagementButton,
    paymentManagementUrl,
)
