/*
 * Renders a three-tab rankings screen: a header with a back button and title, a tab row, and a
 * horizontal pager whose pages list the listed, searched and watched series. ObtaBexScreen
 * resolves a Hilt view model from the current ViewModelStoreOwner, collects its uiState and passes
 * each snapshot to ObtaBexContent. ObtaBexContent keeps only the pager state and a coroutine scope
 * of its own. The pager's current page drives the selected tab and the background gradient, and
 * tapping a tab animates the pager to that page. Each page shows its items in a padded LazyColumn
 * and hands every item to SeriesRankingItem together with the CDN URL, localization, language code
 * and navigation callback.
 */
package app.obtabex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.launch

@Composable
fun ObtaBexScreen(initialPage: Int, navigateToPlayer: (String) -> Unit, onNavUp: () -> Unit) {
    val owner = LocalViewModelStoreOwner.current
    // Throws IllegalStateException during composition when no owner is in scope, and narrows owner
    // to non-null for the hiltViewModel call.
    if (owner == null) error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // Obtain the viewModel via owner
    val viewModel: ViewAllViewModel = hiltViewModel(viewModelStoreOwner = owner)
    // Collecting uiState as Compose state makes the content recompose whenever the ViewModel emits
    // a new ObtaBexState.
    val viewModelState = viewModel.uiState.collectAsState()

    // Reading .value here subscribes this scope, so each new state recomposes the content with the
    // latest lists and strings.
    ObtaBexContent(viewModelState.value, initialPage, navigateToPlayer, onNavUp)
}

@Composable
fun ObtaBexContent(state: ObtaBexState, initialPage: Int, navigateToPlayer: (String) -> Unit, onNavUp: () -> Unit) {
    // Keyed on the incoming value, so a new MutableState is created whenever cdnUrl or
    // localization changes, and the pages below always read the current value.
    val cdnUrl = remember(state.cdnUrl) { mutableStateOf(state.cdnUrl) }
    val localization = remember(state.localization) { mutableStateOf(state.localization) }

    // The order of these titles must match the page mapping in the pager (0 listed, 1 searched, 2
    // watched) and the order of the gradient pairs.
    val tabList = listOf(
        state.localization.listedText,
        state.localization.searchedText,
        state.localization.watchedText
    )

    val scope = rememberCoroutineScope()
    // pageCount comes from tabList.size, which is 3, so initialPage should lie in 0..2 because
    // currentPage also indexes the three-entry gradient list.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { tabList.size })

    // One gradient per page: top colour, bottom colour
    val gradientCarouselColors = listOf(
        listOf(Color(0xFF532D45), Color(0xFF121212)),
        listOf(Color(0xFF23416B), Color(0xFF121212)),
        listOf(Color(0xFF0B3842), Color(0xFF121212))
    )

    // Alpha is set to 0.4 at the top and 0.6 at the bottom. On page 1, for example, the background
    // fades from 0xFF23416B at 40% to 0xFF121212 at 60%. The gradient is recomputed whenever
    // currentPage changes.
    Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(gradientCarouselColors[pagerState.currentPage][0].copy(0.4f), gradientCarouselColors[pagerState.currentPage][1].copy(0.6f)))
    )) {
        Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
            // The back button is aligned to the start and the title is centred across the full
            // width, so the title stays centred whatever the button's width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 36.dp)
            ) {
                IconButton(
                    onClick = { onNavUp() },
                    modifier = Modifier.align(Alignment.CenterStart),
                    content = {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                )
                Text(
                    text = state.localization.rankingsText,
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 32.sp,
                )
            }

            // A transparent container and an empty divider let the gradient show through.
            // selectedTabIndex follows the pager, so swiping also moves the indicator. The tab
            // click launches in the remembered scope because animateScrollToPage is a suspend
            // function.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                containerColor = Color.Transparent,
                contentColor = Color.Unspecified,
                divider = {},
                tabs = {
                    tabList.forEachIndexed { index, title ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                            text = { Text(title) }
                        )
                    }
                }
            )

            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize(),
                pageContent = { page ->
                    when (page) {
                        // A null list becomes an empty list and a null cdnUrl becomes an empty
                        // string. The when has no else branch, so a page index above 2 renders
                        // nothing.
                        0 -> ListedSeriesList(localization.value, state.listedList.orEmpty(), cdnUrl.value.orEmpty(), state.currentLanguageCode, navigateToPlayer)
                        1 -> SearchedSeriesList(localization.value, state.searchedList.orEmpty(), cdnUrl.value.orEmpty(), state.currentLanguageCode, navigateToPlayer)
                        2 -> WatchedSeriesList(localization.value, state.watchedList.orEmpty(), cdnUrl.value.orEmpty(), state.currentLanguageCode, navigateToPlayer)
                    }
                }
            )
        }
    }
}

/**
 * Outer padding of 16dp on the sides and top and 36dp at the bottom, plus 24dp of bottom content
 * padding, keeps the last item clear of the screen edge. No key is passed to items, so rows are
 * identified by position.
 */
@Composable
fun ListedSeriesList(localization: ViewAllLocalization, seriesListed: List<Any>, cdnUrl: String, currentLanguage: String, navigateToPlayer: (String) -> Unit) {
    Box(Modifier.fillMaxSize().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 36.dp), contentAlignment = Alignment.Center) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                items(seriesListed) { series ->
                    SeriesRankingItem(series, cdnUrl, localization, currentLanguage, navigateToPlayer)
                }
            }
        )
    }
}

/**
 * Same layout as ListedSeriesList, applied to the searched list.
 */
@Composable
fun SearchedSeriesList(localization: ViewAllLocalization, seriesSearched: List<Any>, cdnUrl: String, currentLanguage: String, navigateToPlayer: (String) -> Unit) {
    Box(Modifier.fillMaxSize().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 36.dp), contentAlignment = Alignment.Center) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                items(seriesSearched) { series ->
                    SeriesRankingItem(series, cdnUrl, localization, currentLanguage, navigateToPlayer)
                }
            }
        )
    }
}

/**
 * Same layout as ListedSeriesList, applied to the watched list.
 */
@Composable
fun WatchedSeriesList(localization: ViewAllLocalization, seriesWatched: List<Any>, cdnUrl: String, currentLanguage: String, navigateToPlayer: (String) -> Unit) {
    Box(Modifier.fillMaxSize().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 36.dp), contentAlignment = Alignment.Center) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                items(seriesWatched) { series ->
                    SeriesRankingItem(series, cdnUrl, localization, currentLanguage, navigateToPlayer)
                }
            }
        )
    }
}
