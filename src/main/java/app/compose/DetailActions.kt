/*
 * Draws the vertical action column on the series detail screen: dubbing, favorites, episodes,
 * download and share, each built by actionButton. Every button forwards its click to the shared
 * process callback through a remembered callback object, so the objects are rebuilt only when
 * their remember keys change. Icons and labels follow the current dubbing, favorite state and
 * localization, and each button carries a test tag.
 */
package app.compose

import dev.shorten.R
import androidx.annotation.DrawableRes
import app.model.Dubbing
import app.model3.SeriesDetail
import app.player.ValueCallbackThunk
import app.player.VideoLocalization
import app.shared.ActionCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object DetailActions {

    /**
     * Stacks a 32dp icon, a 2dp gap and a centered 12sp light label; the caller's modifier goes on
     * the column, so click handling and test tags cover icon and label together.
     */
    @JvmStatic
    @Composable
    fun actionButton(@DrawableRes icon: Int, label: String, modifier: Modifier) {
        Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // A null content description marks the icon as decorative, leaving the label text as
            // the readable part.
            Image(painterResource(icon), null, Modifier.size(32.dp))
            Spacer(Modifier.height(2.dp))
            Text(label, fontSize = 12.sp, fontWeight = FontWeight.W300, textAlign = TextAlign.Center)
        }
    }

    /**
     * Lays out the five buttons in a 64dp-wide column, each followed by a 24dp spacer, the last
     * one included.
     */
    @JvmStatic
    @Composable
    fun actionRow(detail: SeriesDetail, localization: VideoLocalization, selectedEpisode: Int, process: (Int) -> Unit, dubbing: Dubbing?, loading: Boolean) {
        Column(Modifier.width(64.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // Button 1: Dubbing
            val icon1 = if (dubbing != null) R.drawable.ic_detail_dubbing_on else R.drawable.ic_detail_dubbing_off
            // The dubbing icon switches to its "on" variant whenever a Dubbing object is present,
            // whatever its contents.
            val text1 = localization.txtDubbing
            // The callback is rebuilt when process changes; otherwise the stored ActionCallback
            // keeps the process it was built with.
            val click1 = remember(process) { ActionCallback(26, process) }
            // clickable needs a zero-argument function, so the cast fails at runtime unless
            // ActionCallback implements one.
            val tag1 = Modifier.clickable(onClick = click1 as () -> Unit).testTag("dubbingButton")
            actionButton(icon1, text1, tag1)

            // Spacer
            Spacer(Modifier.height(24.dp))

            // Button 2: Favorites
            val icon2 = if (detail.isFavorite) R.drawable.ic_detail_favorite_filled else R.drawable.ic_detail_favorite_empty
            // favoriteCount non-empty ? count : txtMyList
            val finalText2 = detail.favoriteCount?.takeIf { it.isNotEmpty() } ?: localization.txtMyList

            // Favorites is the only button keyed on detail, so a new SeriesDetail, such as one
            // with a changed favorite flag, rebuilds this runner. For example, favoriteCount "12"
            // shows "12", while null or "" shows txtMyList.
            val click2 = remember(process, detail, selectedEpisode) { StateActionRunner(process, detail, selectedEpisode, 0) }
            val tag2 = Modifier.clickable(onClick = click2 as () -> Unit).testTag("favoritesButton")
            actionButton(icon2, finalText2, tag2)

            // Spacer
            Spacer(Modifier.height(24.dp))

            // Button 3: Episodes
            val text3 = localization.txtEpisodes
            // Episodes and download differ from the dubbing callback only in the number passed to
            // ActionCallback, and like it they are rebuilt only when process changes.
            val click3 = remember(process) { ActionCallback(27, process) }
            val tag3 = Modifier.clickable(onClick = click3 as () -> Unit).testTag("episodesButton")
            actionButton(R.drawable.ic_detail_episodes, text3, tag3)

            // Spacer
            Spacer(Modifier.height(24.dp))

            // Button 4: Download
            val text4 = localization.txtDownload
            val click4 = remember(process) { ActionCallback(28, process) }
            val tag4 = Modifier.clickable(onClick = click4 as () -> Unit).testTag("downloadButton")
            actionButton(R.drawable.ic_detail_download, text4, tag4)

            // Spacer
            Spacer(Modifier.height(24.dp))

            // Button 5: Share
            // Share captures selectedEpisode but not detail, so only episode and process changes
            // rebuild it.
            val text5 = localization.txtShare
            val click5 = remember(process, selectedEpisode) { ValueCallbackThunk(process, selectedEpisode, 0) }
            // The tags "dubbingButton", "favoritesButton", "episodesButton", "downloadButton" and
            // "shareButton" are how UI tests find each button, so renaming one changes those
            // lookups.
            val tag5 = Modifier.clickable(onClick = click5 as () -> Unit).testTag("shareButton")
            actionButton(R.drawable.ic_share_action, text5, tag5)

            // Final Spacer
            Spacer(Modifier.height(24.dp))
        }
    }
}
