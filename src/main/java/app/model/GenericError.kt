/*
 * A PurchaseResult subtype holding an optional code, error and throwable, with serverError true
 * unless the caller passes false.
 */
package app.model

data class GenericError(val code: Int?,
                        val error : Error? = null,
                        val throwable: Throwable? = null,
                        val serverError : Boolean =true) : PurchaseResult()
