package app.carousel

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class VideoDelayLambda(
    private val autoPlay: Boolean,
    private val onVideoEnd: () -> Unit,
    private val isReadyState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!autoPlay || isReadyState.value) return
        // Si con autoPlay el video no está listo tras 6 s, se da por terminado.
        delay(6000L)
        // Rechecked after the wait, so becoming ready within the 6 s never calls onVideoEnd.
        if (!isReadyState.value) onVideoEnd()
    }
}
