/*
 * Navigates from a three-String callback. Kind 0 builds a WebView route from type, url and title,
 * and any other kind builds a Search route from hint, type and category.
 */
package app.navigation

import androidx.navigation.NavHostController
import webview.WebView
import search.Search

class NavigateWithArgs(
    private val navController: NavHostController,
    private val kind: Int
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(
        p1: Any?, p2: Any?, p3: Any?
    ) {
        // All three arguments must be non-null Strings. The casts run before the kind is checked,
        // so a bad argument throws for either route.
        val selectedSeries = p1 as String
        val seriesType = p2 as String
        val seriesCategory = p3 as String

        when(kind){
            0 -> {
                // The local names do not apply here. p1 becomes type, p2 becomes url and p3
                // becomes title.
                val historyRoute = WebView(
                    type = selectedSeries,
                    url = seriesType,
                    title = seriesCategory,
                )
                navController.navigate(historyRoute)
            }
            else -> {
                val route = Search(
                    searchHint = selectedSeries,
                    seriesType = seriesType,
                    seriesCategory = seriesCategory,
                )
                navController.navigate(route)
            }
        }
    }
}
