/*
 * Draws the player's control panel: a seek slider, then a row in one of two modes. The first mode
 * is a skip countdown with a skip link; the other shows elapsed and total time plus subtitle,
 * speed, resolution and fullscreen buttons. progress is treated as a fraction of episode.duration
 * for both the slider and the time texts, and a seek reaches onSeekFinished only when the drag
 * ends. The subtitle, speed and resolution taps are sent to process as DetailUiAction.Clicked
 * values, while the skip link calls skipTeaser directly.
 */
@file:JvmName("PlayerControlsKt")

package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.player.VideoLocalization
import app.player.PlaySpeed
import app.model3.SeriesEpisode
import app.profile.ToggleAction
import app.text.Icon
import app.format.ResolutionFormatter
import kotlin.math.roundToInt
import app.theme.AppColors
import com.ss.ttvideoengine.Resolution
import dev.shorten.R

/**
 * skipCounting picks which of the two row layouts is shown, and hideExtras only affects the
 * subtitle and resolution buttons.
 */
@Composable
internal fun ControlsBar(
    skipCounting: Boolean,
    fullscreen: Boolean,
    playSpeed: PlaySpeed,
    subtitleId: Int?,
    resolution: Resolution?,
    episode: SeriesEpisode,
    progress: Float,
    localization: VideoLocalization,
    skipTeaser: () -> Unit,
    onSeekFinished: (Float) -> Unit,
    process: (DetailUiAction) -> Unit,
    hideExtras: Boolean
) {
    val subtitles = episode.subtitles
    val duration = episode.duration
    val txtSubtitle = localization.txtCC
    // The lookup is recomputed only when the episode or the selected id changes. A null id, or an
    // id with no match in the list, gives null, which removes the border and the language code
    // from the label.
    val currentSubtitle = remember(episode, subtitleId) {
        subtitleId?.let { id ->
            subtitles.firstOrNull { it.subId == id }
        }
    }

    Column(
        modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background, RectangleShape)
                .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))

        PlaybackSlider(
            value = progress,
            onSliderChanged = onSeekFinished
        )

        Row(
            Modifier.padding(horizontal = 16.dp),
            Arrangement.Start,
            Alignment.CenterVertically
        ) {
            // Countdown mode shows the remaining part of the duration. For example, with duration
            // 30 and progress 0.4, (1 - 0.4) * 30 = 18, so the placeholder becomes "18".
            if (skipCounting) {
                // The pattern matches both "{second}" and "{seconds}", and every occurrence in the
                // text is replaced.
                val txt = localization.txtSkipCounter.replace(
                    regex = "\\{second(s)?\\}".toRegex(),
                    replacement = ((1f - progress) * duration).roundToInt().toString()
                )
                Text(
                    text = txt,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W300
                )
                // The weighted spacer pushes the skip link to the far end of the row.
                Spacer(Modifier.weight(1f))
                Text(
                    text = localization.txtSkip,
                    modifier = Modifier.clickable(onClick = skipTeaser),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W300
                )
            } else {
                Text(
                    text = buildAnnotatedString {
                        // Elapsed time is duration times progress, rounded to the nearest integer
                        // with ties going up. For example, duration 125 and progress 0.5 give
                        // 62.5, which becomes 63.
                        append(ResolutionFormatter.formatTime((duration * progress).roundToInt()))
                        append(" / ")
                        withStyle(SpanStyle(color = AppColors.accent)) {
                            // Only the total duration is drawn in the accent colour.
                            append(ResolutionFormatter.formatTime(duration))
                        }
                    },
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W300
                )

                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This spacer takes all the free width, so the buttons after it sit at the end
                    // of the row.
                    Spacer(Modifier.weight(1f))

                    // Subtitles: hidden only when extras are hidden and there are no subtitles
                    if (!hideExtras || subtitles.isNotEmpty()) { // Always show if subtitles exist
                        // When a subtitle is selected, its code is added in parentheses after the
                        // caption text, for example "(en)" for code en.
                        val txt = currentSubtitle?.let { "$txtSubtitle(${it.code})" } ?: txtSubtitle
                        Box(
                            contentAlignment = Alignment.Center
                        ) {
                            // The border is added before the padding, so the outline also encloses
                            // the horizontal padding. The click lambda is remembered per process,
                            // so the same instance is reused while process stays the same.
                            Text(
                                text = txt,
                                modifier = Modifier
                                    .then(
                                        if (currentSubtitle != null) Modifier.border(
                                            1.dp,
                                            AppColors.border,
                                            RoundedCornerShape(4.dp)
                                        ) else Modifier
                                    )
                                    .padding(horizontal = 6.dp)
                                    .clickable(onClick = remember(process) { { process(DetailUiAction.Clicked(DetailUiAction.ControlAction.SubtitleClicked)) } })
                                    .testTag("subtitleButton"),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W300,
                                textAlign = TextAlign.Center,
                                maxLines = 1
                            )
                        }

                        // The gap sits inside the condition, so a hidden subtitle button leaves no
                        // empty space.
                        Spacer(Modifier.width(20.dp))
                    }

                    // The speed button is always shown in the non-countdown layout, whatever
                    // hideExtras is.
                    Box(
                        modifier = Modifier
                            .clickable(onClick = remember(process) { { process(DetailUiAction.Clicked(DetailUiAction.ControlAction.SpeedClicked)) } })
                            .testTag("speedButton"),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = playSpeed.label,
                            modifier = Modifier.padding(horizontal = 8.dp),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W300,
                            textAlign = TextAlign.Center
                        )
                    }

                    // Resolution (hidden with the extras)
                    if (!hideExtras) {
                        // The gap before the resolution label is added only together with the
                        // label.
                        Spacer(Modifier.width(20.dp))
                        val txt = run {
                            // resolution can be null here; the formatter receives it as is.
                            ResolutionFormatter.formatResolution(resolution)
                        }
                        Box(
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = txt,
                                modifier = Modifier
                                    .clickable(onClick = remember(process) { { process(DetailUiAction.Clicked(DetailUiAction.ControlAction.ResolutionClicked)) } })
                                    .testTag("resolutionButton"),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W300,
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    // This gap before the fullscreen icon is always present.
                    Spacer(Modifier.width(20.dp))

                    // The icon shows the action that is available: enter while windowed, exit
                    // while fullscreen.
                    val id = when (fullscreen) {
                        false -> R.drawable.ic_fullscreen_enter
                        true -> R.drawable.ic_fullscreen_exit
                    }
                    Box(
                        contentAlignment = Alignment.Center
                    ) {
                        // The handler is rebuilt whenever fullscreen or process changes, so the
                        // remembered ToggleAction always holds the current fullscreen value.
                        Icon(
                            iconId = id,
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .clickable(onClick = remember(fullscreen, process) { ToggleAction(process, fullscreen, 1) as () -> Unit })
                                .testTag("fullScreenButton")
                        )
                    }
                }
            }
        }
    }
}
