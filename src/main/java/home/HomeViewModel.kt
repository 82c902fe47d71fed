/*
 * Drives the home screen through one HomeState flow, which is seeded at construction with texts
 * built from the synchronous key set. Background step jobs, collectors and the process handler
 * then change that flow, while one-off effects go out through a shared flow. Construction starts
 * numbered MultiStepCoroutine jobs and two collectors, then registers the instance on the
 * analytics event bus. onStart adds the feed sync, the update check and the check-in job, and bus
 * messages start further numbered steps. onCleared undoes the three bus bindings made in init, so
 * any new binding needs a matching unbind there.
 */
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
import app.billing.UpdateResult
import app.billing.UserPrefsRepository
import app.events.Analytics
import app.events.EventBusListener
import app.events.EventMessage2
import app.localdata.CacheRepository
import app.main.DailyCheckInLocalization
import app.main.NewSeasonBottomSheetLocalization
import app.model3.InAppNotification
import home.OpenShareIntent as HomeOpenShareIntent
import app.paywall3.BackendPaywallManager
import appupdate.AppUpdateChecker
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Many parameters share a type; for example nine are RequestDispatcher and three are
 * PaywallTimeStore. Their roles are therefore fixed only by position and name: passing two of them
 * in swapped order still compiles but wires the wrong use case.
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

    /**
     * Each stored constructor argument gets its own field, mostly internal, so code in this module
     * that is handed this view model, such as the step jobs launched below, can reach it. A few
     * fields take names that differ from their parameters.
     */
    private val localization: AresXLocalization = localization
    internal val utils: AresXUtils = aresXUtils
    internal val dataStore: AresXDataStore = dataStore
    internal val localDataSource: CacheRepository = localDataSource
    internal val getNavigationNotificationUseCase: UserPrefsRepository = getNavigationNotificationUseCase
    internal val setNavigationNotificationUseCase: UserPrefsRepository = setNavigationNotificationUseCase
    internal val addSeriesReminderUseCase: RequestDispatcher = addSeriesReminderUseCase
    internal val removeSeriesReminderUseCase: SyncRepositoryTask = removeSeriesRemindUseCase

    internal val continueWatchingUseCase: RequestDispatcher = getContinueWatchingUseCase
    internal val cdnUrlUseCase: PaywallTimeStore = getCdnUrlUseCase
    internal val fetchYmlUseCase: RequestDispatcher = fetchYMLUseCase
    internal val ymlUseCase: SyncRepositoryTask = getYMLUseCase
    internal val fetchEditorPicksUseCase: RequestDispatcher = fetchEditorPicksUseCase
    internal val editorPicksUseCase: RequestDispatcher = getEditorPicksUseCase
    internal val premiumUseCase: UserPrefsRepository = isPremiumUseCase
    internal val searchUseCase: SyncRepositoryTask = getSearchUseCase
    internal val profileUseCase: ProfileUseCase = getProfileUseCase
    internal val lastAppOpenPaywallTimeUseCase: PaywallTimeStore = getLastAppOpenPaywallTimeUseCase
    internal val updateLastAppOpenPaywallTimeUseCase: PaywallTimeStore = updateLastAppOpenPaywallTimeUseCase
    /**
     * Holds the aresXDataStore argument, a second store of the same type as dataStore; the
     * share-slug write and the onboarding flag read both go through this one.
     */
    internal val syncDataStore = aresXDataStore
    internal val fetchNewSeasonInfoUseCase = fetchNewSeasonInfoUseCase
    internal val appUpdateUseCase = checkAppUpdateUseCase
    internal val missionListUseCase = getMissionListUseCase
    internal val backendPaywallManager = backendPaywallManager
    internal val mostListedUseCase = fetchMostListedUseCase
    internal val mostSearchedUseCase = fetchMostSearchedUseCase
    internal val mostWatchedUseCase = fetchMostWatchedUseCase


    /**
     * Built synchronously from staticKeysSync, so the first state already carries the home,
     * new-season and daily check-in texts, all made from one key set.
     */
    private val _uiState = localization.staticKeysSync.let { staticKeys ->
        MutableStateFlow(HomeState(localization = HomeLocalization(staticKeys), newSeasonBottomSheetLocalization = NewSeasonBottomSheetLocalization(staticKeys), dailyCheckInLocalization = DailyCheckInLocalization(staticKeys)))
    }
    /**
     * uiState and state return the same MutableStateFlow, so a write through either is seen by
     * collectors of both.
     */
    val uiState get() = _uiState
    val state get() = _uiState

    /**
     * Created with no replay and no extra buffer. An effect emitted while nothing collects is
     * dropped, and emit suspends until every current collector has taken it.
     */
    private val _events = MutableSharedFlow<HomeEffect>()

    val events get() = _events

    /**
     * Starts idle until an update check replaces it.
     */
    private val _sessionState = MutableStateFlow<UpdateResult>(IdleUpdateResult)
    /**
     * sessionState and isRefreshing expose this same flow; onStart replaces its idle value with
     * the update check result.
     */
    val sessionState = _sessionState

    /** The in-app update result the home screen shows (Immediate, Flexible or idle). */
    val isRefreshing get() = _sessionState

    /** The share-slug and settings writes of [process] go to the sync store. */
    val syncStore get() = syncDataStore
    /**
     * Aliases over the fields above; paywallTimeStore is the updater field, not the reader that
     * showPaywallIfNecessary uses.
     */
    val navigationNotificationUseCase get() = getNavigationNotificationUseCase
    val paywallTimeStore get() = updateLastAppOpenPaywallTimeUseCase
    /** The page the home paywall is tracked from, as the home page logs itself. */
    val trackingContext get() = "home page"

    val  lazyState by lazy {  {
        true
    }}

    /** Bumped when a paywall session closes, so the banner row loads a fresh ad. */
    internal val _adBannerReloadTrigger = MutableStateFlow(0)

    /**
     * viewModelScope runs on the main dispatcher in immediate mode. Each launch here, when called
     * on the main thread, starts at once and runs until its first suspension before the next line
     * runs. After that, the numbered steps proceed concurrently with no order guaranteed between
     * them.
     */
    init {
        // Profile, search hints, CDN url from the cache, premium flag and paywall-session close.
        viewModelScope.launch { MultiStepCoroutine(this@HomeViewModel, 0).run() }
        viewModelScope.launch { MultiStepCoroutine(this@HomeViewModel, 1).run() }
        viewModelScope.launch { MultiStepCoroutine(this@HomeViewModel, 2).run() }
        viewModelScope.launch { MultiStepCoroutine(this@HomeViewModel, 3).run() }
        viewModelScope.launch { MultiStepCoroutine(this@HomeViewModel, 4).run() }

        // Registers this instance for three event ids; onMessage reacts only to APPOPEN and HOME,
        // and onCleared releases the same three ids.
        Analytics.bindToEventBus(Analytics.EVENT_APPOPEN, this)

        Analytics.bindToEventBus(Analytics.EVENT_MATCHTERM, this)

        Analytics.bindToEventBus(Analytics.EVENT_HOME, this)

        // Home paywall or new-season info, activity lists, navigation notification, continue
        // watching, texts on a language change, editor picks.
        viewModelScope.launch { MultiStepCoroutine(this@HomeViewModel, 5).run() }
        viewModelScope.launch { MultiStepCoroutine(this@HomeViewModel, 6).run() }
        viewModelScope.launch { MultiStepCoroutine(this@HomeViewModel, 7).run() }
        viewModelScope.launch { MultiStepCoroutine(this@HomeViewModel, 8).run() }
        // Each key-set emission goes to collector 2, and each editor-picks emission goes to
        // collector 5; both collections last as long as viewModelScope.
        viewModelScope.launch { localization.staticKeys.collect(HomeStateCollector(this@HomeViewModel, 2)) }
        // The items flow is cast to Flow<Any> so the same collector class can take it.
        viewModelScope.launch { (editorPicksUseCase.collectItems() as Flow<Any>).collect(HomeStateCollector(this@HomeViewModel, 5)) }
    }

    /**
     * Called once the home content is shown: loads the feed (the rows fetch while isRefreshing is
     * on), checks for an app update and the daily check-in.
     */
    fun onStart() {
        // The three jobs are independent and unordered; calling onStart again repeats all three,
        // including a new feed sync.
        viewModelScope.launch { RemoteSyncJob(2, this@HomeViewModel).run() }
        // The check result replaces the idle value that isRefreshing and sessionState expose.
        viewModelScope.launch { _sessionState.value = appUpdateUseCase.checkForUpdate() }
        viewModelScope.launch { CheckinSyncJob(this@HomeViewModel).run() }
    }

    /** The screen's events (R8 had merged this body into [app.profile.EventDispatchFunction] case 9). */
    fun process(obj: HomeEvent) {
        val event = obj as HomeEvent
        val impl2 = this
        // Every branch below reads or updates this one state flow.
        val mutableStateFlow5 = impl2.state
        // LoadHome starts the same feed sync that onStart does.
        if (event is LoadHome) {
            impl2.viewModelScope.launch { RemoteSyncJob(2, impl2).run() }
        } else if (event is ShareSlugConsumed) {
            // The shareSlug write to the sync store is issued before step 10 is launched.
            impl2.syncStore.putSyncData("shareSlug", "")
            impl2.viewModelScope.launch { MultiStepCoroutine(impl2, 10).run() }
        } else if (event is OpenChannel) {
            // The localized shareLink text is sent as the message of an InAppNotification through
            // Analytics.instance; state is not changed.
            val link2 = mutableStateFlow5.value.localization.shareLink
            Analytics.instance.send(InAppNotification(message = link2))
        } else if (event is OpenSheet) {
            val series3 = event.detailSheet
            // Opens the detail sheet for the series carried by the event.
            mutableStateFlow5.update { it.copy(showDetailSheet = true, sheetSeriesDetail = series3) }
        } else if (event is CloseNewSeasonSheet) {
            // The event's newSeasonInfo is not read; one update hides the detail sheet and sets
            // newSeasonBottomSheet to null.
            mutableStateFlow5.update { it.copy(showDetailSheet = false, newSeasonBottomSheet = null) }
        } else if (event is RemindClicked) {
            // Remind and reserve both pass the series hash to RemoteSyncJob, with step argument 1
            // and 3 respectively.
            val slug = event.seriesHash
            impl2.viewModelScope.launch { RemoteSyncJob(1, impl2, slug).run() }
        } else if (event is ReservedClicked) {
            val slug2 = event.seriesHash
            impl2.viewModelScope.launch { RemoteSyncJob(3, impl2, slug2).run() }
        } else if (event is HomeOpenShareIntent) {
            val data = event.comingSoonSeries
            val postFix2 = mutableStateFlow5.value.localization.shareLink
            // For title "Series A" and shareLink "watch here", the share text is "Series A watch
            // here". The same update hides the detail sheet, so it and the share sheet are never
            // shown together.
            val str2 = data.title + " " + postFix2
            mutableStateFlow5.update { it.copy(showDetailSheet = false, shareLink = str2, shareImage = data.imageUrl, showShareSheet = true) }
        } else if (event is ShareClosed) {
            mutableStateFlow5.update { it.copy(showShareSheet = false) }
        } else if (event is SheetsClosed) {
            // Hides both sheets in one update; the PaywallEffect branch below makes the same
            // change.
            mutableStateFlow5.update { it.copy(showDetailSheet = false, showShareSheet = false) }
        } else if (event is BannerClosed) {
            // BannerClosed and BannerDismissed have the same effect: the login warning is hidden.
            mutableStateFlow5.update { it.copy(showLoginWarning = false) }
        } else if (event is BannerDismissed) {
            mutableStateFlow5.update { it.copy(showLoginWarning = false) }
        } else if (event is ContinueWatchingDismissed) {
            // Marks the continue-watching widget as dismissed; nothing in this class sets it back
            // to false.
            mutableStateFlow5.update { it.copy(isContinueWatchedWidgetDismissed = true) }
        } else if (event is NotificationSettingsClosed) {
            mutableStateFlow5.update { it.copy(openNotificationSettings = false) }
        } else if (event == PaywallEffect) {
            mutableStateFlow5.update { it.copy(showDetailSheet = false, showShareSheet = false) }
        } else {
            // Any HomeEvent without a branch here throws, so a new event type crashes the screen
            // until a branch is added for it.
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Public entry to the paywall check; it only decides and does not record that a paywall was
     * shown.
     */
    suspend fun shouldShowHomePaywall(): Boolean = showPaywallIfNecessary()

    /** Rebuilds the new-season sheet texts from the current key set. */
    fun loadLocalizedStrings() {
        val staticKeys = localization.staticKeysSync
        // copy replaces only this field, so the rest of the state is kept; call after the key set
        // changes to refresh the texts.
        _uiState.update { it.copy(newSeasonBottomSheetLocalization = NewSeasonBottomSheetLocalization(staticKeys)) }
    }

    /** Rebuilds the daily check-in texts from the current key set. */
    fun loadDailyCheckInLocalizedStrings() {
        val staticKeys = localization.staticKeysSync
        _uiState.update { it.copy(dailyCheckInLocalization = DailyCheckInLocalization(staticKeys)) }
    }

    /**
     * Three gates run in order: unfinished onboarding, premium, and a showing within the last hour
     * each return false. Only when all three pass does it return true.
     */
    private suspend fun showPaywallIfNecessary(): Boolean {
        // Onboarding'in tamamlanıp tamamlanmadığını kontrol et
        val isOnboardingDialogsShowed = syncDataStore.getSyncData("is_onboarding_dialogs_showed", false)
        android.util.Log.d("MERT", "HomeViewModel showPaywallIfNecessary: isOnboardingDialogsShowed: $isOnboardingDialogsShowed")
        // Onboarding tamamlanmadıysa paywall gösterme
        if (!isOnboardingDialogsShowed) {
            return false
        }

        // A premium flag not yet loaded (null) counts as not premium.
        val isPremium = _uiState.value.isPremium ?: false

        // Read only: this method never writes the time, so the one-hour window moves only when the
        // stored value is updated.
        val lastShown = lastAppOpenPaywallTimeUseCase.repository.getLastAppOpenPaywallTime()

        val nowMillis = System.currentTimeMillis()

        // Premium kullanıcılara veya son gösterimden bu yana 1 saatten az geçmişse paywall gösterme
        if (isPremium || nowMillis - lastShown < 3600000L){
            return false
        }else
            return true  // Paywall gösterilmeli
    }

    /**
     * MATCHTERM is bound in init but has no branch here, so its messages are ignored. APPOPEN
     * launches step 12 and HOME launches step 9, each in a new coroutine per message.
     */
    override fun onMessage(message: EventMessage2) {
        when (message.eventId) {
            Analytics.EVENT_APPOPEN -> {
                viewModelScope.launch {
                    MultiStepCoroutine(this@HomeViewModel, 12).run()
                }
            }
            Analytics.EVENT_HOME -> {

                Log.d("FCM RemoteMessaging", "Received HOME_CLICKED event")
                viewModelScope.launch { MultiStepCoroutine(this@HomeViewModel, 9).run() }

            }

        }
    }

    /**
     * Unbinds this listener from APPOPEN, MATCHTERM and HOME.
     */
    override fun onCleared() {
        // Calls super first, then releases the three bindings made in init.
        super.onCleared()
        Analytics.unbindFromEventBus(Analytics.EVENT_APPOPEN, this)
        Analytics.unbindFromEventBus(Analytics.EVENT_MATCHTERM, this)
        Analytics.unbindFromEventBus(Analytics.EVENT_HOME, this)
    }

}
