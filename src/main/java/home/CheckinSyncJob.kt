package home

import abbasi.android.filelogger.FileLogger
import app.events.Analytics
import app.model2.BonusMissions
import app.model3.InAppNotification
import dates.isNotToday
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class CheckinSyncJob(private val viewModel: HomeViewModel) {

    suspend fun run() {
        delay(2000)
        try {
            // An empty missions flow returns early, leaving the seen time unchanged.
            val response = viewModel.missionListUseCase.observeMissions().firstOrNull() ?: return
            val lastSeenTime: Long = viewModel.localDataSource.getCheckinSeenTime()
            val cal = Calendar.getInstance().apply { timeInMillis = lastSeenTime }
            // Calendar months start at 0, so January is written as 01.
            val storedDateStr = String.format(
                Locale.getDefault(),
                "%04d-%02d-%02d",
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)
            )

            if (isNotToday(storedDateStr)) {
                // Stored before the dialog is shown, so a later run the same day skips it.
                viewModel.localDataSource.dataStore.putData("checkin_seen_time", System.currentTimeMillis())
                withContext(Dispatchers.Main) { showCheckInMessage(response) }
            }
        } catch (e: Exception) {
            FileLogger.e("FCM RemoteMessaging", "Error fetching mission list", e)
        }
    }

    /** The check-in message as an in-app notification (the body of ShortenCoroutine kind 8). */
    private fun showCheckInMessage(bonusMissions: BonusMissions) {
        val uiState = viewModel.uiState
        val dayMessage = uiState.value.dailyCheckInLocalization.dayMessage
        // Every "{day}" and "{count}" is replaced case-sensitively. With dayMessage "Day
        // {day}", countMessage "+{count}", 3 days and 50 coins, the result is "Day
        // 3\n+50".
        val message = dayMessage.replace("{day}", bonusMissions.totalCheckInDay.toString(), false) + "\n" +
            uiState.value.dailyCheckInLocalization.countMessage.replace("{count}", bonusMissions.earnedCoin.toString(), false)
        Analytics.showInAppNotification(InAppNotification(message = message))
    }
}
