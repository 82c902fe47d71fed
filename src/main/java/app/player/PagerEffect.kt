/*
 * Builds two lambdas over a pager. One wraps item, callback and pager in a PagerEffectDisposable
 * with a trailing 0. The other ignores its Boolean and sends
 * SeasonSelected(item.getNextItem(pagerState.l())).
 */
package app.player

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.DisposableEffectScope

fun PagerDisposableEffect(
    item: PlayerUiState,
    onSeasonSelected: (SeasonSelected) -> Unit,
    pagerState: PagerState
): DisposableEffectScope.() -> PagerEffectDisposable = {
    PagerEffectDisposable(item, onSeasonSelected, pagerState, 0)
}

fun PagerEffect(
    onSeasonSelected: (SeasonSelected) -> Unit,
    item: PlayerUiState,
    pagerState: PagerState
): (Boolean) -> Unit = { _: Boolean ->
    val page = pagerState.l()
    onSeasonSelected(SeasonSelected(item.getNextItem(page)))
}
