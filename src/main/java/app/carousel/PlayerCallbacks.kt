/*
 * Routes one MutableState through a numbered action chosen by kind. Most kinds simply store the
 * incoming value, such as a flag, string, engine, rect, suggestion or layout width. Kinds 1 and 5
 * act on the TTVideoEngine held in the state, kinds 3 and 4 toggle membership in a string set, and
 * kinds 0, 19 and 20 build and return an object tied to the same state. Every other kind returns
 * Unit.
 */
package app.carousel

import android.graphics.Rect
import android.view.SurfaceHolder
import android.view.ViewGroup
import android.webkit.WebView
import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.ss.ttvideoengine.TTVideoEngine
import app.model2.Suggestion

/**
 * The value in state must match the cast its kind performs. For example, it must already be a
 * Set<String> for kinds 3 and 4, or a TTVideoEngine or null for kinds 1 and 5.
 */
class PlayerCallbacks(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // kind selects which of the callbacks this instance stands for
        when (kind) {
            // Returns a DisposeHandler bound to the same state with variant 0. The scope is only
            // cast and is not otherwise used.
            0 -> {
                value as DisposableEffectScope
                return DisposeHandler(state, 0)
            }

            // Stops the engine, releases it asynchronously and then clears the state, so later
            // kind 5 calls find null and do nothing. If no engine is held, both calls are skipped
            // and the state is still set to null.
            1 -> {
                value as SurfaceHolder
                val engine = state.value as TTVideoEngine?
                engine?.stop()
                val engine2 = state.value as TTVideoEngine?
                engine2?.releaseAsync()
                state.value = null
            }

            2 -> state.value = value as Boolean
            // Toggles one hash. With a state of {"a"}, passing "a" stores an empty set and passing
            // "b" stores {"a","b"}. A new set object is stored each time, so observers of the
            // state see the change.
            3 -> {
                val episodeHash = value as String
                val currentSet = state.value as Set<String>
                state.value = if (currentSet.contains(episodeHash)) {
                    currentSet - episodeHash
                } else {
                    currentSet + episodeHash
                }
            }

            4 -> {
                val episodeHash = value as String
                val currentSet = state.value as Set<String>
                state.value = if (currentSet.contains(episodeHash)) {
                    currentSet - episodeHash
                } else {
                    currentSet + episodeHash
                }
            }

            // true plays and false pauses. If the state holds no engine, the request is ignored.
            5 -> {
                val playRequested = value as Boolean
                val engine = state.value as TTVideoEngine?
                if (playRequested) engine?.play() else engine?.pause()
            }

            6 -> state.value = value as Boolean
            7 -> state.value = value as Boolean
            8 -> state.value = value as TTVideoEngine?
            9 -> {
                // Stores the measured width of the layout in pixels.
                val coords = value as LayoutCoordinates
                state.value = coords.size.width
            }

            10 -> state.value = value as String
            11 -> state.value = value as Boolean
            12 -> state.value = value as Boolean
            13 -> state.value = value as Boolean
            14 -> state.value = value as Boolean
            15 -> state.value = value as TTVideoEngine?
            16 -> {
                val rect = value as Rect
                state.value = rect
            }

            17 -> state.value = value as LayoutCoordinates?
            18 -> {
                val details = value as Suggestion
                state.value = details
            }

            // Works like kind 0 but builds a variant 1 DisposeHandler.
            19 -> {
                value as DisposableEffectScope
                return DisposeHandler(state, 1)
            }

            // Builds a WebView that fills its parent, with JavaScript enabled and a client bound
            // to the same state.
            20 -> {
                val context = value as Context
                return WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                    settings.javaScriptEnabled = true
                    webViewClient = PlayerWebViewClient(state)
                }
            }

            // Stores the measured width, exactly as kind 9 and the fallback branch do.
            21 -> {
                val coordinates = value as LayoutCoordinates
                state.value = coordinates.size.width
            }

            else -> {
                val coordinates = value as LayoutCoordinates
                state.value = coordinates.size.width
            }
        }
        return Unit
    }
}
