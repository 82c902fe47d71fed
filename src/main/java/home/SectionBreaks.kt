/*
 * Supplies the 16 dp spacers the home grid places between its sections, with one named property
 * per position.
 */
package home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The full-width gaps between the home grid's sections, named by where each one stands. */
internal object SectionBreaks {
    /**
     * Every name below refers to this one lambda, so changing it changes all the gaps at once.
     */
    private val gap: @Composable LazyStaggeredGridItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }
    val afterHeader = gap
    val afterWarning = gap
    val afterExclusive = gap
    val afterSeason = gap
    val afterDubbed = gap
    val afterNativeAd = gap
    val afterTrending = gap
    val afterNewReleases = gap
    val beforeContinueWatching = gap
    val afterContinueWatching = gap
    val beforeLikes = gap
}
