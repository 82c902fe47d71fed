/*
 * Builds a vertical column of favourite, episodes and share actions, each an icon over a label
 * that runs a callback from the caller when tapped. The favourite icon follows the series' current
 * favourite flag. Labels come from the localization object, and test tags let UI tests find each
 * button.
 */
package app.series.detail

import app.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.foryou.ForYouLocalization
import app.model3.SeriesForYou

@Composable
fun ActionRow(
    seriesForYou: SeriesForYou,
    localization: ForYouLocalization,
    onFavouriteClick: () -> Unit,
    onEpisodesClick: () -> Unit,
    onShareClick: () -> Unit
) {
    // The fixed 64 dp width keeps each label centred under its icon, and longer localized labels
    // wrap within it.
    Column(
        modifier = Modifier
            .width(64.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The drawable is chosen from isFavorite, and the click only reports the tap, so the icon
        // changes only when the caller passes an updated series.
        IconLabel(
            icon = if (seriesForYou.isFavorite) R.drawable.ic_user_favourite else R.drawable.ic_user_not_favourite,
            label = localization.txtMyList,
            modifier = Modifier
                .clickable(onClick = onFavouriteClick)
                .testTag("favoritesButton")
        )
        Spacer(Modifier.height(24.dp))
        IconLabel(
            icon = R.drawable.ic_list,
            label = localization.txtEpisodes,
            modifier = Modifier
                .clickable(onClick = onEpisodesClick)
                .testTag("episodesButton")
        )
        Spacer(Modifier.height(24.dp))
        IconLabel(
            icon = R.drawable.ic_share,
            label = localization.txtShare,
            modifier = Modifier
                .clickable(onClick = onShareClick)
                .testTag("shareButton")
        )
        // A spacer also follows the last button, leaving 24 dp below the share action.
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * The modifier goes on the whole column, so the clickable area covers both the icon and the label.
 */
@Composable
fun IconLabel(@DrawableRes icon: Int, label: String, modifier: Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label below names the action, and the image itself has no content description.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
        Spacer(Modifier.height(2.dp))
        Text(
            text = label,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}
