package app.cynoren

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model3.SeriesSeason
import app.theme.AppColors

@Composable
fun SeasonChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    selectedColor: Color,
    unselectedColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    // The interaction source is remembered so the same one survives recomposition. With indication
    // set to null, taps draw no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val indicatorColor = if (selected) selectedColor else Color.h
    val labelColor = if (selected) selectedColor else unselectedColor

    // The clickable covers the whole column, so the label, spacer and bar are all one tap target.
    Column(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .padding(vertical = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = labelColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.l
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The 70 by 3 dp bar is drawn in both states, so selecting a chip changes only colors and
        // never its height.
        Box(
            modifier = Modifier
                .width(70.dp)
                .height(3.dp)
                .background(indicatorColor, RectangleShape)
        )
    }
}

/**
 * Shows a horizontal row of season chips. selectedIndex is a position in seasons, and the callback
 * receives the tapped SeriesSeason itself.
 */
@Composable
fun SeasonList(
    seasons: List<SeriesSeason>,
    selectedIndex: Int,
    onSeasonSelected: (SeriesSeason) -> Unit,
    modifier: Modifier = Modifier,
    selectedColor: Color = AppColors.accent,
    unselectedColor: Color = AppColors.textSecondary,
    backgroundColor: Color = AppColors.surface,
    textColor: Color = Color.e
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // There is a 16 dp inset at both ends and 16 dp between chips. The item count equals
        // seasons.size, so every index given to SeasonItemContent is valid.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                items(
                    count = seasons.size,
                    itemContent = SeasonItemContent(
                        selectedIndex,
                        selectedColor,
                        unselectedColor,
                        textColor,
                        seasons,
                        onSeasonSelected
                    )
                )
            }
        )
    }
}
