/*
 * Publishes a once-per-second countdown string into the view model's inputText until the time
 * source's start time plus endTime has passed. Each tick rereads the start time, so a changed
 * start moves the deadline. The loop exits once the remaining time is zero or less.
 */
package app.ui.compose

import app.model2.TimeSource
import kotlinx.coroutines.delay
import java.util.Locale

internal class CountdownTimerEffect(private val timer: TimeSource, private val endTime: Long, private val viewModel: BonusViewModel) {
    suspend operator fun invoke() {
        while (true) {
            val countdownEnd = timer.getStartMillis() + endTime
            val remainingTime = countdownEnd - System.currentTimeMillis()
            if (remainingTime <= 0) {
                break
            }
            val end = timer.getStartMillis() + endTime
            val diff = end - System.currentTimeMillis()
            val currentValue = viewModel.inputText
            while (true) {
                val oldValue = currentValue.value
                val newValue = if (diff <= 0) {
                    null
                } else {
                    // For example, a diff of 3,725,000 ms gives 5 seconds, 2 minutes and 1 hour,
                    // shown as 01:02:05. Hours are not wrapped, so 100 hours shows as 100.
                    val seconds = (diff / 1000) % 60
                    val minutes = (diff / (1000 * 60)) % 60
                    val hours = diff / (1000 * 60 * 60)
                    "%02d:%02d:%02d".format(Locale.getDefault(), hours, minutes, seconds)
                }
                if (currentValue.compareAndSet(oldValue, newValue.orEmpty())) {
                    break
                }
            }
            delay(1000L)
        }
    }
}
