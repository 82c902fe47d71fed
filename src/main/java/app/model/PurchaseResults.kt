package app.model

/**
 * The names the purchase code gives the outcomes of a remote call (safeApiCall): the backend's
 * answer, a refusal or failed call, and an error of the other shape.
 */
typealias PurchaseSuccess = app.model2.SuccessResult

typealias ErrorResult = app.model2.ErrorResult

typealias PurchaseFailure = app.model2.ErrorResult

typealias NetworkFailure = GenericError
