/*
 * Picks one of two category lists from the view model's state and shows it as a horizontal pager,
 * drawing nothing while the chosen list is empty. CategoriesScreen fetches the Hilt view model,
 * collects its state and hands it to Categories.
 */
package categories

import home.HomeAction
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

@Composable
fun Categories(firstListSelected: Boolean, state: CategoriesState, process: (CategoriesEvent) -> Unit,
               onCategoriesClicked: HomeAction
) {
    val categoriesList = if (firstListSelected) state.categoriesListFirst else state.categoriesListSecond
    if (categoriesList.isEmpty()) {
        return
    } else {
        // The page count reads the same list chosen above, so the pager gets one page per category
        // in that list.
        val pagerState = rememberPagerState { return@rememberPagerState if (firstListSelected) state.categoriesListFirst.size else state.categoriesListSecond.size }
        BoxWithConstraints {
            CategoriesBoxContent(pagerState, firstListSelected, state, onCategoriesClicked).invoke(this)
        }
    }
}

@Composable fun CategoriesScreen(firstListSelected: Boolean, onCategoriesClicked: HomeAction) {
    val viewModel = hiltViewModel<CategoriesViewModel>()
    // collectAsState makes this screen recompose each time the view model publishes a new state.
    val state = viewModel.state.collectAsState().value
    Categories(firstListSelected, state, viewModel::process, onCategoriesClicked)
}
