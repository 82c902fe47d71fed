/*
 * Implements a two-argument composable function whose branch is chosen by switchIndex: 1 lays out
 * the bonus route inside bottom-only padding, and any other value shows one search result item.
 * The six captured slots are untyped, and each branch casts them to the types it needs, so a
 * caller must fill them in the order that branch reads them or invoke throws ClassCastException.
 * The two call arguments come from the host: a navigation scope and back stack entry, or a lazy
 * item scope and an item index.
 */
package app.foryou

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.compose.BonusRoute
import app.mainscreen.NavigationCallback
import app.model3.Series
import search.SearchLocalization
import search.SearchResultItem

/**
 * Composable content shared by several screens, selected by [switchIndex]:
 * 0 renders a For You pager page, 1 the bonus navigation destination, any other value a search result item.
 */
class PagerLambda(val captured1: Any?, val captured2: Any?, val captured3: Any?, val captured4: Any?, val captured5: Any?, val captured6: Any?, val switchIndex: Int) : @Composable (Any?, Any?) -> Unit {

    /** The search carousel's named form (CarouselContent): its slots in the order the search result item reads them. */
    constructor(searchLoc: SearchLocalization, style: String, headerActions: List<*>, langCode: String, carouselState: String, onViewAll: (Any?) -> Any?, kind: Int) :
        this(headerActions, style, searchLoc, langCode, carouselState, onViewAll, kind)

    @Composable
    override fun invoke(p1: Any?, p2: Any?) {
        when (switchIndex) {
            // Kind 0 (the For You pager page) stands in PagerLambdaLeftOut.kt.
            1 -> {
                // The casts to generic function types are unchecked at runtime, so
                // Function1<String, Unit> is tested only as Function1. A lambda with other
                // parameter types fails later, when it is called.
                val contentPadding = captured1 as PaddingValues
                val onConsent = captured2 as Function1<String, Unit>
                val onIntroAction = captured3 as Function1<String, Unit>
                val navController = captured4 as NavHostController
                val onExplore = captured5 as Function0<Unit>
                val onSelectLanguage = captured6 as Function0<Unit>
                // Both navigation arguments are cast but not read any further, so a wrong argument
                // type still fails here.
                val content = p1 as AnimatedContentScope
                val backStackEntry = p2 as NavBackStackEntry

                // Only the bottom inset of contentPadding is applied. A 56.dp bottom value gives
                // bottom = 56.dp and zero on the other three sides.
                val startPadding = 0.dp
                val topPadding = 0.dp
                val endPadding = 0.dp
                Box(modifier = Modifier.padding(
                    start = startPadding,
                    top = topPadding,
                    end = endPadding,
                    bottom = contentPadding.calculateBottomPadding()
                )) {
                    // remember is keyed on navController, so recomposition reuses one
                    // NavigationCallback until a different controller arrives.
                    BonusRoute(
                        onConsent, onIntroAction,
                        remember(navController) { NavigationCallback(navController, 0) },
                        onExplore, onSelectLanguage
                    )
                }
            }
            else -> {
                val firstPeople = captured1 as List<Series>
                val source = captured2 as String
                val localization = captured3 as SearchLocalization
                val query = captured4 as String
                val category = captured5 as String
                val onSelectSeries = captured6 as Function1<Series, Unit>
                // The item scope is cast but unused, and p2 must be the item's Int position in the
                // list.
                val items = p1 as LazyItemScope
                val index = p2 as Int

                // firstPeople[index] throws IndexOutOfBoundsException when index is past the
                // list's end, so the lazy list's item count must not exceed firstPeople.size.
                SearchResultItem(
                    source, localization, query, firstPeople[index], category, onSelectSeries
                )
            }
        }
    }
}
