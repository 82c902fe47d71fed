/*
 * Adapts Retrofit calls so that asynchronous results come back as MomusApiResponse values. The
 * adapter reports the body type, and adapt wraps the underlying Call in ApiResponseCall, which
 * hands cancellation, request and execution state to that call. On enqueue, an HTTP response goes
 * through MomusApiResponse.create and a transport failure goes through exception. Both reach the
 * caller's onResponse as successful Retrofit responses. Synchronous execute always throws, so
 * callers must use enqueue.
 */
package com.teldetro.momus.network.factory

import java.lang.reflect.Type

import okhttp3.Request

import okio.Timeout

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

/**
 * A Retrofit adapter that converts the Call into a MomusApiResponse.
 */
class MomusApiResponseCallAdapter(private val responseType: Type) :
    CallAdapter<Type, Call<MomusApiResponse<out Type>>> {

    /**
     * Returns the value type that this adapter uses when converting the HTTP response body to a Java object.
     */
    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<Type>): Call<MomusApiResponse<out Type>> {
        // The wrapper is returned in place of the original call, so every result reaches callers
        // as a MomusApiResponse.
        return ApiResponseCall(call) as Call<MomusApiResponse<out Type>>
    }

    class ApiResponseCall(private val call: Call<Type>) :
        Call<MomusApiResponse<out Type>> {
        override fun execute(): Response<MomusApiResponse<out Type>> {
            // Only asynchronous use is supported through this wrapper.
            throw UnsupportedOperationException("ApiResponseCallAdapter doesn't support execute")
        }

        override fun enqueue(callback: Callback<MomusApiResponse<out Type>>) {
            call.enqueue(object : Callback<Type> {
                override fun onResponse(call: Call<Type>, response: Response<Type>) {
                    val apiResponse: MomusApiResponse<Type> = MomusApiResponse.create(response = response)
                    // Even a 404 arrives here as Response.success holding the Error variant, so
                    // callers branch on the MomusApiResponse type rather than the HTTP status.
                    callback.onResponse(this@ApiResponseCall, Response.success(apiResponse))
                }

                // Network or conversion failures never reach callback.onFailure; they arrive as a
                // successful Response holding the Exception variant.
                override fun onFailure(call: Call<Type>, t: Throwable) {
                    callback.onResponse(
                        this@ApiResponseCall,
                        Response.success(MomusApiResponse.exception(t))
                    )
                }
            })
        }

        override fun clone(): Call<MomusApiResponse<out Type>> {
            // The delegate is cloned too, so the copy can be enqueued again, since a Retrofit call
            // runs only once.
            return ApiResponseCall(call.clone())
        }

        override fun isExecuted(): Boolean {
            return call.isExecuted
        }

        override fun cancel() {
            call.cancel()
        }

        override fun isCanceled(): Boolean {
            return call.isCanceled
        }

        override fun request(): Request {
            return call.request()
        }

        override fun timeout(): Timeout {
            // Reports no timeout rather than the delegate's timeout.
            return Timeout.NONE
        }
    }

}
