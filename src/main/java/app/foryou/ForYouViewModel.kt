package app.foryou

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ProfileUseCase
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import app.flow.FlowFactory
import app.player.PlayerWrapper
import app.profile.PremiumSyncCollector
import app.profile.TaskContinuation
import app.ui.compose.ShortenCoroutine
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Stack

class ForYouViewModel internal constructor(
    aresXLocalization: AresXLocalization,
    aresXUtils: AresXUtils,
    fetchExploreUseCase: RequestDispatcher,
    player: PlayerWrapper,
    getFavoritesUseCase: RequestDispatcher,
    addToFavoritesUseCase: RequestDispatcher,
    removeFromListUseCase: SyncRepositoryTask,
    getSeriesDetailUseCase: SyncRepositoryTask,
    getProfileUseCase: ProfileUseCase,
    isPremiumUseCase: UserPrefsRepository
) : ViewModel() {
    /**
     * Starts with no series, no open sheet and empty share texts.
     * Localization is read synchronously here, so texts are set from the first emission.
     */
    val uiState = MutableStateFlow(
        ForYouState(
            localization = ForYouLocalization(staticKeys = aresXLocalization.staticKeysSync),
            isPremium = null,
            seriesList = null,
            showingSheet = null,
            shareLink = "",
            shareImage = "",
            profile = null,
            seriesEpisodes = null,
            selectedSeriesTitle = null,
            selectedSeriesSlug = null
        )
    )
    /** The feed's event handler reads the state under this name. */
    val state get() = uiState

    val events = MutableSharedFlow<Any>()
    /**
     * The entries are untyped, so anything popped has to be cast by the caller.
     */
    val navigationStack = Stack<Any>()

    /**
     * Read once at construction, so a device language change during this view model's life is not
     * seen.
     */
    val deviceLanguage = aresXUtils.getDeviceLanguage()
    val fetchExplore = fetchExploreUseCase
    val player = player
    val favorites = getFavoritesUseCase
    val addToFavorites = addToFavoritesUseCase
    val removeFromList = removeFromListUseCase
    val seriesDetail = getSeriesDetailUseCase
    val profile = getProfileUseCase
    internal val premium = isPremiumUseCase

    /**
     * Three independent coroutines in viewModelScope. All are cancelled when the view model is
     * cleared, and no order between them is enforced.
     */
    init {
        viewModelScope.launch(
            block = TaskContinuation(
                aresXLocalization,
                this@ForYouViewModel,
                null,
                19
            )
        )
        // Collects the premium flag for as long as the view model lives, not just once.
        viewModelScope.launch {
            FlowFactory.collect(
                flow = premium.observeIsPremium(),
                collector = PremiumSyncCollector(
                    this@ForYouViewModel,
                    null,
                    8
                )
            )
        }
        viewModelScope.launch {
            FlowFactory.collect(
                flow = profile.getObservePremiumStatus,
                collector = ShortenCoroutine(
                    this@ForYouViewModel,
                    null,
                    5
                )
            )
        }
    }

    /** The screen's events; the handler is [app.profile.EventDispatchFunction] case 8. */
    fun process(event: ForYouEvent) {
        app.profile.EventDispatchFunction(this, 8).invoke(event)
    }
}
