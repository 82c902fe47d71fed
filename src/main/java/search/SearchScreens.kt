/*
 * Compose UI for a search screen. SearchScreen gets the view model through Hilt, collects its
 * state and paged series, and hands them to SearchContent. SearchContent keeps the typed word
 * locally and turns typing, searching, clearing and back taps into SearchEvent calls to process.
 * The top of state.screenState picks, through a Crossfade, which page is drawn under a search bar
 * that sits over it, and every page leaves 110dp at the top for that bar. All lists draw their
 * rows with SearchResultItem, and the overview and view-all pages add a bottom ad banner depending
 * on the premium flag.
 */
package search

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.R
import app.ads.NativeAdViewModel
import app.model3.Series
import app.pager.SearchForYouSection
import app.ui.ads.SeriesNativeAd
import app.ui.badges.DubbedBadge
import app.ui.badges.NewBadge
import app.ui.components.GradientBadge
import app.ui.components.SearchBar
import app.ui.dimens.responsiveDp
import app.ui.image.RemoteImage
import app.theme.AppColors
import java.util.Locale

/**
 * Wires the view model to SearchContent, passing the text arguments straight through. The system
 * back gesture goes to the view model's handleBackPress with onNavUp, separately from the
 * on-screen back arrow, which SearchContent handles.
 */
@Composable
fun SearchScreen(
    searchHint: String,
    seriesType: String,
    seriesCategory: String,
    navigateToPlayer: (Series) -> Unit,
    onNavUp: () -> Unit
) {
    val viewModel: SearchViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    // The paged series collected here feed the list shown on MAIN when a type or category is
    // given.
    val seriesList = viewModel.pagingData.collectAsLazyPagingItems()

    SearchContent(
        state = state,
        process = viewModel::process,
        navigateToPlayer = navigateToPlayer,
        onNavUp = onNavUp,
        searchHint = searchHint,
        seriesType = seriesType,
        seriesCategory = seriesCategory,
        seriesDetailList = seriesList
    )
    BackHandler {
        viewModel.handleBackPress(onNavUp)
    }
}

/**
 * Holds no state of its own except the typed word and the overview's scroll state. Every user
 * action is reported through process, and the page shown is read from state on each recomposition.
 */
@Composable
fun SearchContent(
    state: SearchState,
    process: (SearchEvent) -> Unit,
    navigateToPlayer: (Series) -> Unit,
    onNavUp: () -> Unit,
    searchHint: String,
    seriesType: String,
    seriesCategory: String,
    seriesDetailList: LazyPagingItems<Series>
) {
    // The word is seeded from state once and then follows the typing; the results and the texts
    // follow the state.
    var word by remember { mutableStateOf(state.word) }
    // Keyed on state.searchList, so it is rebuilt whenever a new list arrives and always matches
    // the current state.
    val searchList by remember(state.searchList) { mutableStateOf(state.searchList) }
    // Created outside the Crossfade, so the overview's scroll position survives a switch to
    // another screen and back while this composable stays in composition.
    val pagerState = rememberLazyListState()
    // Keyed the same way as searchList: a new localization in state replaces this value.
    val localization by remember(state.localization) { mutableStateOf(state.localization) }
    // May be null, since SearchPage takes a nullable type; then a list is titled only by a state
    // category title or the empty fallback.
    val type = SeriesType.from(seriesType)

    // imePadding keeps the content above the keyboard. The bar is declared after the pages, so it
    // is drawn over them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .imePadding()
            .background(AppColors.Background)
    ) {
        val screenStack = state.screenState
        // Crossfade is keyed on the visible screen, the top of the stack.
        Crossfade(screenStack.firstOrNull(), label = "") { page ->
            SearchPage(
                page = page,
                type = type,
                seriesCategory = seriesCategory,
                state = state,
                seriesType = seriesType,
                seriesDetailList = seriesDetailList,
                navigateToPlayer = navigateToPlayer,
                pagerState = pagerState,
                process = process,
                word = word,
                searchList = searchList,
                localization = localization
            )
        }
        // Suggestions are the category names of state.series, recomputed only when that list
        // changes.
        val seriesDetail = remember(state.series) {
            state.series.map {
                // A series with no category yields an empty suggestion rather than being dropped,
                // so the list keeps one entry per series.
                it.category?.staticKey.orEmpty()
            }
        }

        SearchBody(
            word = word,
            seriesDetail = seriesDetail,
            onBackClick = {
                if (state.screenState.size > 1) {
                    word = ""
                    process(SearchEvent.Back)
                } else {
                    onNavUp.invoke()
                }
            },
            onWordChange = { newWord ->
                word = newWord
                process(SearchEvent.WordChanged(newWord))
            },
            onSearch = {
                process(SearchEvent.Search(word))
            },
            onCancelClick = {
                word = ""
                process(SearchEvent.Clear(searchHint))
            }
        )
    }
}

/**
 * The page under the search bar for the visible screen (the Crossfade content): the overview or a
 * view-all list on MAIN, the filtered list on VIEW_ALL, the results on ON_SEARCH. A null screen
 * draws nothing.
 */
@Composable
private fun SearchPage(
    page: ScreenState?,
    type: SeriesType?,
    seriesCategory: String,
    state: SearchState,
    seriesType: String,
    seriesDetailList: LazyPagingItems<Series>,
    navigateToPlayer: (Series) -> Unit,
    pagerState: LazyListState,
    process: (SearchEvent) -> Unit,
    word: String,
    searchList: List<Series>?,
    localization: SearchLocalization
) {
    when (page) {
        null -> {}
        // The overview appears only with no list type and no category to view; otherwise the
        // paged list of that type or category is shown.
        ScreenState.MAIN -> if (seriesType.isEmpty() && seriesCategory.isEmpty()) {
            SeriesListContent(word, state, localization, pagerState, navigateToPlayer, process)
        } else {
            // A category title from state wins; otherwise the type maps to a localized title, and
            // any unknown type gets an empty one.
            val screenTitle = state.seriesCategoryTitle ?: when (type?.staticKey) {
                "you_might_like" -> localization.titleYouMightLike
                "trending" -> localization.titleTrending
                "new_releases" -> localization.newReleasesTitle
                "season" -> localization.titleNewSeason
                "editor_picks" -> localization.titleEditorPicks
                "exclusive" -> localization.titleExclusive
                "dubbed" -> localization.titleDubbed
                else -> ""
            }
            // The not-found flag is passed as showNativeAd, so it decides, together with the word
            // length, whether the not-found view replaces the list. A missing filter list or CDN
            // base becomes an empty value.
            EmptyStateList(word, state.notFound, screenTitle, localization, seriesDetailList,
                state.seriesListFilterCategory.orEmpty(), state.cdnUrl ?: "", state.currentLanguageCode, navigateToPlayer)
        }
        // The arguments are positional: state.notFound fills isSearchActive, localization.noResult
        // fills notFoundText and state.isPremium fills showNativeAd. So for a premium user the
        // view-all page draws no bottom ad and reserves no padding.
        ScreenState.VIEW_ALL -> SeriesListScreen(state.viewAllScreenTitle ?: "", localization, state.viewAllSeriesList.orEmpty(),
            state.cdnUrl, word, state.notFound, localization.noResult, state.isPremium, state.currentLanguageCode, navigateToPlayer)
        // A null result list draws an empty column. The typed word is passed on, so matching
        // headline words are highlighted.
        ScreenState.ON_SEARCH -> SearchResultList(word, localization, state.currentLanguageCode, searchList.orEmpty(), state.cdnUrl, navigateToPlayer)
    }
}

/**
 * Draws the back arrow and then the SearchBar. All input goes back through the callbacks, and the
 * word shown is the one SearchContent holds.
 */
@Composable
private fun SearchBody(
    word: String,
    seriesDetail: List<String>,
    onBackClick: () -> Unit,
    onWordChange: (String) -> Unit,
    onSearch: () -> Unit,
    onCancelClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.Background)
    ) {
        // With 26dp above and 12dp below its 32dp height, the row occupies 70dp plus the
        // status-bar inset.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = 16.dp, top = 26.dp, end = 16.dp, bottom = 12.dp)
                .statusBarsPadding()
                .fillMaxWidth()
                .height(32.dp)

        ) {
            Image(painterResource(R.drawable.ic_chevron_left),
                contentDescription = null,
                modifier = Modifier.clickable {
                    onBackClick.invoke()
                })
            Spacer(modifier = Modifier.width(8.dp))
            // openSearch is always true here. The suggestions are the category keys built in
            // SearchContent.
            SearchBar(
                word = word,
                openSearch = true,
                suggestions = seriesDetail,
                onValueChange = onWordChange,
                onSearch = onSearch,
                onCancelClick = onCancelClick
            )
        }
    }
}

/**
 * Shows either a not-found view or a single list made of a title, the fixed filter list and the
 * paged list. keyWord only gates the not-found view; rows get an empty keyword, so no word in them
 * is highlighted.
 */
@Composable
fun EmptyStateList(
    keyWord: String,
    showNativeAd: Boolean,
    title: String,
    localization: SearchLocalization,
    seriesDetailList: LazyPagingItems<Series>,
    seriesListFilterCategory: List<Series>,
    cdnUrl: String,
    currentLanguage: String,
    navigateToPlayer: (Series) -> Unit
) {
    // Both conditions are needed. With keyWord "ab" and the flag true the not-found view shows,
    // but with "a" the list shows even though the flag is true.
    if (keyWord.length >= 2 && showNativeAd) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 110.dp)
        ) {
            // The title is pinned top-start while the icon and message are centred in the
            // remaining box.
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 16.dp),
                color = AppColors.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 32.sp
            )
            Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {

                Image(painterResource(R.drawable.ic_not_found),
                    contentDescription = null)

                Text(
                    text = localization.noResult,
                    color = AppColors.Gray,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp
                )
            }
        }

    } else {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 110.dp),
            contentPadding = PaddingValues(start = 16.dp,  end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {

            item {
                Text(
                    text = title,
                    color = AppColors.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The fixed filter-category rows come before the paged rows in the same column.
            items(seriesListFilterCategory) { series ->
                SearchResultItem(
                    keyWord = "",
                    localization = localization,
                    languageCode = currentLanguage,
                    series = series,
                    cdnUrl = cdnUrl,
                    navigateToPlayer = navigateToPlayer
                )
            }
            // Reading seriesDetailList[index] tells paging which item is on screen, which can
            // start loading the next page. An item not yet loaded is null, and SearchResultItem
            // then draws an empty row that ignores clicks.
            items(seriesDetailList.itemCount) { index ->
                SearchResultItem(
                    keyWord = "",
                    localization = localization,
                    languageCode = currentLanguage,
                    series = seriesDetailList[index],
                    cdnUrl = cdnUrl,
                    navigateToPlayer = navigateToPlayer
                )
            }
        }
    }
}

/**
 * A plain list of results with 16dp gaps and no header or ad; an empty list draws only the
 * padding.
 */
@Composable
fun SearchResultList(
    keyWord: String,
    localization: SearchLocalization,
    languageCode: String,
    searchList: List<Series>,
    cdnUrl: String?,
    navigateToPlayer: (Series) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 110.dp),
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items(searchList) { series ->
            SearchResultItem(
                keyWord = keyWord,
                localization = localization,
                languageCode = languageCode,
                series = series,
                cdnUrl = cdnUrl,
                navigateToPlayer = navigateToPlayer
            )
        }
    }
}

/**
 * Draws one 120dp row. series may be null, and each field is read null-safely, so a null series
 * still lays out.
 */
@Composable
fun SearchResultItem(
    keyWord: String,
    localization: SearchLocalization,
    languageCode: String,
    series: Series?,
    cdnUrl: String?,
    navigateToPlayer: (Series) -> Unit
) {
    // The whole row is the click target; with a null series the click does nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .clickable { series?.let { navigateToPlayer(it) } }
    ) {

        val thumbnail = series?.images?.thumbnail
        // The URL is the CDN base followed directly by the thumbnail path, with no separator
        // inserted.
        val thumbnailUrl = "$cdnUrl$thumbnail"
        Box {

            // The width follows from the height and aspect ratio: 120dp × 0.7 = 84dp.
            RemoteImage(
                thumbnailUrl,
                null,
                Modifier
                    .height(120.dp)
                    .aspectRatio(0.7f)
                    .clip(RoundedCornerShape(8.dp))
            )
            val badTopLeft = series?.description
            // The description appears as a small overlay at the thumbnail's bottom-left only when
            // it is non-empty.
            if (!badTopLeft.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 4.dp, bottom = 4.dp)
                        .background(
                            color = Color.Black.copy(alpha = 0.6f),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(2.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Image(painterResource(R.drawable.ic_statussuccess),
                        contentDescription = null,
                        modifier = Modifier.size(10.dp))

                    Text(
                        text = badTopLeft,
                        color = Color.White,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 12.sp
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(16.dp))

        Column(
            modifier = Modifier.weight(1f)
        ) {
            val categoryList = series?.category?.staticKey ?: ""
            // Words equal to the upper-cased keyword are highlighted
            val headline = buildAnnotatedString {
                // Splitting on single spaces and appending each piece with a trailing space
                // rebuilds the key with one extra space at the end. The style range starts
                // item.length + 1 before the end, so it covers the word and its space. With
                // keyWord "love" and key "TRUE LOVE", "LOVE " lands at 5..10 and turns red. Only
                // whole, exact pieces match, so "lov" highlights nothing.
                val categories = categoryList.split(" ")
                categories.forEach { item ->
                    val code = Locale.forLanguageTag(languageCode)
                    val compareText = keyWord.uppercase(code)

                    if (item == compareText) {
                        append("$item ")
                        addStyle(SpanStyle(color = Color.Red), length - item.length - 1, length)
                    } else {
                        append("$item ")
                    }
                }
            }
            Text(
                text = headline,
                color = AppColors.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 18.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            val categories = series?.categories
            if (!categories.isNullOrEmpty()) {
                Row(horizontalArrangement = Arrangement.Start) {
                    // The names are separated by bullets: three names get a bullet after the first
                    // and the second only.
                    categories.forEachIndexed { index, categoriesItem ->
                        Text(
                            text = categoriesItem,
                            color = AppColors.Secondary,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 8.sp
                        )

                        if (index < categories.size - 1) {
                            Spacer(modifier = Modifier.width(2.dp))
                            Text(
                                text = "•",
                                color = AppColors.Secondary,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 8.sp
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                        }
                    }

                }

            }

            Spacer(modifier = Modifier.height(8.dp))
            // The badges appear in the fixed order exclusive, dubbed, new; a null flag counts as
            // false.
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                val isExclusive = series?.badges?.exclusive
                if (isExclusive == true) {
                    GradientBadge(localization.textExclusiveBadge)
                }
                val isDubbed = series?.badges?.dubbed
                if (isDubbed == true) {
                    DubbedBadge(localization.textDubbedBadge)
                }
                val isNew = series?.badges?.new
                if (isNew == true) {
                    NewBadge(localization.textNewBadge)
                }
            }
        }
    }
}

/**
 * Draws a header line, then the given series, with an optional bottom ad over the list. Its scroll
 * state is local, so the list starts at the top each time it enters composition.
 */
@Composable
fun SeriesListScreen(
    title: String,
    localization: SearchLocalization,
    seriesList: List<Series>,
    cdnUrl: String?,
    keyWord: String,
    isSearchActive: Boolean,
    notFoundText: String,
    showNativeAd: Boolean,
    currentLanguage: String,
    navigateToPlayer: (Series) -> Unit
) {
    // The reserved bottom space matches the ad, which is drawn over the list only when
    // showNativeAd is false; when the flag is true, neither the space nor the ad appears.
    val bottomPadding = if (showNativeAd) 0.dp else responsiveDp(50, 100)
    val pagerState = rememberLazyListState()

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier
                .padding(top = 110.dp, bottom = bottomPadding),
            state = pagerState,
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            item {
                // When isSearchActive is true, the header shows the not-found text instead of the
                // title, while the rows below are still listed.
                if (isSearchActive) {
                    Text(
                        text = notFoundText,
                        color = AppColors.White,
                    )
                } else {
                    Text(
                        text = title,
                        color = AppColors.White,
                    )
                }
            }
            items(seriesList) { series ->
                SearchResultItem(
                    keyWord = keyWord,
                    localization = localization,
                    languageCode = currentLanguage,
                    series = series,
                    cdnUrl = cdnUrl,
                    navigateToPlayer = navigateToPlayer
                )
            }
        }
        if (!showNativeAd) {
            SeriesNativeAd(
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}

/**
 * Draws an optional not-found header and the for-you section. It uses the same bottom padding and
 * ad rule as SeriesListScreen, but driven by state.isPremium.
 */
@Composable
private fun SeriesListContent(
    langText: String,
    state: SearchState,
    localization: SearchLocalization,
    pagerState: LazyListState,
    navigateToPlayer: (Series) -> Unit,
    process: (SearchEvent) -> Unit,
) {
    val bottomPadding = if (state.isPremium) 0.dp else responsiveDp(50, 100)
    val viewModel = hiltViewModel<NativeAdViewModel>()
    // Keyed on Unit, so load runs once each time this page enters composition, including re-entry
    // after the Crossfade has shown another page; disposal does nothing.
    DisposableEffect(Unit) {
        viewModel.load()
        onDispose { }
    }
    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        LazyColumn(
            modifier = Modifier
                .padding(top = 110.dp, bottom = bottomPadding),
            state = pagerState
        ) {
            // The header appears only when a word of two or more characters found nothing, and it
            // shows the not-found text.
            addHeaderItem(
                showNativeAd = state.notFound,
                text = langText,
                languageCode = localization.noResult
            )
            item {
                // The view-all action reports the section title and the state.selected list
                // through process, and a row tap goes straight to navigateToPlayer.
                SearchForYouSection.render(localization.selectedForYouTitle, localization.viewAllText, state.selected, state.cdnUrl.orEmpty(),
                    { process(OnViewAllClicked(localization.selectedForYouTitle, state.selected)) }, navigateToPlayer)
            }
        }


        // The ad is laid over the list's bottom edge, inside the space kept free by bottomPadding.
        if (!state.isPremium) {
            SeriesNativeAd(modifier = Modifier.align(Alignment.BottomCenter))
        }
    }
}

/**
 * Adds one item only when showNativeAd is true and text has two or more characters, so an empty or
 * one-letter word never gets a header. The string displayed is languageCode.
 */
private fun LazyListScope.addHeaderItem(
    showNativeAd: Boolean,
    text: String,
    languageCode: String
) {
    if (showNativeAd && text.length >= 2) {
        item {
            Text(
                text = languageCode,
                color = AppColors.White
            )
        }
    }
}
