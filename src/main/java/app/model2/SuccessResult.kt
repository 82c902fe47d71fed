/*
 * Successful result that holds any value plus optional pagination; its toString labels it Success.
 */
package app.model2

import app.model.PurchaseResult

data class SuccessResult(
    val value: Any?,
    val pagination: Pagination?
) : PurchaseResult() {

    override fun toString(): String = "Success(value=$value, pagination=$pagination)"
}
