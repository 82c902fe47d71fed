package dev.shorten.ui.presentation.activity.headless

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// J11: the headless activity finishes while it is created and shows nothing.
@RunWith(RobolectricTestRunner::class)
class HeadlessActivityTest {
    @Test
    fun finishesOnCreate() {
        val activity = Robolectric.buildActivity(HeadlessActivity::class.java).create().get()
        assertTrue(activity.isFinishing)
    }
}
