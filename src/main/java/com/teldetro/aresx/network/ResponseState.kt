/*
 * Chainable handlers over an AresXApiResponse: each runs its callback only when the response is
 * the matching subtype, then returns the same object, so onSuccess, onError and onException can be
 * chained in any order and at most one callback fires.
 */
package com.teldetro.aresx.network

import com.teldetro.aresx.network.base.AresXApiResponse

fun <T> AresXApiResponse<out T>.onSuccess(onResult: (AresXApiResponse.ApiSuccessResponse<T>) -> Unit): AresXApiResponse<T> {
    if (this is AresXApiResponse.ApiSuccessResponse<*>)
        onResult(this as AresXApiResponse.ApiSuccessResponse<T>)
    // Returning the receiver as AresXApiResponse<T> lets the next handler in the chain keep the
    // same type parameter.
    return this as AresXApiResponse<T>
}

fun <T> AresXApiResponse<out T>.onError(onResult: (AresXApiResponse.ApiFailureResponse.Error<T>) -> Unit): AresXApiResponse<T> {
    if (this is AresXApiResponse.ApiFailureResponse.Error<*>)
        onResult(this as AresXApiResponse.ApiFailureResponse.Error<T>)
    return this as AresXApiResponse<T>
}

fun <T> AresXApiResponse<out T>.onException(onResult: (AresXApiResponse.ApiFailureResponse.Exception<T>) -> Unit): AresXApiResponse<T> {
    if (this is AresXApiResponse.ApiFailureResponse.Exception<*>)
        onResult(this as AresXApiResponse.ApiFailureResponse.Exception<T>)
    return this as AresXApiResponse<T>
}
