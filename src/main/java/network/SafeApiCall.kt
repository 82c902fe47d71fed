package network

import app.model.ApiResponse
import app.model.PurchaseResult
import app.model2.ErrorResult
import app.model2.SuccessResult
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

/**
 * Runs a remote call and turns its outcome into a result: the envelope's data and pagination on
 * success, the HTTP status (a server error from 500 up) or the exception on failure. onError
 * sees every failure first; cancellation is passed on.
 */
suspend fun safeApiCall(call: suspend () -> Any?, onError: (Throwable) -> Unit): PurchaseResult = try {
    when (val response = call()) {
        is ApiResponse<*> -> SuccessResult(response.data, response.pagination)
        else -> SuccessResult(response, null)
    }
} catch (e: CancellationException) {
    throw e
} catch (e: HttpException) {
    onError(e)
    ErrorResult(e.code(), e, e.code() >= 500)
} catch (e: Exception) {
    onError(e)
    ErrorResult(null, e, false)
}
