package dev.shorten.common.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.billing.PushTokenManager
import com.google.firebase.messaging.RemoteMessage
import com.teldetro.hermes.common.getObservableToken
import dev.shorten.R
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.paywall.ui.AppUtils

/**
 * Receives push messages and token refreshes. It shows a notification only when both a title and a
 * body are present, and only if notification permission is granted.
 */
class RemoteMessagingService : Hilt_RemoteMessagingService() {

    // Coroutine scope for background tasks
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Repository for handling push tokens (injected by the base when the service is created)
    lateinit var repository: PushTokenManager

    /**
     * Called when the service is created.
     * Creates notification channels for Android O and above.
     */
    override fun onCreate() {
        super.onCreate()
        // Create notification channel for Android Oreo and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Shorten"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // Creating a channel that already exists does nothing, so running this on every
            // service start is harmless.
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * Called when a message is received from Firebase.
     * Extracts notification data and shows a notification to the user.
     *
     * @param remoteMessage The message received from Firebase
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Log the message sender information
        Log.d(TAG, "From: ${remoteMessage.from}")

        // Extract notification title from data or notification payload
        val title: String? = remoteMessage.data["title"] ?: run {
            remoteMessage.notification?.let {
                return@run it.title
            }
            return@run null
        }
        // Extract notification body from data or notification payload
        val body: String? = remoteMessage.data["body"] ?: remoteMessage.notification?.body

        // Get sound from data, or use default sound
        val sound = remoteMessage.data["sound"] ?: "default"

        // Create and show notification if we have title and body
        if (!title.isNullOrBlank() && !body.isNullOrBlank()) {
            Log.d(TAG, "Message data payload: ${remoteMessage.data}")
            val intent = Intent(this, MainActivity::class.java).apply {
                // Clearing the task means a tap always opens a fresh MainActivity instead of
                // resuming an old back stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            // Android 12 and above require a mutability flag. Request code 0 means every
            // notification shares one PendingIntent.
            val intentFlag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, intentFlag)

            // Build notification with all properties
            NotificationCompat.Builder(this, CHANNEL_ID).run {
                setSmallIcon(R.drawable.logo)
                setContentTitle(title)
                setContentText(body)
                priority = NotificationCompat.PRIORITY_DEFAULT
                setContentIntent(pendingIntent)
                setChannelId(CHANNEL_ID)
                setAutoCancel(true)

                // On Android O and above the channel's sound applies, so this custom sound only
                // affects older versions.
                if (sound != "default") {
                    setSound(Uri.parse("android.resource://${packageName}/raw/sounds/$sound"))
                }

                val manager = NotificationManagerCompat.from(this@RemoteMessagingService)
                // Without permission the notification is built but dropped.
                if (AppUtils.hasNotificationPermission(this@RemoteMessagingService)) {
                    // This fits the millisecond clock into a non-negative Int, so each message
                    // gets its own id. For example, 2,147,483,650 % 2,147,483,647 = 3.
                    val notId = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
                    manager.notify(notId, build())
                }
            }
        }

    }

    /**
     * Called when a new token is generated.
     * Logs the new token and sends it to the server.
     *
     * @param token The new FCM token
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")

        // Observers get the new token before the upload is even started.
        getObservableToken().tryEmit(token)

        // The repository must be assigned before the first token arrives, or this throws
        // UninitializedPropertyAccessException.
        serviceScope.launch { repository.registerToken(token) }
    }

    companion object {
        // Tag for logging
        private const val TAG = "FCM RemoteMessaging"
        // Channel ID for notifications
        private const val CHANNEL_ID = "default_channel"
    }

}
