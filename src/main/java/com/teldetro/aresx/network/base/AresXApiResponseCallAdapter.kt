/*
 * Wraps a Retrofit Call so that each outcome reaches the caller as an AresXApiResponse. Its
 * enqueue turns both transport failures and HTTP responses into a successful Retrofit Response
 * whose body carries the sealed result. State queries, cancel and clone delegate to the wrapped
 * call, while synchronous execute is refused, so only enqueue delivers results.
 */
package com.teldetro.aresx.network.base

import java.lang.reflect.Type

import okio.Timeout

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

internal class AresXApiResponseCallAdapter(private val responseType: Type) : CallAdapter<Type, Call<AresXApiResponse<out Type>>> {
    override fun responseType() = responseType

    override fun adapt(call: Call<Type>): Call<AresXApiResponse<out Type>> {
        return ApiResponseCall(call) as Call<AresXApiResponse<out Type>>
    }

    class ApiResponseCall(private val call: Call<Type>) : Call<AresXApiResponse<Type>> {

        override fun enqueue(callback: Callback<AresXApiResponse<Type>>) {
            call.enqueue(object : Callback<Type> {
                override fun onFailure(call: Call<Type>, t: Throwable) {
                    // A thrown failure is still reported through onResponse, so callers handle one
                    // callback and find the Exception in the body.
                    callback.onResponse(
                        this@ApiResponseCall,
                        Response.success(AresXApiResponse.exception(t))
                    )
                }

                override fun onResponse(call: Call<Type>, response: Response<Type>) {
                    val r =
                        AresXApiResponse.create(response = response)
                    callback.onResponse(this@ApiResponseCall, Response.success(r))

                }


            })
        }

        override fun isExecuted() = call.isExecuted

        /**
         * Clones the inner call, so the copy can be enqueued independently of this one.
         */
        override fun clone(): Call<AresXApiResponse<Type>> = ApiResponseCall(call.clone())

        override fun isCanceled() = call.isCanceled

        override fun cancel() {
            call.cancel()
        }

        override fun execute(): Response<AresXApiResponse<Type>> {
            throw UnsupportedOperationException("ApiResponseCallAdapter doesn't support execute")
        }

        override fun request() = call.request()

        override fun timeout() = Timeout.NONE
    }
}
