package dev.shorten

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.io.File
import java.io.FileOutputStream

// The start: the backend stand-in serves, the App starts as the manifest's application, the
// launcher activity is launched as Android would, and each activity the app starts is followed
// (printed with its extras, a PNG of its screen under target/start/) until the main screen.
// J7: there the main shell shows its root content (the tab bar), has started the ad manager and
// marks the user as returning.
class StartTest : RunningApp() {

    @Test
    fun startsToTheMainScreen() {
        val app = ApplicationProvider.getApplicationContext<App>()
        println("start: application ${app.javaClass.name}, backend ${backend.baseUrl}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val reached = ArrayList<String>()
        var activity: Activity? = null
        while (intent != null && reached.size < 6) {
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
            connectFirebaseSessions()
            reached += name
            println("start: ${reached.size}. $name ${intent.extras?.keySet()?.associateWith { intent!!.extras!!.get(it) } ?: ""}")
            // The app's own work (AresX init, consent, the splash) runs on background threads and the
            // main looper; idle until the activity starts the next one.
            intent = if (activity is MainActivity) null.also { idle(2_000) } else nextActivity(activity, "the activity after ${name.substringAfterLast('.')}")
            shot(activity, "${reached.size}-${name.substringAfterLast('.')}")
        }
        println("start: the backend served ${backend.requests.distinct()}")
        assertEquals("dev.shorten.ui.presentation.activity.main.MainActivity", reached.last())
        val main = activity as MainActivity
        assertTrue(texts(main.window.decorView).toString(), "Home" in texts(main.window.decorView))
        assertTrue(main.settings.isInitializing || main.settings.isInitialized)
        assertTrue(runBlocking { main.configRepository.isReturningUser() })
    }

    // The texts on screen, from the semantics of each Compose root under the view.
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> buildList {
            fun walk(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { add(it.text) }
                node.children.forEach(::walk)
            }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shot(activity: Activity, fileName: String) {
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start").mkdirs()
        FileOutputStream(File("target/start/$fileName.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: screen saved to target/start/$fileName.png")
    }
}
