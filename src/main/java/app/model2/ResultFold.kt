package app.model2

/**
 * Folds a call's result: a success keeps its pagination and carries onSuccess of its value; any
 * other result is handed to onError, whose answer is returned as it is.
 */
fun foldResult(result: Any?, onError: (Any?) -> Any?, onSuccess: (Any?) -> Any?): Any? =
    if (result is SuccessResult) SuccessResult(onSuccess(result.value), result.pagination) else onError(result)
