/*
 * Calls DefaultHermesReceiver.onReceive directly with a messaging intent whose action extra is
 * new_message and whose notification extra is a RemoteMessage. It then reads what the shadowed
 * NotificationManager holds. One test checks the title and text of a single notification; the
 * other posts two messages and checks the last notification's content intent.
 */
package com.teldetro.hermes.core

import android.app.NotificationManager
import android.content.Context
import com.teldetro.hermes.common.model.Notification
import com.teldetro.hermes.common.model.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// J12 (Hermes part): a Hermes message broadcast reaches the receiver, which posts it as a
// notification with its title and text.
@RunWith(RobolectricTestRunner::class)
class DefaultHermesReceiverTest {
    @Test
    fun messageBroadcastShowsANotification() {
        val context: Context = RuntimeEnvironment.getApplication()
        val message = RemoteMessage(
            priority = 1, originalPriority = 1, ttl = 0, sentTime = 0L,
            notification = Notification(title = "New episode", body = "Episode 2 is out"),
            data = mapOf(HERMES_NOTIFICATION_CAMPAIGN to "42"),
        )
        val intent = android.content.Intent("hermes.action.MESSAGING_EVENT")
            .putExtra("action", "new_message").putExtra("notification", message)

        DefaultHermesReceiver().onReceive(context, intent)

        // single() fails if the receiver posted no notification or more than one.
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New episode", shadowOf(shown).contentTitle)
        assertEquals("Episode 2 is out", shadowOf(shown).contentText)
    }

    // A second message's notification opens the app with the second message's data.
    @Test
    fun secondMessageNotificationCarriesItsOwnData() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The two messages differ only in campaign and body, so the final check can tell their
        // data apart.
        listOf("42", "43").forEach { campaign ->
            val message = RemoteMessage(
                priority = 1, originalPriority = 1, ttl = 0, sentTime = 0L,
                notification = Notification(title = "New episode", body = "Campaign $campaign"),
                data = mapOf(HERMES_NOTIFICATION_CAMPAIGN to campaign),
            )
            DefaultHermesReceiver().onReceive(context, android.content.Intent("hermes.action.MESSAGING_EVENT")
                .putExtra("action", "new_message").putExtra("notification", message))
        }

        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.last()
        // savedIntent is the Intent wrapped by the PendingIntent, so this reads the extra a tap
        // would deliver.
        assertEquals("43", shadowOf(shown.contentIntent).savedIntent.getStringExtra(HERMES_NOTIFICATION_CAMPAIGN))
    }
}
