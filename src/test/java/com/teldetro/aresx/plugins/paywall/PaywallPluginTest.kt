/*
 * Exercises two paywall paths without a server. One is an anonymous PaywallListener registered
 * with and removed from the shared PaywallEventNotifier; the other is PaywallCallback showing a
 * localised toast.
 */
package com.teldetro.aresx.plugins.paywall

import android.content.Context
import com.teldetro.aresx.core.events.paywall.PaywallEvent
import com.teldetro.aresx.core.events.paywall.PaywallEventNotifier
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// J95: paywall events reach a registered listener and stop after it unregisters; the
// nothing-to-restore callback, called as the paywall client calls it, shows the localised text.
@RunWith(RobolectricTestRunner::class)
class PaywallPluginTest {
    @Test
    fun eventsReachRegisteredListenersOnly() {
        val opened = mutableListOf<Int>()
        val listener = object : PaywallListener {
            override fun onPaywallOpen(pageId: Int) {
                opened += pageId
            }
        }
        listener.registerPaywallListener()
        // Page 7 is published while the listener is registered, so it is recorded. Page 8 goes out
        // after unregistering and must not appear.
        PaywallEventNotifier.publish(PaywallEvent.PaywallOpen(7))
        listener.unRegisterPaywallListener()
        PaywallEventNotifier.publish(PaywallEvent.PaywallOpen(8))

        assertEquals(listOf(7), opened)
    }

    @Test
    fun nothingToRestoreShowsTheStaticKeyText() {
        val context: Context = RuntimeEnvironment.getApplication()
        val localization = AresXLocalization(AresXDataStore(context))
        // Only the key the callback looks up is seeded, so the expected toast text comes from this
        // map.
        localization.updateStaticKeys(mapOf("APPSTORE_NOTHING_TO_RESTORE_ERROR_DESCRIPTION" to "Nothing to restore"))

        PaywallCallback(context, localization).onNothingToRestore()
        // Runs the work queued on the main looper so the toast has been shown before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals("Nothing to restore", ShadowToast.getTextOfLatestToast())
    }
}
