/*
 * Sorts a Retrofit Response into success, HTTP error or thrown exception, so callers branch on a
 * sealed type instead of status codes.
 */
package com.teldetro.aresx.network.base

import retrofit2.Response

sealed class AresXApiResponse<T> {
    companion object {
        /**
         * Codes inside successCodeRange (200..299 unless given) become ApiSuccessResponse; a 404,
         * for example, becomes Error; anything thrown here becomes Exception.
         */
        fun <T> create(successCodeRange: IntRange = 200..299, response: Response<T>): AresXApiResponse<T> {
            return try {
                when (response.code()) {
                    in successCodeRange -> {
                        ApiSuccessResponse(response)
                    }
                    else -> {
                        ApiFailureResponse.Error(response)
                    }
                }
            } catch (ex: Exception) {
                ApiFailureResponse.Exception(ex)
            }
        }

        fun <T> error(response: Response<T>) = ApiFailureResponse.Error(response)
        fun <T> exception(ex: Throwable) = ApiFailureResponse.Exception<T>(ex)
    }

    data class ApiSuccessResponse<T>(
        val response: Response<T>
    ) : AresXApiResponse<T>() {
        /**
         * Read once when the object is built, and may be null.
         */
        val data: T? = response.body()
    }

    sealed class ApiFailureResponse<T> {
        /**
         * These extend AresXApiResponse directly, so ApiFailureResponse only groups their names.
         */
        data class Error<T>(val response: Response<T>) : AresXApiResponse<T>()
        data class Exception<T>(val exception: Throwable) : AresXApiResponse<T>() {
            val message: String? = exception.localizedMessage
        }
    }
}
