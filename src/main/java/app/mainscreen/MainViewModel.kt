/*
 * Keeps one MainState in a StateFlow and sends one-off MainEffect values through a shared flow. On
 * creation it collects missions into checkInBonus, reloads localization keys, fetches the remote
 * profile and runs three fetches in order. It also subscribes to three Analytics event ids, and
 * onMessage turns those events into state changes, mission refreshes or effects. All asynchronous
 * work runs in viewModelScope, which the framework cancels when the view model is cleared.
 */
package app.mainscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.billing.ClaimableTaskUseCase
import app.billing.ProfileUseCase
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import app.events.Analytics
import app.events.EventBusListener
import app.events.EventMessage2
import app.localdata.CacheRepository
import app.model2.BonusMissions
import app.model2.DailyCheckIn
import app.model2.DailyTask
import app.model2.DramaReward
import app.model2.NewUserTask
import app.model2.PremiumMembership
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import data.repository.UserRepository
import dev.shorten.ui.navigation.Screen
import dev.shorten.ui.presentation.main.MainEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MainViewModel(
    localization: AresXLocalization,
    private val getRemoteProfileUseCase: AuthRepository,
    getProfileUseCase: ProfileUseCase,
    private val getNavigationNotificationUseCase: UserPrefsRepository,
    private val setNavigationNotificationUseCase: UserPrefsRepository,
    private val getMissionListUseCase: ClaimableTaskUseCase,
    private val fetchMissionListUseCase: ProfileUseCase,
    private val dailyCheckInClaimer: UserRepository,
    private val localDataSource: CacheRepository,
    private val fetchSearchUseCase: RequestDispatcher,
    getSearchUseCase: SyncRepositoryTask,
    private val fetchComingSoonUseCase: RequestDispatcher,
    private val fetchCategoriesUseCase: RequestDispatcher,
    aresXDataStore: AresXDataStore
) : ViewModel(), EventBusListener {

    /**
     * Seeded with keys read synchronously, so the first emitted state already has localization;
     * init reads the keys again in a coroutine and replaces them.
     */
    private val mainState = MutableStateFlow(
        MainState(
            localization = MainLocalization(localization.getStaticKeysSync()),
            startDestination = null,
            checkInBonus = null,
            searchListHint = emptyList()
        )
    )

    /**
     * With no replay and no buffer, an effect emitted while nothing collects is dropped, and emit
     * suspends until every active collector has received it.
     */
    val effects = MutableSharedFlow<MainEffect>()

    val state: StateFlow<MainState> = mainState.asStateFlow()
    val effect: SharedFlow<MainEffect> = effects.asSharedFlow()

    init {
        viewModelScope.launch {
            // collectLatest cancels the handling of an older value once a newer BonusMissions
            // arrives, so only the latest list ends up in the state.
            getMissionListUseCase.observeMissions().collectLatest { mission -> handleDailyCheckIn(mission) }
        }
        viewModelScope.launch {
            val staticKeys = localization.getStaticKeysSync()
            mainState.update { it.copy(localization = MainLocalization(staticKeys)) }
        }
        viewModelScope.launch {
            getRemoteProfileUseCase.fetchRemoteProfile()
        }
        viewModelScope.launch {
            // The three fetches run one after another in a single coroutine; if one throws, the
            // later ones do not run.
            fetchSearchUseCase()
            fetchComingSoonUseCase()
            fetchCategoriesUseCase()
        }

        // Each id registered here has a matching unregister in onCleared, and the two lists must
        // be changed together.
        Analytics.register(Analytics.NAVIGATION_NOTIFICATION, this)
        Analytics.register(Analytics.MISSIONS_UPDATED, this)
        Analytics.register(Analytics.CLOSE_POPUP, this)
    }

    /**
     * Rebuilds checkInBonus from one BonusMissions value. Each mission list is narrowed to its
     * expected subtype, and daily check-ins are also limited to group "daily_check_in" and ordered
     * by id, so ids 3, 1, 2 become 1, 2, 3. The seen time is read inside the update lambda, which
     * can run more than once if another update races it.
     */
    private suspend fun handleDailyCheckIn(mission: BonusMissions) {
        mainState.update { f ->
            f.copy(
                checkInBonus = CheckInBonusUiModel(
                    lastCheckInTime = localDataSource.getCheckinSeenTime(),
                    claimedBonusCount = mission.earnedCoin,
                    dailyCheckIn = mission.missions.dailyCheckIn.filterIsInstance<DailyCheckIn>().filter { it.group == "daily_check_in" }
                        .sortedBy { it.id },
                    dailyTasks = mission.missions.dailyTasks.filterIsInstance<DailyTask>(),
                    dramaRewards = mission.missions.dramaRewards.filterIsInstance<DramaReward>(),
                    premiumMembership = mission.missions.premiumMembership.filterIsInstance<PremiumMembership>(),
                    newUserTasks = mission.missions.newUserTasks.filterIsInstance<NewUserTask>(),
                    totalCheckInDay = mission.totalCheckInDay,
                    currentCheckInDay = mission.currentCheckInDay,
                    totals = mission.totals
                )
            )
        }
    }

    // Claims the daily check-in, then reloads the mission list.
    fun claimDailyCheckIn() {
        viewModelScope.launch {
            // The refresh starts only after the claim call returns, so the reloaded list can
            // include the claim.
            dailyCheckInClaimer.fetchDailyCheckIn()
            fetchMissionListUseCase.repository.refreshMissions()
        }
    }

    /** On each resume the profile (coin balance, premium) is fetched again. */
    fun process(event: MainEvent) {
        // Any event other than Resume does nothing here.
        when (event) {
            is MainEvent.Resume -> viewModelScope.launch { getRemoteProfileUseCase.fetchRemoteProfile() }
        }
    }

    fun clearNavigationNotification() {
        viewModelScope.launch {
            // Writes null under the same key that onMessage nulls after it handles a navigation
            // action.
            setNavigationNotificationUseCase.dataStore.putDataObject("navigation_notification", null)
        }
    }

    override fun onMessage(message: EventMessage2) {
        // Each event's work runs in its own coroutine, so onMessage returns at once; an eventId
        // not listed here is ignored.
        when (message.eventId) {
            Analytics.NAVIGATION_NOTIFICATION -> viewModelScope.launch {
                val notification =
                    getNavigationNotificationUseCase.getNavigationNotification() ?: return@launch
                val action = notification.type
                // Only these four types map to tabs; any other type falls through to the
                // coin-store check below.
                if (action != null &&
                    action in arrayOf("open_homepage", "open_mylist", "open_bonus_page", "open_profile")
                ) {
                    // Captured before the update so it can be compared afterwards, with null
                    // counting as the home route. If the state is null and the type is
                    // open_homepage, then before and after are both home, so Navigate(home) is
                    // emitted. With open_profile the destination changes and no effect is sent.
                    val before = mainState.value.startDestination ?: Screen.HomeDestination.route
                    when (notification.type) {
                        "open_bonus_page" ->
                            mainState.update { it.copy(startDestination = Screen.BonusDestination.route) }

                        "open_mylist" ->
                            mainState.update { it.copy(startDestination = Screen.MyListDestination.route) }

                        "open_profile" ->
                            mainState.update { it.copy(startDestination = Screen.ProfileDestination.route) }

                        "open_homepage" ->
                            mainState.update { it.copy(startDestination = Screen.HomeDestination.route) }
                    }
                    // Only navigation actions are cleared here; an open_coinstore notification
                    // stays stored.
                    setNavigationNotificationUseCase.dataStore.putDataObject("navigation_notification", null)
                    // A new start destination resets the running tab graph to that tab; one that
                    // names the same tab again leaves the graph as it is, so the tab is opened.
                    if (before == mainState.value.startDestination) effects.emit(MainEffect.Navigate(before))
                    return@launch
                }
                if (notification.type != "open_coinstore") return@launch
                // Waits 250 ms before emitting OpenCoinStore; because nothing is replayed, a
                // collector attached later misses it.
                delay(250L)
                effects.emit(MainEffect.OpenCoinStore)
            }

            Analytics.MISSIONS_UPDATED -> viewModelScope.launch {
                // A bus event only triggers the refresh; the new list then reaches the state
                // through the observeMissions collector started in init.
                fetchMissionListUseCase.repository.refreshMissions()
            }

            Analytics.CLOSE_POPUP -> viewModelScope.launch {
                // Like every effect here, it is lost if no collector is active when it is emitted.
                effects.emit(MainEffect.ClosePopup)
            }
        }
    }

    override fun onCleared() {
        // Removes the same three registrations made in init, so the bus no longer calls into a
        // cleared view model.
        super.onCleared()
        Analytics.unregister(Analytics.NAVIGATION_NOTIFICATION, this)
        Analytics.unregister(Analytics.MISSIONS_UPDATED, this)
        Analytics.unregister(Analytics.CLOSE_POPUP, this)
    }
}
