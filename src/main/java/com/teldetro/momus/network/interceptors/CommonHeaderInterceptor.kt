package com.teldetro.momus.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every Momus call carries: JSON in and out.
 */
class CommonHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build()
        )
}
