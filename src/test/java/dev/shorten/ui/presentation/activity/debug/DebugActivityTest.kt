/*
 * Starts the backend once for the class, then builds DebugActivity on the real App and steps the
 * main looper until the AresX section appears or 30 seconds pass. Screen texts come from the
 * unmerged semantics of every Compose root under the decor view, so texts inside merged rows still
 * count.
 */
package dev.shorten.ui.presentation.activity.debug

import dev.shorten.serveBackend
import org.junit.Before
import dev.shorten.resolveNativeBuffersOnMainThread
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import com.google.firebase.FirebaseApp
import dev.shorten.App
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// J10: the debug screen shows the sections its view model gathers from the App's graph: the app's
// information (its package among it) and the device data of the AresX utilities.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DebugActivityTest {
    @Before
    fun resolveNativeBuffers() = resolveNativeBuffersOnMainThread()


    /**
     * Clearing Firebase's instances after each test lets the next App start set them up again
     * instead of finding them already there.
     */
    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    @Test
    fun showsTheDebugSections() {
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        var texts = emptyList<String>()
        val end = System.currentTimeMillis() + 30_000
        // The sections arrive over time, so each pass advances the looper by 100 ms and rereads
        // the screen; the loop ends on the last section's title or at the deadline, and the
        // asserts below report what was found either way.
        while ("AResX Utilities Info" !in texts && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            texts = texts(activity.window.decorView)
        }
        assertTrue(texts.toString(), "App Information" in texts && "AResX Utilities Info" in texts)
        // Matched as a substring, so other text on the same line does not matter.
        assertTrue(texts.toString(), texts.any { "Package: dev.shorten" in it })
    }

    // The texts on screen, from the semantics of each Compose root under the view.
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> buildList {
            fun walk(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { add(it.text) }
                node.children.forEach(::walk)
            }
            // Walking the unmerged tree keeps each node's own Text, where the merged tree would
            // fold children into their parent.
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            // serveBackend also sets the base URL properties, so it must run before the App is
            // created for the first test.
            backend = serveBackend()
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.close()
    }
}
