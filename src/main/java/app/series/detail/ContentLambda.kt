package app.series.detail

import dev.shorten.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.clickable
import app.model2.Profile
import app.theme.AppColors

/**
 * Composable content shared by two screens: variant 0 renders the episode sheet,
 * variant 1 renders the login screen body (that variant, which nothing creates, is in
 * ContentLambdaLeftOut.kt).
 */
class ContentLambda {

    /**
     * Set to 0 by the episode constructor (1 is the login body's). It decides how invoke reads
     * every other field.
     */
    val variant: Int

    /**
     * Holds the episode list in variant 0.
     */
    val model: Any?

    val detail: Any?

    val onAction: Function1<*, *>

    /**
     * Holds the title string in variant 0.
     */
    val extra: Any?

    val payload: Any?

    val onClick: Function0<*>

    /**
     * Holds the Profile, which may be null, in variant 0.
     */
    val handler: Any?

    constructor(
        episodes: List<*>,
        onPlayStart: Function1<*, *>,
        poster: String,
        title: String,
        onBackClick: Function0<*>,
        seriesName: String,
        data: Profile?
    ) {
        // These assignments match the variant 0 casts in invoke: model as List, detail, extra and
        // payload as String, and handler as Profile?.
        variant = 0
        model = episodes
        onAction = onPlayStart
        detail = poster
        extra = title
        onClick = onBackClick
        payload = seriesName
        handler = data
    }

    /**
     * The sheet's content, called inside the bottom sheet's column; each field is cast back to the
     * type the episode constructor stored.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(receiver: Any?) {
        val start = Alignment.Start
        when (variant) {
            0 -> {
                val episodes = model as List<*>
                val poster = detail as String
                val title = extra as String
                val seriesName = payload as String
                val data = handler as Profile?
                val base = Modifier
                val spacing = 16f
                val tint = AppColors.secondaryText
                Column(base.fillMaxWidth(1.0f).fillMaxHeight(0.5f), verticalArrangement = Arrangement.Top, horizontalAlignment = start) {
                    Column(base.fillMaxWidth(1.0f).padding(horizontal = spacing.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = start) {
                        Row(base.fillMaxWidth(1.0f), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                            Text(title, Modifier.weight(1.0f), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                            Spacer(base.width(8.dp))
                            // The close icon triggers onClick, which in this variant is onBackClick.
                            Icon(painterResource(R.drawable.ic_close_button), null, clickable(14, base, onClick as () -> Any?, false), tint = tint)
                        }
                        Spacer(base.height(spacing.dp))
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                            Text(seriesName, color = tint, fontSize = 14.sp, fontWeight = FontWeight.Normal)
                            val gap = 4f
                            Spacer(base.width(gap.dp))
                            Image(painterResource(R.drawable.ic_series_info), null, base.size(12.dp), contentScale = ContentScale.Fit)
                            Spacer(base.width(gap.dp))
                            // With a null profile, data?.coin is null and toString() gives the text
                            // "null".
                            Text((data?.coin).toString(), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        }
                        Spacer(base.height(spacing.dp))
                        Text(poster, color = tint, fontSize = 14.sp, fontWeight = FontWeight.Normal)
                    }
                    // Each column is at least 52 dp wide, and as many columns as fit are used.
                    // With 328 dp available and 16 dp between columns, the count is (328 + 16) /
                    // (52 + 16) = 5.
                    // The grid content is rebuilt only when episodes or onAction changed.
                    val gridContent = remember(episodes, onAction) {
                        EpisodeListBuilder(0, episodes as List<app.model3.SeriesEpisode>?, onAction as (Int) -> Unit)
                    }
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(52.dp),
                        modifier = base.fillMaxWidth(1.0f),
                        contentPadding = PaddingValues(start = spacing.dp, end = spacing.dp, bottom = spacing.dp),
                        verticalArrangement = Arrangement.spacedBy(spacing.dp),
                        horizontalArrangement = Arrangement.spacedBy(spacing.dp),
                    ) { gridContent(this as LazyGridScope) }
                }
            }
        }
    }
}
