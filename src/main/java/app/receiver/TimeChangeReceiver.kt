package app.receiver

import abbasi.android.filelogger.FileLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered by the startup task for time, time-zone and date changes; each change is written to
 * the app's log so that time-dependent state (check-in days, offer timers) can be traced to it.
 */
class TimeChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        FileLogger.i("TimeChangeReceiver", "time changed: ${intent.action}")
    }
}
