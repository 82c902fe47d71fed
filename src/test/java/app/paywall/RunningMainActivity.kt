package app.paywall

import dev.shorten.resolveNativeBuffersOnMainThread
import org.junit.Before
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.firebase.FirebaseApp
import dev.shorten.App
import dev.shorten.ui.presentation.activity.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * MainActivity as the start reaches it (StartTest), against the backend stand-in, online; its
 * Compose windows are read and tapped through their semantics, as a user reads and touches them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class RunningMainActivity {
    @Before
    fun resolveNativeBuffers() = resolveNativeBuffersOnMainThread()

    lateinit var activity: MainActivity

    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    /** Starts MainActivity online and waits for the Home tab's coin balance. */
    fun launch() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        waitFor("the coin balance") { node("mainScreenCoinButton") != null }
    }

    fun idle(millis: Long = 500) = repeat((millis / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    fun waitFor(what: String, seconds: Int = 30, check: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!check()) {
            if (System.currentTimeMillis() > end) {
                shot("failed")
                fail("not seen: $what; the screen shows ${texts()}")
            }
            idle(100)
        }
    }

    /** The semantics nodes of every Compose window (sheets and dialogs too). */
    fun nodes(): List<SemanticsNode> {
        val found = ArrayList<SemanticsNode>()
        fun addNode(node: SemanticsNode) { found += node; node.children.forEach(::addNode) }
        fun addView(view: View) {
            // Laid out first, as a frame would: a window's new content is measured before it is read.
            if (view is ViewRootForTest) { view.measureAndLayoutForTest(); addNode(view.semanticsOwner.rootSemanticsNode) }
            else if (view is ViewGroup) (0 until view.childCount).forEach { addView(view.getChildAt(it)) }
        }
        ReflectionHelpers.getField<List<View>>(android.view.WindowManagerGlobal.getInstance(), "mViews").toList().forEach(::addView)
        return found
    }

    private fun SemanticsNode.text(): String = listOfNotNull(
        config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
        config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ")

    fun texts(): List<String> = nodes().map { it.text() }.filter { it.isNotBlank() }

    /** The node with this test tag, else the first whose text holds [tagOrText]. */
    fun node(tagOrText: String): SemanticsNode? = nodes().let { all ->
        all.firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tagOrText } ?: all.firstOrNull { tagOrText in it.text() }
    }

    fun tap(tagOrText: String) {
        waitFor(tagOrText) { node(tagOrText) != null }
        var target: SemanticsNode? = node(tagOrText)
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: fail("$tagOrText can't be tapped")
        idle()
    }

    /** A PNG of the activity's window under target/start/, to see what the user sees. */
    fun shot(name: String) {
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start").mkdirs()
        FileOutputStream(File("target/start/${javaClass.simpleName}-$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        lateinit var backend: BackendServer

        // The App reads the base URL setting while it starts, so the backend serves first.
        @BeforeClass
        @JvmStatic
        fun serve() {
            backend = BackendServer().start()
            for (setting in listOf("shorten.api.baseUrl", "hermes.api.baseUrl", "momus.api.baseUrl")) System.setProperty(setting, backend.baseUrl)
            if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.close()
    }
}
