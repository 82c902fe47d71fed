/*
 * Shows a centered play or pause icon that fades in and out with visible, and forwards taps to
 * onClick through a remembered EventDispatcher. The playing flag picks both the icon and its test
 * tag, so tests find pauseButton while playing and playButton otherwise.
 */
package app.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.R
import app.config.clickable
import app.ui.compose.EventDispatcher

@Composable
fun BoxScope.AnimatedPlayPause(
    visible: Boolean,
    playing: Boolean,
    onClick: Function1<*, *>,
) {
    // Fades run only when visible changes, and once the exit fade ends neither icon is composed,
    // so neither test tag can be found.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.`align` (Alignment.Center),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        if (playing) {
            // The dispatcher is remembered with onClick as its key, so a new one is built only
            // when a different onClick arrives; the pause branch passes 21 and the play branch 22.
            Image(
                painter = painterResource(R.drawable.ic_pause),
                contentDescription = null,
                modifier = clickable(
                    14,
                    Modifier
                        .testTag("pauseButton")
                        .`align`(Alignment.Center),
                    remember(onClick) { EventDispatcher(21, onClick) },
                    false,
                ),
            )
        } else {
            Image(
                painter = painterResource(R.drawable.ic_play),
                contentDescription = null,
                modifier = clickable(
                    14,
                    Modifier
                        .testTag("playButton")
                        .`align`(Alignment.Center),
                    remember(onClick) { EventDispatcher(22, onClick) },
                    false,
                ),
            )
        }
    }
}
