package home

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ClaimableTaskUseCase
import app.billing.IdleUpdateResult
import app.billing.PaywallTimeStore
import app.billing.ProfileUseCase
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import app.events.Analytics
import app.events.EventBusListener
import app.events.EventMessage2
import app.localdata.CacheRepository
import app.localization.MainLocalization
import app.main.NewSeasonBottomSheetLocalization
import app.paywall3.BackendPaywallManager
import app.season.ui.ValueProvider
import appupdate.AppUpdateChecker
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Most dependencies are only stored in fields. localization is used once, to build the initial
 * state.
 */
class HomeViewModel(
    localization: AresXLocalization,
    aresXUtils: AresXUtils,
    dataStore: AresXDataStore,
    localDataSource: CacheRepository,
    getNavigationNotificationUseCase: UserPrefsRepository,
    setNavigationNotificationUseCase: UserPrefsRepository,
    addSeriesReminderUseCase: RequestDispatcher,
    removeSeriesRemindUseCase: SyncRepositoryTask,
    getContinueWatchingUseCase: RequestDispatcher,
    getCdnUrlUseCase: PaywallTimeStore,
    fetchYMLUseCase: RequestDispatcher,
    getYMLUseCase: SyncRepositoryTask,
    fetchEditorPicksUseCase: RequestDispatcher,
    getEditorPicksUseCase: RequestDispatcher,
    isPremiumUseCase: UserPrefsRepository,
    getSearchUseCase: SyncRepositoryTask,
    getProfileUseCase: ProfileUseCase,
    getLastAppOpenPaywallTimeUseCase: PaywallTimeStore,
    updateLastAppOpenPaywallTimeUseCase: PaywallTimeStore,
    isLoginSheetPresented: ProfileUseCase,
    aresXDataStore: AresXDataStore,
    fetchNewSeasonInfoUseCase: RequestDispatcher,
    checkAppUpdateUseCase: AppUpdateChecker,
    getMissionListUseCase: ClaimableTaskUseCase,
    backendPaywallManager: BackendPaywallManager,
    fetchMostListedUseCase: RequestDispatcher,
    fetchMostSearchedUseCase: RequestDispatcher,
    fetchMostWatchedUseCase: RequestDispatcher,

    ) : ViewModel(),
    EventBusListener{

    private val utils: AresXUtils = aresXUtils
    private val dataStore: AresXDataStore = dataStore
    private val localDataSource: CacheRepository = localDataSource
    private val getNavigationNotificationUseCase: UserPrefsRepository = getNavigationNotificationUseCase
    private val setNavigationNotificationUseCase: UserPrefsRepository = setNavigationNotificationUseCase
    private val addSeriesReminderUseCase: RequestDispatcher = addSeriesReminderUseCase
    private val removeSeriesReminderUseCase: SyncRepositoryTask = removeSeriesRemindUseCase

    private val continueWatchingUseCase: RequestDispatcher = getContinueWatchingUseCase
    private val cdnUrlUseCase: PaywallTimeStore = getCdnUrlUseCase
    private val fetchYmlUseCase: RequestDispatcher = fetchYMLUseCase
    private val ymlUseCase: SyncRepositoryTask = getYMLUseCase
    private val fetchEditorPicksUseCase: RequestDispatcher = fetchEditorPicksUseCase
    private val editorPicksUseCase: RequestDispatcher = getEditorPicksUseCase
    private val premiumUseCase: UserPrefsRepository = isPremiumUseCase
    private val searchUseCase: SyncRepositoryTask = getSearchUseCase
    private val profileUseCase: ProfileUseCase = getProfileUseCase
    private val lastAppOpenPaywallTimeUseCase: PaywallTimeStore = getLastAppOpenPaywallTimeUseCase
    private val updateLastAppOpenPaywallTimeUseCase: PaywallTimeStore = updateLastAppOpenPaywallTimeUseCase
    private val syncDataStore = aresXDataStore
    private val fetchNewSeasonInfoUseCase = fetchNewSeasonInfoUseCase
    private val appUpdateUseCase = checkAppUpdateUseCase
    private val missionListUseCase = getMissionListUseCase
    private val backendPaywallManager = backendPaywallManager
    private val mostListedUseCase = fetchMostListedUseCase
    private val mostSearchedUseCase = fetchMostSearchedUseCase
    private val mostWatchedUseCase = fetchMostWatchedUseCase


    /**
     * All three localization objects share one key set, read synchronously while the ViewModel is
     * constructed, so the first state already has its text.
     */
    private val _uiState = localization.getStaticKeysSync().let { staticKeys ->
        MutableStateFlow(HomeState(localization = HomeLocalization(staticKeys), newSeasonLocalization = NewSeasonBottomSheetLocalization(staticKeys), mainLocalization =  MainLocalization(staticKeys)))
    }
    val uiState get() = _uiState

    /**
     * Has no replay and no buffer. An event emitted while nothing is collecting is dropped, so
     * collectors must subscribe before events are sent.
     */
    private val _events = MutableSharedFlow<DubbingLanguage>()

    val events get() = _events

    /**
     * Starts as Initial until a result replaces it.
     */
    private val _sessionState = MutableStateFlow<IdleUpdateResult>(IdleUpdateResult.Initial)
    val sessionState = _sessionState

    /**
     * The ValueProvider is created on first access, and its lambda always yields true.
     */
    val  lazyState by lazy {  ValueProvider{
        true
    }}

    init {
        viewModelScope.launch { }
        viewModelScope.launch { }
        viewModelScope.launch { }
        viewModelScope.launch { }
        viewModelScope.launch { }

        // Registers for three event ids. onMessage acts only on APPOPEN and HOME.
        Analytics.bindToEventBus(Analytics.EVENT_APPOPEN, this)

        Analytics.bindToEventBus(Analytics.EVENT_MATCHTERM, this)

        Analytics.bindToEventBus(Analytics.EVENT_HOME, this)

        viewModelScope.launch { }
        viewModelScope.launch { }
        viewModelScope.launch { }
        viewModelScope.launch { }
        viewModelScope.launch { }
        viewModelScope.launch { }
    }

    /**
     * Returns true only if onboarding was shown, the user is not premium and at least one hour
     * (3,600,000 ms) has passed since the last paywall.
     */
    private suspend fun showPaywallIfNecessary(): Boolean {
        // Onboarding'in tamamlanıp tamamlanmadığını kontrol et
        val isOnboardingDialogsShowed = syncDataStore.getSyncData("is_onboarding_dialogs_showed", false)
        android.util.Log.d("MERT", "HomeViewModel showPaywallIfNecessary: isOnboardingDialogsShowed: $isOnboardingDialogsShowed")
        // Onboarding tamamlanmadıysa paywall gösterme
        if (!isOnboardingDialogsShowed) {
            // A missing key reads as false, so a paywall never shows before onboarding has
            // finished.
            return false
        }

        // A null premium flag counts as non-premium.
        val isPremium = _uiState.value.isPremium ?: false

        val lastShown = lastAppOpenPaywallTimeUseCase.repository.getLastAppOpenPaywallTime()

        // Example: lastShown = 1,000,000 and now = 3,000,000 give a difference of 2,000,000, under
        // 3,600,000, so the result is false. At now = 4,600,000 it is true. If the clock moves
        // back behind lastShown, the difference is negative and the result is false.
        val nowMillis = System.currentTimeMillis()

        // Premium kullanıcılara veya son gösterimden bu yana 1 saatten az geçmişse paywall gösterme
        if (isPremium || nowMillis - lastShown < 3600000L){
            return false
        }else
            return true  // Paywall gösterilmeli
    }

    /**
     * Any event id other than APPOPEN or HOME is ignored.
     */
    override fun onMessage(message: EventMessage2) {
        when (message.eventId) {
            Analytics.EVENT_APPOPEN -> {
                // Runs in viewModelScope because the data store and repository calls may suspend,
                // and it is cancelled when the ViewModel is cleared.
                viewModelScope.launch {
                    showPaywallIfNecessary()
                }
            }
            Analytics.EVENT_HOME -> {

                Log.d("FCM RemoteMessaging", "Received HOME_CLICKED event")
                viewModelScope.launch { }

            }

        }
    }

    /**
     * Unbinds this listener from APPOPEN and HOME.
     */
    override fun onCleared() {
        super.onCleared()
        Analytics.unbindFromEventBus(Analytics.EVENT_APPOPEN, this)
        Analytics.unbindFromEventBus(Analytics.EVENT_HOME, this)
    }

}
