package network

import home.BackendRepository
import app.model2.ErrorResult
import app.model2.NullInvoker
import app.model2.SuccessResult
import app.model2.foldResult
import data.model.request.PurchaseConfirmationRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J123: the app's calls over the API come back as results: an unpaid episode fails with the
// server's status, a coin pack pays for it, and the episode stays unlocked.
@RunWith(RobolectricTestRunner::class)
class SafeApiCallTest : BackendRepository("viewer") {
    @Test
    fun coinsUnlockAnEpisodeOnce() = runBlocking {
        val unpaid = safeApiCall({ service.payEpisode("s1", "s1-s1-e4") }, { })
        assertEquals(402, (unpaid as ErrorResult).code)
        assertNull(foldResult(unpaid, NullInvoker.INSTANCE) { it })

        safeApiCall({ service.confirmPurchase(PurchaseConfirmationRequest("order-1", "shorten.coins.100")) }, { })
        assertTrue(safeApiCall({ service.payEpisode("s1", "s1-s1-e4") }, { }) is SuccessResult)
        safeApiCall({ service.payEpisode("s1", "s1-s1-e4") }, { })
        assertEquals(20 + 100 - 30, backend.state.users.getValue("viewer").coins)
    }
}
