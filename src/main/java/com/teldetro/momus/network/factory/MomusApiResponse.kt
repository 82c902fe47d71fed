/*
 * Sorts a Retrofit Response into success with its body, an API error holding the raw response, or
 * an exception. create picks the variant from the status code, while error and exception build the
 * failure variants directly.
 */
package com.teldetro.momus.network.factory

import retrofit2.Response

sealed class MomusApiResponse<T> {

    companion object {
        /**
         * Create a MomusApiResponse from Retrofit's response
         */
        fun <T> create(
            successCodeRange: IntRange = 200..299, response: Response<T>
        ): MomusApiResponse<T> {
            return try {
                // With the default range, 204 counts as success and 404 or 500 becomes Error;
                // callers may pass another range.
                if (response.code() in successCodeRange)
                    ApiSuccessResponse(response)
                else {
                    ApiFailureResponse.Error(response)
                }
            } catch (e: Exception) {
                ApiFailureResponse.Exception(e)
            }
        }

        fun <T> error(response: Response<T>): ApiFailureResponse.Error<T> {
            return ApiFailureResponse.Error(response)
        }

        fun <T> exception(ex: Throwable): ApiFailureResponse.Exception<T> {
            return ApiFailureResponse.Exception(ex)
        }

    }

    /**
     * Success response with the requested body
     */
    data class ApiSuccessResponse<T>(val response: Response<T>) : MomusApiResponse<T>() {

        /**
         * Read once when the object is built; null when Retrofit supplied no body.
         */
        val data: T? = this.response.body()
    }

    /**
     * @suppress
     */
    sealed class ApiFailureResponse<T> {

        /**
         * Error raised by the API
         */
        data class Error<T>(val response: Response<T>) : MomusApiResponse<T>()

        /**
         * Error raised by the request, response transformation or any other exception
         */
        data class Exception<T>(val exception: Throwable) : MomusApiResponse<T>() {

            /**
             * May be null when the throwable carries no message.
             */
            val message: String? = exception.localizedMessage
        }

    }
}
