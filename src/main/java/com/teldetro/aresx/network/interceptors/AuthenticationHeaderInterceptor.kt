/*
 * Adds a bearer Authorization header to each outgoing OkHttp request, except for the init and
 * register paths, which pass through unchanged. The token is read from AresXUtils on every
 * request, and a blank token is only logged, so the request still goes out.
 */
package com.teldetro.aresx.network.interceptors

import android.util.Log
import com.teldetro.aresx.core.helper.AresXUtils
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthenticationHeaderInterceptor(private val aresXUtils: AresXUtils) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Init and register requests go out without a token
        if (
            chain.request().url.encodedPath == "/api/init" ||
            chain.request().url.encodedPath == "/api/register"
        ) {
            return chain.proceed(chain.request())
        }

        val token = aresXUtils.readTokenHeader()

        // The log shows only the token's hash code, which is enough to tell whether tokens differ
        // between requests.
        Log.d(TAG, "Token used for request(${chain.request().url.encodedPath}) is: ${token.hashCode()}")

        if (token.isBlank()) {
            Log.e(TAG, "Token is blank")
        }

        return chain.proceed(
            chain.request()
                .newBuilder()
                .addHeader("Authorization", "Bearer $token")
                .build()
        )
    }
}

private const val TAG = "AHI"
