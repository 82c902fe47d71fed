/*
 * Runs the invite view model against the backend's records for two users: the viewer whose token
 * this class uses, and a friend. Opening the screen must show the viewer's own code. Entering and
 * redeeming the friend's code must turn redeeming off and be recorded on both users on the server.
 */
package app.invite

import home.BackendRepository
import app.billing.PaywallTimeStore
import app.billing.ProfileUseCase
import app.billing.UserPrefsRepository
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import data.repository.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J104: the invite screen shows the viewer's own code, and redeeming a friend's code is kept by the server.
@RunWith(RobolectricTestRunner::class)
class InviteViewModelTest : BackendRepository("viewer-7") {
    @Test
    fun showsTheOwnCodeAndRedeemsAFriendsCode() {
        val friend = backend.state.user("friend-token")
        val viewer = backend.state.user("viewer-7")
        val repository = UserRepository(service, cache, utils)
        val viewModel = InviteViewModel(store, AresXLocalization(store), PaywallTimeStore(cache, 4), ProfileUseCase(repository, 6),
            ProfileUseCase(repository, store), ProfileUseCase(repository, 7), UserPrefsRepository(store))

        viewModel.process(InviteOpened)
        // The test waits for both conditions because the code can arrive before the loading flag
        // clears.
        idleUntil { viewModel.state.value.inviteCode != null && !viewModel.state.value.loading }
        assertEquals(viewer.inviteCode, viewModel.state.value.inviteCode)

        viewModel.process(RedeemCodeEntered(friend.inviteCode))
        viewModel.process(RedeemClicked)
        idleUntil { viewModel.state.value.isRedeemCodeEnabled == false }
        assertEquals(false, viewModel.state.value.isRedeemCodeEnabled)
        // These are read from the server's user records, so they prove the redeem reached the
        // backend and not only the screen's state.
        assertEquals(friend.inviteCode, viewer.usedInviteCode)
        assertEquals(1, friend.invitees)
    }
}
