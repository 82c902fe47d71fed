/*
 * Bundles several unrelated four-argument callbacks into one class and picks the behaviour by
 * kind. For kind 2, invoke sends a NextEpisode to the ForYouActions processor. Every other kind is
 * treated as composable content, with the third and fourth arguments forwarded to Content as the
 * Composer and change flags. Content then casts source to the type its kind expects and draws one
 * of these: a bonus rules row, a help item body, the favorites or history route, or a
 * staggered-grid item lambda. A source or argument of the wrong type for the kind ends in a
 * ClassCastException.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.foryou.ForYouActions
import app.foryou.NextEpisode
import app.history.ui.HistoryScreen
import app.model3.HelpItem
import app.navigation.NavDispatcher
import app.ui.dimens.adaptiveDp
import app.theme.AppColors
import app.theme.AppTypography
import favorites.ui.FavoritesRoute

/**
 * source is read only through casts, so the kind given at construction must match the real type of
 * source.
 */
class ComposeLambdaFactory(val source: Any?, val kind: Int) : (Any?, Any?, Any?, Any?) -> Unit {

    // Composable content of every kind but 2; its compiled form takes the composer and change flags as the last two arguments.
    private val content: @Composable (Any?, Any?) -> Unit = { first, second -> Content(first, second) }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // Kind 2 needs no composition. The four arguments become the Int, Int, Boolean, Boolean
        // fields of NextEpisode in that order, and returning here keeps them from being cast to a
        // Composer.
        if (kind == 2) {
            val state = source as ForYouActions
            state.processor.invoke(NextEpisode(p1 as Int, p2 as Int, p3 as Boolean, p4 as Boolean))
            return
        }
        // For every composable kind, the caller must pass a Composer third and an Int fourth, or
        // these casts fail.
        @Suppress("UNCHECKED_CAST")
        (content as (Any?, Any?, Composer, Int) -> Unit).invoke(p1, p2, p3 as Composer, p4 as Int)
    }

    @Composable
    private fun Content(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val state = source as BonusUiState
                val index = second as Int
                Column(modifier = Modifier.padding(start = adaptiveDp(16, 32), end = adaptiveDp(16, 32))) {
                    // Index 0 is the rules heading, and any index n above 0 shows rulesList[n -
                    // 1], so index 3 shows the third rule. An index past the list shows an empty
                    // line instead of throwing.
                    if (index == 0) {
                        Text(
                            state.localization.rules,
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Light,
                            textAlign = TextAlign.Start,
                        )
                        Spacer(Modifier.height(16.dp))
                    } else {
                        val rule = state.localization.rulesList.getOrNull(index - 1) ?: ""
                        Text(
                            rule,
                            modifier = Modifier.fillMaxWidth(),
                            color = AppColors.textSecondary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                        )
                        Spacer(Modifier.height(1.dp))
                    }
                }
            }

            // Kind 1 (a pager card) stands in ComposeLambdaFactoryLeftOut.kt.

            3 -> {
                val state = source as HelpItem
                // The body is drawn only when the second argument is false; a null second argument
                // fails the Boolean cast.
                if (!(second as Boolean)) {
                    Spacer(Modifier.height(12.dp))
                    Text(
                        state.body,
                        style = AppTypography.bodyMedium.copy(color = AppColors.textHint, fontSize = 12.sp)
                    )
                }
            }

            4 -> {
                val nav = source as NavDispatcher
                // 0 shows favorites and 1 shows history; any other value draws nothing.
                when (second as Int) {
                    0 -> FavoritesRoute(nav)
                    1 -> HistoryScreen(nav)
                }
            }

            else -> {
                // Reached by every kind other than 0, 2, 3 and 4. first must be the grid item
                // scope, and second is ignored.
                @Suppress("UNCHECKED_CAST")
                val itemContent = source as @Composable (LazyStaggeredGridItemScope) -> Unit
                itemContent(first as LazyStaggeredGridItemScope)
            }
        }
    }
}
