/*
 * Produces the per-index content lambda for a lazy list of season chips. Each index renders one
 * SeasonChip, marked selected only when it equals selectedIndex, and a click hands that index's
 * season back to onSeasonSelected.
 */
package app.cynoren

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.model3.SeriesSeason

internal fun SeasonItemContent(
    selectedIndex: Int,
    selectedColor: Color,
    unselectedColor: Color,
    textColor: Color,
    seasons: List<SeriesSeason>,
    onSeasonSelected: (SeriesSeason) -> Unit
): @Composable LazyItemScope.(Int) -> Unit {
    return { index ->
        val selected = index == selectedIndex
        // Index must lie within seasons' bounds, otherwise this lookup throws.
        val season = seasons[index]
        SeasonChip(
            text = season.name,
            selected = selected,
            onClick = { onSeasonSelected(seasons[index]) },
            selectedColor = selectedColor,
            unselectedColor = unselectedColor,
            textColor = textColor
        )
    }
}
