/*
 * Drives DeleteAccountViewModel down two paths. One is the dialog, opened by ShowDeleteDialog and
 * confirmed with a reason. The other is the sheet, opened by ContinueClicked with option 4 and
 * finished by DeleteAccountOption. Each test registers user leaver-3 at the backend first and
 * builds the view model from the base class's service, store and utils. It then checks that the
 * backend received DELETE /api/profile, no longer holds the user, and that the dialog or sheet
 * flag is off.
 */
package app.compose.lambda

import home.BackendRepository
import app.billing.ProfileUseCase
import app.billing.UserPrefsRepository
import app.localdata.CacheRepository
import attribution.AttributionState
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import data.repository.UserRepository
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J101: confirming the deletion deletes the account at the server and closes the dialog.
@RunWith(RobolectricTestRunner::class)
class DeleteAccountViewModelTest : BackendRepository("leaver-3") {
    @Test
    fun confirmingDeletesTheAccountAtTheServer() {
        // The user must exist at the backend beforehand, so the later check that it is gone shows
        // the delete removed it.
        backend.state.user("leaver-3")
        val repository = UserRepository(service, CacheRepository(context, store), utils)
        // As SwitchingProvider2 id 7 builds it.
        val viewModel = DeleteAccountViewModel(AresXLocalization(store), utils, ProfileUseCase(repository, 0),
            UserPrefsRepository(store, 2), AttributionState(utils))

        viewModel.process(DeleteAccountEvent.ShowDeleteDialog)
        assertTrue(viewModel.state.value.showDeleteDialog)
        viewModel.process(DeleteAccountEvent.ConfirmDelete(context, 2, "I no longer watch shows here"))
        // Waits on the dialog flag instead of the request list; the request and user checks run
        // only once the dialog has closed.
        idleUntil { !viewModel.state.value.showDeleteDialog }

        assertTrue("DELETE /api/profile" in backend.requests)
        assertFalse("leaver-3" in backend.state.users)
        assertFalse(viewModel.state.value.showDeleteDialog)
    }

    // Option 4 asks for the reason in the sheet instead of the dialog; the reason deletes the account.
    @Test
    fun theOtherReasonGoesThroughTheSheet() {
        backend.state.user("leaver-3")
        val repository = UserRepository(service, CacheRepository(context, store), utils)
        val viewModel = DeleteAccountViewModel(AresXLocalization(store), utils, ProfileUseCase(repository, 0),
            UserPrefsRepository(store, 2), AttributionState(utils))

        viewModel.process(ContinueClicked(4))
        assertTrue(viewModel.state.value.showDeleteSheet)
        assertFalse(viewModel.state.value.showDeleteDialog)
        viewModel.process(DeleteAccountOption(4, "The episodes are too short for me"))
        idleUntil { !viewModel.state.value.showDeleteSheet }

        assertTrue("DELETE /api/profile" in backend.requests)
        assertFalse("leaver-3" in backend.state.users)
        assertFalse(viewModel.state.value.showDeleteSheet)
    }
}
