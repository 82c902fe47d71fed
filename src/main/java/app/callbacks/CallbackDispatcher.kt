/*
 * Packs several unrelated one-argument lambdas into one function object: the constructor fixes a
 * captured target and an integer selector, and each invoke call branches on that selector. Each
 * branch casts the target and the argument to the types it expects. The branches cover self-safe
 * text for collections and map entries, matching a dubbed language by code, drawing a background
 * drawable or a moving gradient band, launching the notification permission request, and passing a
 * toggle to the view model. A target or argument of the wrong type fails at the cast.
 */
package app.callbacks

import dev.shorten.R
import app.carousel.GradientOverlayDraw
import app.main.ComposableBlock
import app.main.ShortenViewModel
import app.model.DubbedLanguageItem
import app.player.ReleaseEngineEffect
import app.theme.GradientCenterColor
import app.theme.GradientEdgeColor
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import com.applovin.mediation.ads.MaxAdView

class CallbackDispatcher(
    private val target: Any,
    private val selector: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (selector) {
        // Identity comparison lets a collection that contains itself print a placeholder instead
        // of recursing; a null element prints "null" through Kotlin's Any?.toString.
        6 -> if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()

        7 -> {
            val map = target as AbstractMap<*, *>
            val entry = p1 as Map.Entry<*, *>
            val key = entry.key
            // Key and value each get the same self-reference guard, so an entry ("k", 1) becomes
            // "k=1".
            val builder = StringBuilder()
                .append(if (key === map) "(this Map)" else key.toString())
                .append('=')
            val value = entry.value
            builder.append(if (value !== map) value.toString() else "(this Map)").toString()
        }

        9 -> {
            val selected = target as DubbedLanguageItem?
            val item = p1 as DubbedLanguageItem
            // With no selection the code is compared with null, so an item matches only if its own
            // code is null.
            item.code == selected?.code
        }

        11 -> {
            val context = target as Context
            val scope = p1 as DrawScope
            val canvas = scope.drawContext.canvas
            // When the drawable cannot be loaded, nothing is drawn.
            val drawable: Drawable? = context.getDrawable(R.drawable.ic_canvas_background)
            if (drawable != null) {
                // Bounds truncate the float size, so a width of 100.7 gives 100.
                drawable.setBounds(Rect(0, 0, scope.size.width.toInt(), scope.size.height.toInt()))
                drawable.draw(canvas.nativeCanvas)
            }
            Unit
        }

        12 -> {
            val state = target as State<*>
            val scope = p1 as CacheDrawScope
            // Sweeps a highlight band across the width as the state value goes from 0 to 1.
            val bandWidth = scope.size.width * 0.4f
            // The state must hold a Number, or the cast fails.
            val progress = (state.value as Number).toFloat()
            // With width 100 the band is 40, so progress 0 gives startX -40 (the band is off the
            // left edge) and progress 1 gives 100 (off the right edge).
            val startX = (scope.size.width + bandWidth) * progress + -bandWidth
            val colors = listOf(GradientEdgeColor, GradientCenterColor, GradientEdgeColor)
            val gradient = Brush.linearGradient(
                colors,
                Offset(startX, 0f),
                Offset(startX + bandWidth, scope.size.height)
            ) as LinearGradient
            // The value returned by onDrawWithContent becomes this branch's result.
            scope.onDrawWithContent(GradientOverlayDraw(gradient, 2))
        }

        13 -> {
            val launcher = target as ManagedActivityResultLauncher<String, *>
            launcher.launch("android.permission.POST_NOTIFICATIONS")
            ReleaseEngineEffect(8)
        }

        14 -> {
            val viewModel = target as ShortenViewModel
            val enabled = p1 as Boolean
            viewModel.onEvent(ComposableBlock(enabled))
            Unit
        }

        else -> target as MaxAdView
    }
}
