/*
 * Checks that the Help view model loads its FAQ from a local backend server. The test builds a
 * Retrofit ShortenService aimed at that server and gives it to the view model. It then runs the
 * Robolectric main looper until loading ends and checks both the requests the server saw and the
 * first FAQ item.
 */
package app.help

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.model3.HelpItem
import backend.BackendServer
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import dev.shorten.data.source.remote.ShortenService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// J102: the Help screen lists the server's FAQ, each question with its answer.
@RunWith(RobolectricTestRunner::class)
class HelpViewModelTest {
    /**
     * The server starts as the test object is built, and JUnit builds a new object for each test
     * method, so each test gets its own server, which stop closes.
     */
    private val backend = BackendServer().start()

    @After
    fun stop() = backend.close()

    @Test
    fun theFaqLoadsFromTheServer() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val service = Retrofit.Builder().baseUrl(backend.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
            .create(ShortenService::class.java)
        val viewModel = HelpViewModel(AresXLocalization(AresXDataStore(context)), service)
        // The view model loads asynchronously, so the test allows it 10 seconds. Each pass runs
        // the queued main-looper work, then sleeps 20 ms so the HTTP call can finish on its own
        // thread; if time runs out the loop simply ends and the assertions report it.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.value.loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // An exact list, so a second or repeated fetch fails the test as surely as a missing one.
        assertEquals(listOf("GET /api/faqs"), backend.requests.toList())
        assertEquals(HelpItem("How do I unlock an episode?", "Use coins, watch an ad, or become a member."),
            viewModel.state.value.items.first())
    }
}
