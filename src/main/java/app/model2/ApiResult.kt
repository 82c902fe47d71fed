package app.model2

/**
 * The result of a remote call: SuccessResult with the data and its pagination, or ErrorResult.
 */
interface ApiResult
