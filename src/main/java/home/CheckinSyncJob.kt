/*
 * Waits two seconds, takes the first emitted mission list, and if the stored check-in seen time
 * falls on a day other than today, stamps the current time and runs ShortenCoroutine with that
 * list on the main dispatcher; any exception is logged rather than rethrown.
 */
package home

import abbasi.android.filelogger.FileLogger
import app.ui.compose.ShortenCoroutine
import dates.isNotToday
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class CheckinSyncJob(private val viewModel: HomeViewModel) {

    suspend fun run() {
        delay(2000)
        try {
            // If the flow completes without emitting, the job returns without touching the stored
            // time.
            val response = viewModel.missionListUseCase.observeMissions().firstOrNull() ?: return
            val lastSeenTime: Long = viewModel.localDataSource.getCheckinSeenTime()
            val cal = Calendar.getInstance().apply { timeInMillis = lastSeenTime }
            // Calendar months are zero-based, so the +1 turns index 2 into "03" and yields a
            // yyyy-MM-dd string for isNotToday.
            val storedDateStr = String.format(
                Locale.getDefault(),
                "%04d-%02d-%02d",
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)
            )

            if (isNotToday(storedDateStr)) {
                // The time is written before the main-thread block, so later runs on the same day
                // skip it.
                viewModel.localDataSource.dataStore.putData("checkin_seen_time", System.currentTimeMillis())
                withContext(Dispatchers.Main, ShortenCoroutine(viewModel, response, null, 8) as suspend CoroutineScope.() -> Any?)
            }
        } catch (e: Exception) {
            FileLogger.e("FCM RemoteMessaging", "Error fetching mission list", e)
        }
    }
}
