package app.model2

data class SuccessResult(
    val value: Any?,
    val pagination: Pagination?
) : ApiResult {

    /**
     * Prints as Success(...) rather than the default SuccessResult(...) form.
     */
    override fun toString(): String = "Success(value=$value, pagination=$pagination)"
}
