package app.init

import dev.shorten.serveBackend
import org.junit.Before
import dev.shorten.resolveNativeBuffersOnMainThread
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityComponentManager
import backend.BackendServer
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import dev.shorten.App
import home.HomeViewModel
import home.LoadHome
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// The view-model graph: an activity's Hilt factory (ActivityComponentManager → TrackerConfigFactory →
// RepositoryFactoryBuilder → RepositoryFactory → SwitchingProvider2) builds the home view model from
// the App's component, and its feed comes from the backend.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ViewModelGraphTest {
    @Before
    fun resolveNativeBuffers() = resolveNativeBuffersOnMainThread()


    // Wired to the graph as the app's Hilt_ activity bases are.
    class GraphActivity : ComponentActivity(), GeneratedComponentManager<Any> {
        private val manager = ActivityComponentManager(this)
        override fun generatedComponent(): Any = manager.generatedComponent()
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    // Firebase keeps its default app for the process; each test's App starts its own.
    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    @Test
    fun activityFactoryBuildsTheHomeViewModel() {
        val activity = Robolectric.buildActivity(GraphActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[HomeViewModel::class.java]
        vm.process(LoadHome)
        val end = System.currentTimeMillis() + 10_000
        while (vm.state.value.editorPicksList.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(listOf("The Last Heir", "Code Red Ward"), vm.state.value.editorPicksList.map { it.title })
    }

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            backend = serveBackend()
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.close()
    }
}
