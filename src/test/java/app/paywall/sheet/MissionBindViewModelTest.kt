/*
 * Tests MissionBindViewModel over the service and store BackendRepository sets up for "viewer-3".
 * Events are fed through process, first a malformed address and then a valid one. The one-shot
 * result is read from the effects flow, and the server's user is checked for the bound address.
 */
package app.paywall.sheet

import home.BackendRepository
import android.os.Looper
import app.auth.AuthRepository
import app.billing.ProfileUseCase
import app.localdata.CacheRepository
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import data.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Mission bind page: a malformed e-mail only shows the error; a valid one is sent to mission/bind and the page goes back.
@RunWith(RobolectricTestRunner::class)
class MissionBindViewModelTest : BackendRepository("viewer-3") {
    @Test
    fun aValidEmailIsBoundAndThePageGoesBack() {
        // The server's user object is held so that its email can be read after the bind.
        val viewer = backend.state.user("viewer-3")
        val viewModel = MissionBindViewModel(AresXLocalization(store), AuthRepository(service, store),
            ProfileUseCase(UserRepository(service, CacheRepository(context, store), utils), 19))

        viewModel.process(OnEmailEntered("viewer@mail"))
        viewModel.process(OnSaveClicked("email", "bind_email"))
        // "viewer@mail" is rejected before anything is sent, leaving only the input error.
        assertTrue(viewModel.state.value.inputError)

        viewModel.process(OnEmailEntered("viewer@mail.test"))
        val effect = runBlocking {
            // The collector is started unconfined before the save, so it is subscribed when the
            // effect is emitted. It gives up after 10 000 ms.
            val next = async(Dispatchers.Unconfined) { withTimeout(10_000) { viewModel.effects.first() } }
            viewModel.process(OnSaveClicked("email", "bind_email"))
            // The view model's work posted to the main looper runs only when Robolectric's looper
            // is idled, so it is idled repeatedly while the server answers.
            while (!next.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            next.await()
        }
        assertEquals(BindCompleted, effect)
        assertEquals("viewer@mail.test", viewer.email)
        assertTrue(!viewModel.state.value.inputError && !viewModel.state.value.showProgress)
    }
}
