package app.model

import app.model2.ApiResult

/**
 * A remote call's result, SuccessResult or ErrorResult (GenericError for purchases). As a value,
 * the companion is the error mapper that passes a failure on unchanged.
 */
abstract class PurchaseResult : ApiResult {
    companion object : (Any?) -> Any? {
        override fun invoke(error: Any?): Any? = error
    }
}
