package app.foryou

import org.junit.Before
import dev.shorten.resolveNativeBuffersOnMainThread
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import app.di.ActivityComponentManager
import app.navigation.NavDispatcher
import backend.BackendServer
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import dev.shorten.App
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

// J56: a For You page's Episodes action (online) loads that series from the backend and opens its
// episode sheet, through ForYouActions and the view model the App's graph builds.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ForYouEpisodeSheetTest {
    @Before
    fun resolveNativeBuffers() = resolveNativeBuffersOnMainThread()


    class GraphActivity : ComponentActivity(), GeneratedComponentManager<Any> {
        private val manager = ActivityComponentManager(this)
        override fun generatedComponent(): Any = manager.generatedComponent()
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun episodesActionOpensTheSeriesSheet() {
        val activity = Robolectric.buildActivity(GraphActivity::class.java).create().get()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val vm = ViewModelProvider(activity)[ForYouViewModel::class.java]
        idleUntil { !vm.uiState.value.seriesList.isNullOrEmpty() }
        val series = vm.uiState.value.seriesList!!.first()

        val actions = ForYouActions(activity, vm::process, NavDispatcher(NavHostController(activity), 0))
        actions.onEpisodeListClick(series)
        idleUntil { vm.uiState.value.showingSheet == ContentType.Episodes }

        assertEquals(ContentType.Episodes, vm.uiState.value.showingSheet)
        assertEquals(series.slug, vm.uiState.value.selectedSeriesSlug)
        assertTrue(vm.uiState.value.seriesEpisodes!!.isNotEmpty())
    }

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            backend = BackendServer().start()
            System.setProperty("shorten.api.baseUrl", backend.baseUrl)
            if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.close()
    }
}
