/*
 * Holds the search screen's state in one MutableStateFlow of SearchState, fed by coroutines
 * started in init that track the language code, premium status and localization, plus a one-time
 * fetch of the search lists. Screen navigation is a stack in screenState with its top at index 0.
 * pushScreen adds a screen only when it differs from the top, search pushes ON_SEARCH on matches
 * and pops on misses or clearing, and handleBackPress collapses the stack to MAIN. Searching
 * filters the already fetched series list locally, so it depends on that fetch having finished.
 * pagingData is a Pager flow built from the route's seriesType and cached in viewModelScope.
 */
package search

import android.annotation.SuppressLint
import androidx.compose.runtime.mutableStateListOf
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import app.feed.card.SeriesPagingSource
import app.download2.shortenSeriesFeatureList
import app.model.SearchResponse
import app.model2.SuccessResult
import app.model3.SeriesCategory
import favorites.ui.toScreenSeries
import kotlinx.coroutines.flow.map
import network.safeApiCall
import app.model3.Series
import com.facebook.appevents.AppEventsLogger
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchViewModel(
    localization: AresXLocalization,
    val aresXUtils: AresXUtils,
    aresXDataStore: AresXDataStore,
    val getSearchUseCase: SyncRepositoryTask,
    val isPremiumUseCase: UserPrefsRepository,
    val appEventsLogger: AppEventsLogger,
    savedStateHandle: SavedStateHandle,
    private val getYMLDataUseCase: SyncRepositoryTask
) : ViewModel() {
    /**
     * The stack starts as [MAIN] and the lists stay empty until the fetch in init fills them;
     * screenState is changed with add, removeAt and clear rather than copy, so those changes emit
     * no new uiState value and are seen only through the snapshot list itself.
     */
    val uiState = MutableStateFlow(
        SearchState(
            localization = SearchLocalization(localization.staticKeysSync),
            categories = emptyList(),
            cdnUrl = null,
            viewAllSeriesList = emptyList(),
            viewAllScreenTitle = null,
            searchList = emptyList(),
            screenState = mutableStateListOf(ScreenState.MAIN),
            notFound = false,
            releases = emptyList(),
            trending = emptyList(),
            selected = emptyList(),
            series = emptyList(),
            word = "",
            isPremium = false,
            currentLanguageCode = "",
            seriesCategoryTitle = null,
            seriesListFilterCategory = emptyList()
        )
    )

    /**
     * Must be declared before pagingData, because that property's initializer calls
     * createPagingData, which reads args, and Kotlin runs initializers in declaration order.
     */
    val args = savedStateHandle.toRoute<Search>()

    @SuppressLint("StateFlowValueCalledInComposition")
    var pagingData: Flow<PagingData<Series>> = createPagingData()
        private set

    init {
        viewModelScope.launch {
            // Each emitted language value overwrites currentLanguageCode; the collector below
            // writes the same field, so whichever emits last wins.
            aresXDataStore.getData("language", "").collect { languageCode ->
                uiState.update {
                    it.copy(
                        currentLanguageCode = languageCode,
                    )
                }
            }
        }

        viewModelScope.launch {
            // The emitted static keys are ignored; each emission only re-reads the current
            // language from aresXUtils.
            localization.staticKeys.map { aresXUtils.getLanguage() }.collect { languageCode ->
                uiState.update {
                    it.copy(
                        currentLanguageCode = languageCode,
                    )
                }


            }
        }

        viewModelScope.launch {
            // collectLatest drops a pending update if a newer premium value arrives first.
            isPremiumUseCase.observeIsPremium().collectLatest {
                uiState.update { current ->
                    current.copy(isPremium = it)
                }
            }
        }

        // The emitted value is unused; each emission only rebuilds the localization from the
        // static keys.
        viewModelScope.launch {
            getSearchUseCase.repository.cache.dubbingLangState.collect { it ->

                uiState.update {
                    it.copy(
                        localization = SearchLocalization(localization.staticKeysSync),
                    )
                }

            }
        }

        // The search page's lists (categories, releases, trending, editors' picks and every series
        // the words are matched against) are fetched when the screen opens.
        viewModelScope.launch {
            // When the call does not give a SuccessResult carrying a SearchResponse, the casts
            // yield null and every list keeps its empty initial value.
            val response = (safeApiCall({ shortenSeriesFeatureList(getSearchUseCase.repository) }, { }) as? SuccessResult)?.value as? SearchResponse
            if (response != null) uiState.update {
                it.copy(
                    categories = response.categories.map { c -> SeriesCategory(c.slug, c.name) },
                    releases = response.releases.map { s -> toScreenSeries(s, false) },
                    trending = response.trending.map { s -> toScreenSeries(s, false) },
                    selected = response.selected.map { s -> toScreenSeries(s, false) },
                    series = response.series.map { s -> toScreenSeries(s, false) }
                )
            }
            // The category title is the name of the category with this slug, or null when none has it.
            if(args.seriesCategory.isNotEmpty()) {

                // Filter series by the category slug
                val seriesListFilterCategory = uiState.value.series.filter { series ->
                    series.categories.any { category ->
                        category == args.seriesCategory
                    }
                }

                // Find the staticKey (name) for the filtered category
                val seriesCategoryTitle = uiState.value.categories.find { category -> category.slug == args.seriesCategory }?.staticKey

                // Update state safely
                uiState.update { currentState ->
                    currentState.copy(
                        seriesCategoryTitle = seriesCategoryTitle,
                        seriesListFilterCategory = seriesListFilterCategory
                    )
                }


            }
        }

        if(args.seriesType.isNotEmpty()) {

            // Replaces the flow built at declaration with one from a new Pager for the same args.
            pagingData = createPagingData()

        }


    }




    private fun pushScreen(value: ScreenState) {
        // An empty stack gives null here, so any value is pushed.
        val currentScreen = uiState.value.screenState.firstOrNull()
        // Only the top is compared: with [MAIN], pushing ON_SEARCH gives [ON_SEARCH, MAIN], and
        // pushing ON_SEARCH again leaves it unchanged, while duplicates deeper in the stack are
        // not checked.
        if (currentScreen != value) uiState.value.screenState.add(0, value)
    }


    /** The screen's events: typing and the search action filter the loaded series. */
    fun process(event: SearchEvent) {
        when (event) {
            // Uses the Boolean overload and ignores its result, so a Back event never navigates
            // up.
            SearchEvent.Back -> handleBackPress()
            is SearchEvent.WordChanged -> search(event.word)
            is SearchEvent.Search -> search(event.word)
            is SearchEvent.Clear -> search("")
            is OnViewAllClicked -> {
                // filterIsInstance keeps only the Series elements of the event's list.
                uiState.update { it.copy(viewAllScreenTitle = event.title, viewAllSeriesList = event.viewAllSeriesList.filterIsInstance<Series>()) }
                pushScreen(ScreenState.VIEW_ALL)
            }
        }
    }

    /** System back: calls [onNavUp] only when the press was not used to leave the results. */
    fun handleBackPress(onNavUp: () -> Unit) {
        // handleBackPress() returns true when the top is neither VIEW_ALL nor ON_SEARCH, including
        // MAIN or an empty stack.
        if (handleBackPress()) onNavUp()
    }

    fun handleBackPress(): Boolean {
        val currentScreen = uiState.value.screenState.firstOrNull()

        return when (currentScreen) {
            ScreenState.VIEW_ALL ,
            ScreenState.ON_SEARCH -> {
                // Clearing and then pushing MAIN leaves exactly [MAIN], whatever lay below; word
                // and notFound are left as they were.
                uiState.value.screenState.clear()
                pushScreen(ScreenState.MAIN)
                uiState.update { it.copy(searchList = emptyList()) }
                false
            }
            else -> true
        }
    }

    fun search(word: String) {
        // Captured before the word is stored; until the fetch in init finishes this is empty, so
        // every search of two or more characters sets notFound.
        val content = uiState.value.series
        uiState.update { it.copy(word = word) }

        // Search when the word has at least 2 characters
        if (word.length >= 2) {
            val filteredList = content.filter {
                // Only the word is trimmed, and the length check above runs on the untrimmed word:
                // "a " passes it, then matches every title containing "A". Both sides are
                // uppercased with the current language's locale, so "ab" matches "Cab".
                it.title.uppercase(Locale.forLanguageTag(aresXUtils.getLanguage())).contains(word.trim().uppercase(Locale.forLanguageTag(aresXUtils.getLanguage())))
            }

            if (filteredList.isNotEmpty()) {
                pushScreen(ScreenState.ON_SEARCH)
                uiState.update { it.copy(searchList = filteredList, notFound = false) }
            } else {
                // Handle no results found
                val screenStack = uiState.value.screenState
                // Pops the top only when more than one screen exists and the top is neither MAIN
                // nor VIEW_ALL: [ON_SEARCH, MAIN] becomes [MAIN], while [VIEW_ALL, MAIN] stays.
                val currentScreen = if (screenStack.size > 1 && screenStack.firstOrNull() != ScreenState.MAIN && screenStack.firstOrNull() != ScreenState.VIEW_ALL) {
                    screenStack.removeAt(0)
                } else null
                uiState.update { it.copy(searchList = emptyList(), notFound = true) }
            }

            // Log the search event with the search string
            val searchData = bundleOf("SearchString" to word)
            // Logged for every word of two or more characters, matched or not, with the untrimmed
            // word.
            appEventsLogger.logEvent("Search", searchData)
        } else if (word.isEmpty()) {
            // Pop the top screen when the query is cleared
            val screenStack = uiState.value.screenState
            // Clearing pops whatever is on top, VIEW_ALL included, as long as the last search did
            // not set notFound; notFound is not reset here, so it stays true until a later search
            // matches. A one-character word only updates word.
            val currentScreen = if (screenStack.size > 1 && !uiState.value.notFound) {
                screenStack.removeAt(0)
            } else null
        }
    }

    /**
     * The first load asks for 60 items and later pages for 10, and loading starts within 2 items
     * of the end. An unmatched
     * seriesType becomes an empty slug.
     */
    fun createPagingData(): Flow<PagingData<Series>> {
        // Paging calls the factory lambda for every new PagingSource, such as after an
        // invalidation, so each source reads args again.
        return Pager(
            PagingConfig(pageSize = 10, initialLoadSize = 60, prefetchDistance = 2 )
        ){
            SeriesPagingSource(
                seriesType = SeriesType.entries.firstOrNull { it.staticKey == args.seriesType }?.slug ?: "",
                getYMLDataUseCase = getYMLDataUseCase
            )
        }.flow.cachedIn(viewModelScope)
    }
}
