package app.config

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.desk360.helper.Desk360SDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J103: the support desk starts only once it has been set up with this device.
@RunWith(RobolectricTestRunner::class)
class Desk360HelperTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val utils = AresXUtils(context, AresXDataStore(context).apply { putSyncData("deviceUdID", "device-42") })

    @Test
    fun startWaitsForInitialize() {
        val helper = Desk360Helper(context, utils)
        helper.startIfReady()
        assertFalse(helper.initialized)

        helper.initialize()
        assertTrue(helper.initialized)
        assertEquals("device-42", Desk360SDK.deviceId)
        helper.startIfReady()
        // The start callback cleared the pending flag, so a later request may start it again.
        assertFalse(helper.pendingStart.get())
    }
}
