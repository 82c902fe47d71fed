package com.teldetro.momus.network.factory

/**
 * The block runs with the matching response as receiver; the receiver is returned for chaining.
 */
suspend fun <T> MomusApiResponse<T>.onSuccessSuspend(
    onResult: suspend MomusApiResponse.ApiSuccessResponse<T>.() -> Unit
): MomusApiResponse<T> {
    if (this is MomusApiResponse.ApiSuccessResponse) onResult(this)
    return this
}

suspend fun <T> MomusApiResponse<T>.onErrorSuspend(
    onResult: suspend MomusApiResponse.ApiFailureResponse.Error<T>.() -> Unit
): MomusApiResponse<T> {
    if (this is MomusApiResponse.ApiFailureResponse.Error) onResult(this)
    return this
}

suspend fun <T> MomusApiResponse<T>.onExceptionSuspend(
    onResult: suspend MomusApiResponse.ApiFailureResponse.Exception<T>.() -> Unit
): MomusApiResponse<T> {
    if (this is MomusApiResponse.ApiFailureResponse.Exception) onResult(this)
    return this
}

/**
 * The error body the server sent, else the status code and its message.
 */
fun <T> MomusApiResponse.ApiFailureResponse.Error<T>.message(): String =
    response.errorBody()?.string()?.takeIf { it.isNotBlank() } ?: "${response.code()} ${response.message()}"

fun <T> MomusApiResponse.ApiFailureResponse.Exception<T>.message(): String =
    message ?: exception.toString()
