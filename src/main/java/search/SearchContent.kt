/*
 * Compose content lambda that draws one of the SearchScreens composables for the SearchScreen
 * value it is invoked with, passing the Composer through. All inputs are captured at construction.
 * The three MutableState values are read inside invoke, so each call sees their current values,
 * while the other fields stay fixed for this instance. The search screen picks between a series
 * list and an empty-state list with paged items, the view-all screen shows a titled list, and the
 * result screen shows search matches.
 */
package search

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import kotlin.Unit
import kotlin.collections.emptyList
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

class SearchContent(
    private val uiState: DetailState?,
    private val query: String,
    private val searchData: SearchState,
    private val type: String,
    private val pagingItems: LazyPagingItems<*>,
    private val onItemClick: Function1<Any, Unit>,
    private val listState: LazyListState,
    private val onAction: Function1<SearchAction, Unit>,
    private val queryState: MutableState<String>,
    private val hintState: MutableState<String>,
    private val localizationState: MutableState<SearchLocalization>
) : Function3<SearchScreen?, Composer?, Int, Unit> {

    /**
     * A null screen returns without drawing anything. changeFlags is not passed on, because each
     * call site passes its own fixed value.
     */
    override fun invoke(screen: SearchScreen?, composer: Composer?, changeFlags: Int) {
        screen ?: return
        when (screen) {
            SearchScreen.SearchScreen -> {
                // The plain series list is shown only when there is no uiState and query is empty.
                // For example, uiState null with query "ab" goes to EmptyStateList, and so does
                // any non-null uiState.
                if (uiState == null && query.length <= 0) {
                    SearchScreens.SeriesListContent(
                        queryState.value,
                        searchData,
                        localizationState.value,
                        listState,
                        onAction,
                        onItemClick,
                        composer,
                        0
                    )
                } else {
                    val queryText = queryState.value
                    val notFound = searchData.notFound
                    // A non-null seriesCategoryTitle wins. Otherwise type maps to a localized
                    // title: "trending" gives titleTrending, "new_releases" gives
                    // newReleasesTitle, and an unknown type gives an empty string.
                    val screenTitle = searchData.seriesCategoryTitle
                        ?: when (type) {
                            "you_might_like" -> searchData.localization.run { titleYouMightLike }
                            "trending" -> searchData.localization.run { titleTrending }
                            "new_releases" -> searchData.localization.run { newReleasesTitle }
                            "season" -> searchData.localization.run { titleNewSeason }
                            "editor_picks" -> searchData.localization.run { titleEditorPicks }
                            "exclusive" -> searchData.localization.run { titleExclusive }
                            "dubbed" -> searchData.localization.run { titleDubbed }
                            else -> ""
                        }
                    val localization = searchData.localization
                    // Here a null category list and a null cdnUrl become empty values, unlike the
                    // other branches, which pass cdnUrl through as it is.
                    val categories = searchData.seriesListFilterCategory ?: emptyList()
                    SearchScreens.EmptyStateList(
                        queryText,
                        notFound,
                        screenTitle,
                        localization,
                        pagingItems,
                        categories,
                        searchData.cdnUrl ?: "",
                        hintState.value,
                        onItemClick,
                        composer,
                        32768
                    )
                }
            }
            // A missing view-all title becomes "" and a missing list becomes empty. The no-result
            // text comes from localizationState, not from searchData.localization.
            SearchScreen.ViewAllScreen -> {
                val title = searchData.viewAllScreenTitle ?: ""
                val localization = searchData.localization
                val list = searchData.viewAllSeriesList ?: emptyList()
                SearchScreens.SeriesListScreen(
                    title,
                    localization,
                    list,
                    searchData.cdnUrl,
                    queryState.value,
                    searchData.notFound,
                    localizationState.value.noResult,
                    searchData.isPremium,
                    hintState.value,
                    onItemClick,
                    composer,
                    0
                )
            }
            // Search results use searchList, or an empty list when it is null, together with the
            // current query and hint.
            SearchScreen.SearchResultScreen -> {
                SearchScreens.SearchResultList(
                    queryState.value,
                    localizationState.value,
                    hintState.value,
                    searchData.searchList ?: emptyList(),
                    searchData.cdnUrl,
                    onItemClick,
                    composer,
                    0
                )
            }
        }
    }
}
