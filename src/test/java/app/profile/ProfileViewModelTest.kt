package app.profile

import home.BackendRepository
import app.auth.AuthRepository
import app.billing.ProfileUseCase
import app.billing.UserPrefsRepository
import app.events.EventsLocalization
import app.localdata.CacheRepository
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import data.repository.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J98: the app settings' notification toggle is sent to the server and shown.
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest : BackendRepository("viewer-7") {
    @Test
    fun theNotificationToggleIsKeptByTheServer() {
        val viewer = backend.state.user("viewer-7")
        val repository = UserRepository(service, CacheRepository(context, store), utils)
        val viewModel = ProfileViewModel(AresXLocalization(store), utils, ProfileUseCase(repository, 9),
            ProfileUseCase(repository, EventsLocalization()), AuthRepository(service, store), UserPrefsRepository(store, 2))
        // The stored profile's setting is sent back once it has been fetched; the toggles come after.
        idleUntil { "PUT /api/profile" in backend.requests && viewModel.state.value.profile != null }

        // The server's setting (off) is shown; switching on, then off, each reaches the server.
        assertEquals(false, viewModel.state.value.notificationAllowed)
        viewModel.onEvent(UpdateNotification(true))
        idleUntil { viewModel.state.value.notificationAllowed && viewer.notificationStatus == 1 }
        assertEquals(1, viewer.notificationStatus)
        assertEquals(true, viewModel.state.value.notificationAllowed)

        viewModel.onEvent(UpdateNotification(false))
        idleUntil { !viewModel.state.value.notificationAllowed && viewer.notificationStatus == 0 }
        assertEquals(0, viewer.notificationStatus)
        assertEquals(false, viewModel.state.value.notificationAllowed)
    }
}
