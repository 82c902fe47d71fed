/*
 * Packs one of four composable slot bodies into a plain three-argument function object, so it can
 * stand where a composable lambda taking a scope is expected. The kind field picks the body,
 * payload supplies its data and playing its single flag. invoke builds the body through content
 * and runs it with the caller's composer and change flags. The play/pause body repeats
 * AnimatedPlayPause, and the two label bodies differ only in payload type and text.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.config.clickable
import app.signin.email.ActionState
import app.ui.components.Divider
import app.ui.compose.EventDispatcher
import app.theme.AppColors
import otp.OtpState

class ContentSlot : Function3<Any?, Any?, Any?, Any?> {
    /**
     * 0 selects the play/pause icon, 1 the ActionState label, 2 the pull-to-refresh indicator, and
     * any other value the OtpState label.
     */
    val kind: Int;
    /**
     * Cast to the type its kind needs each time the slot composes, so a payload that does not
     * match kind throws ClassCastException at that point.
     */
    val payload: Any?;
    /**
     * Read differently per kind: accent or white label color for kind 1 and the fallback kind,
     * pause or play icon for kind 0, and isRefreshing for kind 2.
     */
    val playing: Boolean;

    constructor(kind: Int, payload: Any?, playing: Boolean) {
        this.kind = kind
        this.payload = payload
        this.playing = playing
    }

    /**
     * Shortcut for the play/pause slot, with kind fixed at 0 and the click handler as payload.
     */
    constructor(playing: Boolean, payload: Function1<*, *>) {
        this.kind = 0
        this.playing = playing
        this.payload = payload
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The slot body is composable; it is run with the composer and change flags handed in by the caller.
        @Suppress("UNCHECKED_CAST")
        (content() as (Any?, Composer, Int) -> Unit).invoke(p1, p2 as Composer, p3 as Int)
        return Unit
    }

    /**
     * Builds a new lambda on each call, and the when runs inside it, so kind is checked every time
     * the slot composes.
     */
    private fun content(): @Composable (Any?) -> Unit = { scope ->
        when (kind) {
            1 -> run {
                val s = payload as ActionState
                Text(
                    text = s.localization.btnContinue,
                    color = if (playing) AppColors.accent else Color.White,
                    fontSize = 14.sp,
                )
                Spacer(Modifier.size(16.dp))
                // The Divider appears only while the action is loading, below the label and a 16
                // dp gap.
                if (s.isLoading) {
                    Divider()
                }
            }
            0 -> run {
                val onClick = payload as Function1<*, *>
                if (playing) {
                    Image(
                        painter = painterResource(R.drawable.ic_pause),
                        contentDescription = null,
                        modifier = clickable(
                            14,
                            with(scope as BoxScope) {
                                // For this kind, scope must be the BoxScope that supplies align.
                                Modifier
                                    .testTag("pauseButton")
                                    .`align`(Alignment.Center)
                            },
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
                            with(scope as BoxScope) {
                                Modifier
                                    .testTag("playButton")
                                    .`align`(Alignment.Center)
                            },
                            remember(onClick) { EventDispatcher(22, onClick) },
                            false,
                        ),
                    )
                }
            }
            2 -> run {
                val pullRefreshState = payload as PullToRefreshState
                // Kind 2 also needs the scope to be a BoxScope, here to pin the indicator to the
                // top center of the box.
                val _this = (scope as BoxScope)
                PullToRefreshDefaults.Indicator(
                    state = pullRefreshState,
                    isRefreshing = playing,
                    modifier = with(_this) { Modifier.`align`(Alignment.TopCenter) },
                )
            }
            else -> run {
                val payloadState = payload as OtpState
                Text(
                    text = payloadState.localization.btnLogin,
                    color = if (playing) AppColors.accent else Color.White,
                    fontSize = 14.sp,
                )
                Spacer(Modifier.size(16.dp))
                if (payloadState.showProgress) {
                    Divider()
                }
            }
        }
    }
}
