/*
 * Purchase failure with an optional code, cause and server flag; its hash and text both allow for
 * an always-null error slot.
 */
package app.model2

import app.model.PurchaseResult

data class ErrorResult(
    val code: Int? = null,
    val throwable: Throwable? = null,
    val serverError: Boolean = false
) : PurchaseResult() {

    // An always-null "error" slot sits between code and throwable, hence 31 * 31
    override fun hashCode(): Int {
        // Example: code 2, no throwable and serverError false gives 2*961*31 = 59582, plus 1237
        // for false, so 60819.
        val result = (code?.hashCode() ?: 0) * 961
        val withThrowable = (result + (throwable?.hashCode() ?: 0)) * 31
        return serverError.hashCode() + withThrowable
    }

    override fun toString(): String =
        "Error(code=$code, error=null, throwable=$throwable, serverError=$serverError)"
}
