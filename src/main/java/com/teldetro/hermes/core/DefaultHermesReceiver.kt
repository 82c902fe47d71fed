package com.teldetro.hermes.core

import android.content.Context
import android.content.Intent
import com.teldetro.hermes.common.model.RemoteMessage

/**
 * The receiver the app declares for "hermes.action.MESSAGING_EVENT": it shows each message under
 * one default channel with the app's launcher as its tap target, the message's data as extras
 * (so Hermes.processBundle sees a campaign when the tap opens the app).
 */
class DefaultHermesReceiver : HermesReceiver() {

    override val smallIcon: Int = android.R.drawable.stat_notify_chat

    override fun defaultNotificationChannelId(context: Context): String = "hermes_default"

    override fun defaultNotificationChannelName(context: Context): String = "Notifications"

    override fun launcherIntent(context: Context, remoteMessage: RemoteMessage): Intent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
        remoteMessage.data.forEach { (key, value) -> intent.putExtra(key, value) }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
