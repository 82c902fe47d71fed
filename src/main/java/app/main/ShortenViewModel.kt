/*
 * Drives the main screen: it builds the screen state and its sheet texts from the static
 * localization keys, keeps a list of pager content that falls back to a placeholder when empty,
 * and shows dialogs one at a time from a queue ordered by priority. Dialogs enter the queue from
 * onboarding, the login-sheet check and in-app notification messages. They leave it when
 * showNextNotification moves the head into currentNotification. Screen events close sheets and
 * advance the queue. In init, collectors copy each current dialog into currentNotificationState,
 * clear it again, and on that clear let a waiting dialog of higher priority take the current one's
 * place.
 */
package app.main

import abbasi.android.filelogger.FileLogger
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.billing.ClaimableTaskUseCase
import app.billing.PaywallTimeStore
import app.billing.ProfileUseCase
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import app.deeplink.DeepLinkRelay
import app.events.Analytics
import app.events.EventBusListener
import app.events.EventMessage2
import app.localdata.CacheRepository
import app.model3.InAppNotification
import app.purchase.PurchaseConfirmation
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShortenViewModel(
    internal val localization: AresXLocalization,
    localDataSource: CacheRepository,
    private val setIsClaimableTaskUseCase: AuthRepository,
    getMissionListUseCase: ClaimableTaskUseCase,
    internal val isPremiumUseCase: UserPrefsRepository,
    purchaseConfirmation: PurchaseConfirmation,
    private val getUser: ProfileUseCase,
    private val isLoginSheetPresented: ProfileUseCase,
    private val setLoginSheetPresented: ProfileUseCase,
    internal val getSeriesSaleImagesUseCase: SyncRepositoryTask,
    internal val getLastAppOpenPaywallTimeUseCase: PaywallTimeStore,
    internal val updateLastAppOpenPaywallTimeUseCase: PaywallTimeStore,
    internal val isFirstLaunchUseCase: PaywallTimeStore,
    internal val setFirstLaunchUseCase: PaywallTimeStore,
    internal val getCdnUrlUseCase: PaywallTimeStore,
    internal val dataStore: AresXDataStore,
    aresXUtils: AresXUtils,
) : ViewModel(), EventBusListener {
    /**
     * The three sheet localizations and the state below are all built from the same static key
     * map.
     */
    private val checkInLocalsLocalization = LabelItem(localization.getStaticKeysSync())
    private val watchSeriesLocalization = LabelItem(localization.getStaticKeysSync())
    private val newSeasonBottomSheetLocalization =
        NewSeasonBottomSheetLocalization(localization.getStaticKeysSync())

    internal val _uiState = MutableStateFlow(
        MainActivityState(
            localization.getStaticKeysSync(),
            checkInLocalsLocalization,
            watchSeriesLocalization,
            newSeasonBottomSheetLocalization,
            false,
            false,
            false,
            null,
            null
        )
    )

    /**
     * Starts with the None placeholder, so the content list is never empty.
     */
    private val _contentList = MutableStateFlow<List<PagerSyncEffect>>(listOf(EffectAction.None))
    val contentFlow: StateFlow<List<PagerSyncEffect>> = _contentList.asStateFlow()

    private val _notificationState =
        MutableStateFlow<SessionEvent?>(null)

    /**
     * The same mutable flow as _notificationState, not a read-only view; the init collectors both
     * write it and react to it.
     */
    val currentNotificationState: MutableStateFlow<SessionEvent?> = _notificationState

    private val _currentNotification =
        MutableStateFlow<SessionEvent?>(null)

    /**
     * Kept sorted by descending priority, so index 0 is always the next dialog to show.
     */
    private val notificationQueue = mutableListOf<SessionEvent>()

    /** The dialog the main screen shows now; MainDialogHost draws it. */
    val currentNotification: StateFlow<SessionEvent?> = _currentNotification.asStateFlow()

    val uiState: StateFlow<MainActivityState> = _uiState.asStateFlow()

    /** The result of a Play intent sender (in-app update or consent) that MainActivity launched. */
    fun onIntentSenderResult(result: ActivityResult) {
        // Only logs the result code; nothing else acts on the result.
        FileLogger.d("MainActivityViewModel", "Intent sender result: ${result.resultCode}")
    }

    internal fun enqueueNotification(event: SessionEvent) {
        notificationQueue.add(event)
        if (notificationQueue.size > 1) {
            // The sort is stable, so events of equal priority keep the order they were queued in.
            // With priorities 1 and 3 queued in that order, the list becomes [3, 1].
            notificationQueue.sortWith(Comparator { first, second ->
                second.key.priority.compareTo(first.key.priority)
            })
        }
    }

    fun showNextNotification() {
        if (notificationQueue.isNotEmpty()) {
            // Removes the head, so a dialog leaves the queue when it becomes current; with an
            // empty queue the current dialog is cleared.
            _currentNotification.value = notificationQueue.removeAt(0)
        } else {
            _currentNotification.value = null
        }
    }

    /** Queues the dialogs of a user who is not logged in and shows the first. */
    internal fun showOnboardingDialogs() {
        enqueueNotification(CloseAction)
        enqueueNotification(DubbingLanguage.Default)
        enqueueNotification(DailyCheckInList)
        // The three are shown in priority order, not in the order they were queued.
        showNextNotification()
    }

    /** The daily check-in's consent is settled (or its form was shown): the next dialog comes up. */
    fun onConsentResolved() = showNextNotification()

    private var sheetJob: Job? = null

    // Shows the login sheet once when no user is signed in
    private suspend fun resolveLoginSheet() {
        // The user is the first value the load flow emits, and an empty string counts as no user.
        val user = (getUser.load() as Flow<*>).first().takeUnless { it == "" }
        val loginSheetPresented = isLoginSheetPresented.repository.cacheRepository.isLoginSheetPresented()
        if (user != null || loginSheetPresented) {
            return
        }
        _uiState.update { currentState ->
            currentState.copy(showLoginSheet = true)
        }
        // Only queued here; it shows when the queue next advances.
        enqueueNotification(LoginSheetEvent)
        setLoginSheetPresented.setPremium(true)
    }

    fun send(content: PagerSyncEffect) {
        // The placeholders (None, and a closed session's empty paywall) give way to what comes next.
        _contentList.update { it.minus(EffectAction.None).minus(ActionEvent(null)).plus(content) }
    }

    internal fun removeFirstContent() {
        _contentList.update { it ->
            it.drop(1).ifEmpty {
                listOf(EffectAction.None)
            }
        }
    }

    override fun onMessage(message: EventMessage2) {
        when (message.eventId) {
            Analytics.IN_APP_NOTIFICATION -> {
                // The cast assumes every IN_APP_NOTIFICATION message carries an InAppNotification.
                val inAppNotification = message.data as InAppNotification
                viewModelScope.launch {
                    val notification = InAppNotificationPresent(inAppNotification)
                    // The queue is a plain list, so it is changed on the main thread together with
                    // the other queue calls.
                    withContext(Dispatchers.Main) {
                        enqueueNotification(notification)
                        // With no dialog up, the card shows at once; else it waits its turn.
                        if (_currentNotification.value == null) showNextNotification()
                    }
                }
            }
        }
    }

    fun onEvent(event: PageChangeAction) {
        when (event) {
            is ItemContentTypeFunction -> {
                _uiState.update { currentState ->
                    currentState.copy(
                        showLoginSheet = false
                    )
                }
                // Closing the login sheet advances the dialog queue; an empty value also drops the
                // head of the content list.
                showNextNotification()
                if (event.value == "") {
                    viewModelScope.launch {
                        removeFirstContent()
                    }
                }
            }

            is SessionReset -> {
                _uiState.update { currentState ->
                    currentState.copy(
                        showWatchSeriesSheet = false
                    )
                }
                showNextNotification()
            }

            is ComposableBlock -> {
                if (event.isVisible)
                    viewModelScope.launch {
                    }
                // Runs whether or not the block is visible.
                viewModelScope.launch {
                    showNextNotificationAfterDelay()
                }
            }
        }
    }

    init {
        // A web buyer's link names the series that the sale images and the watch-series sheet
        // offer; one that came before the main screen was kept for it.
        synchronized(DeepLinkRelay) {
            DeepLinkRelay.callback = { link -> _uiState.update { it.copy(seriesId = link.slug) } }
            // A link that arrived earlier is delivered through the callback just set. It is then
            // cleared so it is not applied twice.
            DeepLinkRelay.pendingDeepLink?.let { DeepLinkRelay.callback!!(it) }
            DeepLinkRelay.pendingDeepLink = null
        }
        viewModelScope.launch {
            fetchSeriesSaleImages()
        }
        viewModelScope.launch {
        }
        // After this, onMessage receives in-app notification messages.
        Analytics.register(Analytics.IN_APP_NOTIFICATION, this)
        viewModelScope.launch {
            // When the slot is cleared while a notification is current and one of higher priority
            // waits, that notification goes back into the queue and the higher one is shown.
            currentNotificationState.collect {
                val current = _currentNotification.value
                val next = notificationQueue.firstOrNull()
                // With a current priority of 1 and a waiting priority of 3, 3.compareTo(1) > 0, so
                // the current dialog is queued again behind the 3 and the 3 is shown.
                if (current != null && currentNotificationState.value == null &&
                    next != null && next.key.priority.compareTo(current.key.priority) > 0
                ) {
                    enqueueNotification(current)
                    showNextNotification()
                }
            }
        }
        viewModelScope.launch {
            // A non-null value is consumed: the slot is reset to null (the dialog stays current
            // until it closes).
            currentNotificationState.collect { event ->
                event?.let {
                    // Clearing the slot is what makes the collector above run its priority check.
                    _notificationState.update { null }
                }
            }
        }
        viewModelScope.launch {
            // Each non-null current dialog is copied into the slot. The collector above then
            // clears the slot, which starts the check for a higher-priority replacement. StateFlow
            // skips a value equal to the one it holds, so setting the same event again emits
            // nothing.
            _currentNotification.collect { event ->
                event?.let {
                    _notificationState.update { event }
                }
            }
        }
        viewModelScope.launch {
            // Runs once per view model, after the collectors above have been launched.
            resolveLoginSheet()
        }

    }
}
