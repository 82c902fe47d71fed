/*
 * Drives PreLaunchActivity with VIEW intents whose string extras name a navigation, and checks
 * where the app ends up. The cold-start test builds each activity from the intent the previous one
 * started, until MainActivity appears. The running test builds MainActivity first, then builds the
 * pre-launch activity beside it. Both wait through idle, which pumps the main looper and compose
 * until a check on the screen's semantics texts holds. Both then check the request lines the
 * backend recorded and save PNG screenshots under target/prelaunch.
 */
package dev.shorten.ui.presentation.prelaunch

import dev.shorten.RunningApp
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import dev.shorten.App
import dev.shorten.ui.presentation.activity.main.MainActivity
import dev.shorten.ui.presentation.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

// J4: a push tap comes in as a VIEW intent through the pre-launch activity, which keeps the
// navigation it names. The cold start runs first (no main screen yet in this process).
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class PreLaunchActivityFromStartTest : RunningApp() {
    // On a cold start the tap goes through the splash to the main screen, whose home opens the
    // player of the series the push names (J21 from an outside slug).
    @Test
    fun aColdStartTapOpensTheSeriesItNames() {
        val app = online()
        var intent: Intent? = tap(app, "type" to "open_series", "slug" to "the-last-heir")
        val reached = ArrayList<String>()
        var activity: Activity? = null
        // The loop ends at MainActivity or after four activities, so a chain that never reaches
        // the main screen fails at the list check instead of running on.
        while (intent != null && reached.size < 4) {
            // The class is loaded by name from the intent's component; the cast from Class<*>
            // cannot be checked, hence the suppression.
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            reached += activity.javaClass.simpleName
            if (activity is MainActivity) break
            var next: Intent? = null
            idle(40_000, "the ${activity.javaClass.simpleName} to start the next activity") {
                // The next activity may be started from the activity or from the application
                // context, so both queues are read; reading one takes the intent off it.
                next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
                next != null
            }
            intent = next
        }
        // For example, PreLaunchActivity starts SplashActivity, which starts MainActivity, where
        // the loop breaks with three names.
        assertEquals(listOf("PreLaunchActivity", "SplashActivity", "MainActivity"), reached)
        // The player's title reads the series name, two spaces, then 1/, so the prefix also tells
        // it apart from a card showing the bare title.
        idle(30_000, "the player of The Last Heir") { texts(activity!!.window.decorView).any { it.startsWith("The Last Heir  1/") } }
        shot(activity!!, "open_series")
        // Request lines are "METHOD path", so the slug from the tap's extras must appear in the
        // series path.
        assertTrue("GET /api/v2/series/the-last-heir" in backend.requests)
    }

    // While the main screen runs, a tap that names My List opens that tab.
    @Test
    fun whileRunningATapOpensTheTabItNames() {
        val app = online()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        idle(20_000, "the Home tab") { "Home" in texts(main.window.decorView) }
        // MainActivity is still running here, and the wait below reads that same instance's texts,
        // so the tab must change there.
        val preLaunch = Robolectric.buildActivity(PreLaunchActivity::class.java, tap(app, "type" to "open_mylist")).setup().get()
        idle(30_000, "the My List tab") { "History" in texts(main.window.decorView) }
        shot(main, "open_mylist")
        assertTrue(preLaunch.isFinishing)
        assertTrue("GET /api/series/favorite" in backend.requests)
        // Back on Home, a second tap that names My List opens it again.
        tapTag(main, "mainScreenHomeTab")
        idle(20_000, "the Home tab") { "History" !in texts(main.window.decorView) }
        Robolectric.buildActivity(PreLaunchActivity::class.java, tap(app, "type" to "open_mylist")).setup()
        idle(30_000, "the My List tab again") { "History" in texts(main.window.decorView) }
    }

    /**
     * Finds the first Compose root under the decor view, then the first unmerged semantics node
     * with the tag, and invokes its click action directly; a missing root, node or action throws.
     */
    private fun tapTag(activity: Activity, tag: String) {
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(false)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The intent is explicit for PreLaunchActivity; each pair becomes a string extra, and a
     * repeated key keeps the later value.
     */
    private fun tap(app: App, vararg extras: Pair<String, String>) =
        Intent(Intent.ACTION_VIEW).setClass(app, PreLaunchActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }

    private fun online(): App = ApplicationProvider.getApplicationContext<App>()

    /**
     * The deadline is fixed once, so the wait can run past it by at most one pass.
     */
    private fun idle(millis: Long, what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            // The message gives whole seconds: 40_000 ms reads as "waited 40 s".
            check(System.currentTimeMillis() < end) { "waited ${millis / 1000} s for $what" }
            // Each pass moves the looper clock 50 ms, settles compose, then sleeps 20 ms of real
            // time so work on other threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * Collects the Text of every merged semantics node under each Compose root found below the
     * view; plain views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The bitmap takes the decor view's laid-out size, so the view must already be measured; a
     * zero width or height makes createBitmap throw.
     */
    private fun shot(activity: Activity, fileName: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/prelaunch").mkdirs()
        // The path is relative to the working directory; PNG is lossless, so the quality value of
        // 100 does not change the output.
        FileOutputStream(File("target/prelaunch/$fileName.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
