/*
 * Packs many small lambdas into one Function1 class chosen by an integer key. Each case casts its
 * argument to the type it expects and returns a value, or Unit. Keys 0 to 2 draw a closed
 * gradient-filled path and two fading overlays. Keys 3 to 8 read a hash, label or number from a
 * model, and keys 9 to 19 are small transforms and character tests. A wrong argument type throws
 * ClassCastException, and an unknown key throws IllegalArgumentException.
 */
package app.ui.compose

import android.util.Log

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

import app.carousel.GradientOverlayDraw
import app.model2.DownloadedEpisode
import app.model2.DownloadedSeries
import app.model2.VideoQuality
import app.model3.SeriesEpisode
import app.theme.AppColors

class FunctionRouter(private val routerKey: Int) : Function1<Any?, Any?> {
    /**
     * The key is fixed at construction, so each instance always takes the same branch.
     */
    override fun invoke(param: Any?): Any? = when (routerKey) {
        0x00 -> {
            val drawScope = param as DrawScope
            // The shape is laid out on a 32 x 62 grid scaled to the draw size
            var density = drawScope.size.width / 32.0f
            var density2 = drawScope.size.height / 62.0f
            val path = Path()
            // On a 64 x 124 canvas both scales are 2, so the start point (0, 16) lands at (0, 32).
            path.moveTo(0f * density, 16f * density2)
            path.cubicTo(0f * density, 7.16f * density2, 7.16f * density, 0f * density2, 16f * density, 0f * density2)
            path.cubicTo(24.83f * density, 0f * density2, 32f * density, 7.16f * density2, 32f * density, 16f * density2)
            path.lineTo(32f * density, 35.2945f * density2)
            path.cubicTo(32f * density, 43.36f * density2, 28.51f * density, 51.04f * density2, 22.43f * density, 56.36f * density2)
            path.lineTo(18.634f * density, 59.6952f * density2)
            path.cubicTo(17.12f * density, 61.01f * density2, 14.87f * density, 61.01f * density2, 13.36f * density, 59.69f * density2)
            path.lineTo(9.56f * density, 56.36f * density2)
            path.cubicTo(3.48f * density, 51.04f * density2, 0f * density, 43.36f * density2, 0f * density, 35.29f * density2)
            path.close()
            // An end offset at positive infinity is read by Compose as the far corner of the draw
            // area, so the gradient spans the whole shape diagonally.
            drawScope.drawPath(
                path,
                Brush.linearGradient(
                    listOf(Color(4294916409L), Color(4294940160L)),
                    Offset(0.0f, 0.0f),
                    Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
                )
            )
            Unit
        }
        0x01 -> {
            val cacheDrawScope = param as CacheDrawScope
            // Fades from the background colour at the top to transparent over the first quarter of
            // the height; at height 400 the fade ends at 100.
            cacheDrawScope.onDrawWithContent(GradientOverlayDraw(Brush.verticalGradient(listOf(AppColors.background, Color.Transparent), 0.0f, cacheDrawScope.size.height / 4) as LinearGradient, 0))
        }
        0x02 -> {
            val cacheDrawScope2 = param as CacheDrawScope
            // The mirror case fades from transparent at a quarter of the height to the background
            // at the bottom, running from 100 to 400 at height 400.
            cacheDrawScope2.onDrawWithContent(GradientOverlayDraw(Brush.verticalGradient(listOf(Color.Transparent, AppColors.background), cacheDrawScope2.size.height / 4, cacheDrawScope2.size.height) as LinearGradient, 1))
        }
        0x03 -> {
            val downloadedSeries = param as DownloadedSeries
            downloadedSeries.seriesHash
        }
        0x04 -> {
            val downloadedEpisode = param as DownloadedEpisode
            // Returns the hash field unchanged; key 0x05 does exactly the same.
            downloadedEpisode.episodeHash
        }
        0x05 -> {
            val downloadedEpisode2 = param as DownloadedEpisode
            downloadedEpisode2.episodeHash
        }
        0x07 -> {
            val videoQuality = param as VideoQuality
            videoQuality.label
        }
        // Turns the episode number into text, so 12 becomes "12".
        0x08 -> (param as SeriesEpisode).number.toString()
        // Negates an Int, and key 0x0a does the same: 5 becomes -5. Int.MIN_VALUE stays unchanged
        // because its negation overflows.
        0x09 -> -(param as Int)
        0x0a -> -(param as Int)
        0x0b -> {
            // Only the cast does work: a non-String throws, and a String returns Unit.
            param as String
            Unit
        }
        0x0c -> {
            val sequence = param as Sequence<*>
            // Each call returns a new iterator over the given sequence.
            sequence.iterator()
        }
        0x0d -> param == null
        0x0e -> (param as Char) == '-'
        0x0f -> (param as Char) == '-'
        0x10 -> {
            // Accepts the letter T in either case.
            val ch = param as Char
            ch == 'T' || ch == 't'
        }
        0x11 -> (param as Char) == ':'
        0x12 -> (param as Char) == ':'
        // Since ':' directly follows '9' in character order, the test matches exactly the digits
        // '0' to '9'.
        0x13 -> {
            val ch2 = param as Char
            '0' <= ch2 && ch2 < ':'
        }
        // Keys 0x06 and 0x14 onwards (Firebase Sessions and InMobi internals, which nothing creates a
        // router for) stand aside in FunctionRouterLeftOut.kt.
        else -> throw IllegalArgumentException("routerKey $routerKey")
    }
}
