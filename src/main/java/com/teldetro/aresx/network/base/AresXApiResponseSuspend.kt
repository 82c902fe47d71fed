package com.teldetro.aresx.network.base

/**
 * Suspending forms of onSuccess, onError and onException (ResponseState.kt): the block runs with
 * the matching response as receiver, and the receiver is returned for chaining.
 */
suspend fun <T> AresXApiResponse<T>.onSuccessSuspend(
    onResult: suspend AresXApiResponse.ApiSuccessResponse<T>.() -> Unit
): AresXApiResponse<T> {
    if (this is AresXApiResponse.ApiSuccessResponse) onResult(this)
    return this
}

suspend fun <T> AresXApiResponse<T>.onErrorSuspend(
    onResult: suspend AresXApiResponse.ApiFailureResponse.Error<T>.() -> Unit
): AresXApiResponse<T> {
    if (this is AresXApiResponse.ApiFailureResponse.Error) onResult(this)
    return this
}

suspend fun <T> AresXApiResponse<T>.onExceptionSuspend(
    onResult: suspend AresXApiResponse.ApiFailureResponse.Exception<T>.() -> Unit
): AresXApiResponse<T> {
    if (this is AresXApiResponse.ApiFailureResponse.Exception) onResult(this)
    return this
}

/**
 * The error body the server sent, else the status code and its message.
 */
fun <T> AresXApiResponse.ApiFailureResponse.Error<T>.message(): String =
    response.errorBody()?.string()?.takeIf { it.isNotBlank() } ?: "${response.code()} ${response.message()}"

fun <T> AresXApiResponse.ApiFailureResponse.Exception<T>.message(): String =
    message ?: exception.toString()
