/*
 * Logs a MissionAction analytics event, carrying the mission_name extra, each time this broadcast
 * is received.
 */
package dev.shorten.ui.receiver

import app.events.Analytics
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.os.BundleCompat

class ChosenReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val intentExtras = intent?.extras
        val chosen: ComponentName? = intentExtras?.let {
            BundleCompat.getParcelable(
                it,
                Intent.EXTRA_CHOSEN_COMPONENT,
                ComponentName::class.java
            )
        }
        val missionName = intent?.getStringExtra("mission_name")

        // Runs for every broadcast and passes null when the intent or its mission_name extra is
        // absent.
        Analytics.track(Analytics.MissionAction, missionName)
    }
}
