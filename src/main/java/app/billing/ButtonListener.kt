package app.billing

import abbasi.android.filelogger.FileLogger
import app.download2.ShortenApiCall
import app.events.EventsLocalization
import app.model.PurchaseResult
import app.model.SimpleResponse
import app.model2.SuccessResult
import com.teldetro.aresx.core.helper.AresXUtils
import data.repository.UserRepository
import network.safeApiCall

/**
 * Restores the user's purchases with the backend (`POST purchase/restore`), called once the store
 * has found an active subscription; the user is premium only when the backend answers "success".
 */
class ButtonListener(
    private val repository: UserRepository,
    private val aresXUtils: AresXUtils,
    private val eventsLocalization: EventsLocalization,
) {
    suspend operator fun invoke(): PurchaseResult {
        val result = safeApiCall({ ShortenApiCall(repository, 6).call() }, {})
        FileLogger.i("RestoreProductUseCase", "restore: $result")
        if (((result as? SuccessResult)?.value as? SimpleResponse)?.status == "success") aresXUtils.storeIsPremium(1)
        return result
    }
}
