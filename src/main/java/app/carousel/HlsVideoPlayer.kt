/*
 * Shows an HLS video in a SurfaceView and keeps the current TTVideoEngine and a ready flag in
 * Compose state. When the surface is created, SlideTeaserLambda builds and prepares the engine and
 * stores it in engineState. One effect plays or pauses whenever autoPlay or the ready flag
 * changes. VideoDelayLambda calls onVideoEnd when autoPlay is on and the flag is still false after
 * its wait. A new id or hash releases the old engine and rebuilds the view.
 */
package app.carousel

import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import app.ui.components.LifecycleEventEffect
import com.ss.ttvideoengine.TTVideoEngine

/**
 * Renderiza un video HLS por videoId dentro de un AndroidView.
 *
 * Crea y gestiona internamente el estado del engine (TTVideoEngine) y el
 * indicador de video listo; con autoPlay llama a onVideoEnd si el video
 * no está listo a tiempo.
 */
@Composable
fun HlsVideoPlayer(
    hlsVideoId: String,
    hlsVideoHash: String?,
    autoPlay: Boolean,
    onVideoReady: () -> Unit,
    onVideoEnd: () -> Unit,
    modifier: Modifier,
) {
    val engineState = remember { mutableStateOf<TTVideoEngine?>(null) }
    val isReadyState = remember { mutableStateOf(false) }

    // Keyed on the ready flag, so a change in it re-runs this check. While no engine exists yet,
    // it does nothing.
    LaunchedEffect(autoPlay, isReadyState.value) {
        val engine = engineState.value ?: return@LaunchedEffect
        if (autoPlay && isReadyState.value) engine.play() else engine.pause()
    }

    LaunchedEffect(autoPlay) {
        VideoDelayLambda(autoPlay, onVideoEnd, isReadyState)(this)
    }

    // ON_PAUSE only pauses the engine. In the code shown, play() is called only from the effect
    // above, so playback restarts when autoPlay or the ready flag changes.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_PAUSE) engineState.value?.pause()
    }

    // Keyed like key() below, so a new id or hash, or leaving composition, releases the engine and
    // clears both states. The rebuilt view's surface then creates a fresh engine.
    DisposableEffect(hlsVideoId, hlsVideoHash) {
        onDispose {
            engineState.value?.release()
            engineState.value = null
            isReadyState.value = false
        }
    }

    // key() throws away the old AndroidView, so the factory makes a new SurfaceView and registers
    // a new surface callback.
    key(hlsVideoId, hlsVideoHash) { AndroidView(
        factory = { context ->
            SurfaceView(context).apply {
                holder.addCallback(object : SurfaceHolder.Callback {
                    override fun surfaceCreated(holder: SurfaceHolder) {
                        SlideTeaserLambda(
                            context,
                            hlsVideoId,
                            hlsVideoHash,
                            onVideoEnd,
                            onVideoReady,
                            isReadyState,
                            engineState,
                        )(this@apply, holder)
                    }

                    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

                    override fun surfaceDestroyed(holder: SurfaceHolder) {}
                })
            }
        },
        modifier = modifier,
    ) }
}
