package com.teldetro.hermes.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Parcelable

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.teldetro.hermes.common.notificationManager
import com.teldetro.hermes.common.model.RemoteMessage
import com.teldetro.hermes.common.observableToken

/**
 * Subclasses supply the icon, channel and launcher intent. Broadcasts are dispatched on their
 * "action" extra; unknown actions are ignored.
 */
abstract class HermesReceiver : BroadcastReceiver() {

    abstract val smallIcon: Int

    abstract fun defaultNotificationChannelId(context: Context): String
    abstract fun defaultNotificationChannelName(context: Context): String

    /**
     * Returns the launcher intent of the application.
     * @param context context of the receiver.
     * @param remoteMessage message of the receiver.
     * @return intent of the application.
     */
    abstract fun launcherIntent(context: Context, remoteMessage: RemoteMessage): Intent

    /**
     * Called when the token is received.
     * You can override this method to send the token to your server.
     */
    open fun sendRegistrationToServer(token: String) = Unit

    /**
     * Returns the request code of the pending intent.
     * Default is 0.
     * You can override this method to return your own request code.
     */
    open val pendingIntentRequestCode: Int
        get() = 0

    /**
     * Returns the notification id.
     * Default is 0.
     * You can override this method to return your own notification id.
     * @param remoteMessage message of the receiver.
     */
    open fun getNotificationId(remoteMessage: RemoteMessage): Int = 0

    /**
     * Returns the sound of the notification.
     * You can override this method to return your own sound.
     */
    open fun getNotificationSound(context: Context, sound: String): Uri = Uri.parse("android.resource://" + context.packageName + "/raw/" + sound)

    /**
     * Builds the pending intent and the notification channel for the received message,
     * then shows the notification.
     * @param context context of the receiver.
     * @param remoteMessage received message.
     */
    fun onNotificationReceived(context: Context, remoteMessage: RemoteMessage) {
        val intent = launcherIntent(context, remoteMessage)
        // FLAG_IMMUTABLE stops the intent from being filled in later. FLAG_ONE_SHOT lets the
        // pending intent fire only once.
        val activityPendingIntent = PendingIntent.getActivity(
            context,
            pendingIntentRequestCode,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // A sound name is resolved to a raw resource of the app. Without one, the system default
        // notification tone is used.
        val notificationSound: Uri = remoteMessage.notification?.sound?.let { sound ->
            getNotificationSound(context, sound)
        } ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Changing for API >= 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannelId = defaultNotificationChannelId(context)
            val notificationChannelName = defaultNotificationChannelName(context)
            val notificationChannel = NotificationChannel(
                notificationChannelId,
                notificationChannelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // On API 26+ the system keeps a channel's sound from its first creation. A later
            // message with another sound does not change an existing channel.
            notificationChannel.setSound(
                notificationSound,
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
            // Without a notification manager, no channel is created and nothing fails here.
            context.notificationManager?.createNotificationChannel(notificationChannel)
        }
        val notifier = createNotifier(
            context,
            remoteMessage,
        )
        showNotification(
            context,
            remoteMessage,
            activityPendingIntent,
            notificationSound,
            notifier,
        )
    }

    /**
     * Called when a new token is received.
     * Publishes the token and passes it to [sendRegistrationToServer].
     * @param token token of the receiver.
     */
    fun onTokenReceived(token: String) {
        // Publishing happens first, so observers get the token even if the override throws.
        observableToken.tryEmit(token)
        sendRegistrationToServer(token)
    }

    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        val action = intent?.getStringExtra("action")
        // A missing context or intent drops the broadcast silently.
        if (context == null || intent == null) return
        when (action) {
            "new_message" -> {
                // Read as a plain Parcelable and type-checked, so any other payload is ignored.
                val remoteMessage = intent.getParcelableExtra<Parcelable>("notification")
                if (remoteMessage is RemoteMessage) onNotificationReceived(context, remoteMessage)
            }
            "new_token" -> {
                val token = intent.getStringExtra("token")
                if (token != null) onTokenReceived(token)
            }
        }
    }

    /**
     * Posts under getNotificationId. With the default 0, each new notification replaces the one
     * still shown.
     */
    private fun createNotifier(
        context: Context,
        remoteMessage: RemoteMessage
    ) = { notification: Notification ->
        context.notificationManager?.notify(getNotificationId(remoteMessage), notification)
        Unit
    }

    open fun showNotification(
        context: Context,
        remoteMessage: RemoteMessage,
        contentIntent: PendingIntent,
        soundUri: Uri,
        notifier: (Notification) -> Unit,
    ) {
        // The channel id must match the one created in onNotificationReceived. On API 26+ a
        // notification for a missing channel is not shown.
        val builder = NotificationCompat.Builder(context, defaultNotificationChannelId(context))
            .setSmallIcon(smallIcon)
            .setContentTitle(remoteMessage.notification?.title ?: "")
            .setContentText(remoteMessage.notification?.body ?: "")
            .setAutoCancel(true)
            .setSound(soundUri)
            .setPriority(Notification.PRIORITY_HIGH) // for under android 26 compatibility
            .setContentIntent(contentIntent)
        val imageUrl = remoteMessage.notification?.imageUrl
        if (imageUrl != null) {
            // The image target shows the notification once the bitmap is loaded
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(NotificationImage(builder, notifier))
        } else {
            // Without an image, the notification is posted at once, synchronously.
            val notification = builder.build()
            notifier(notification)
        }
    }
}
