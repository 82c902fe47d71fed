/*
 * For successful responses to any path other than init or register, reads the Premium-State
 * header, parses it as an integer and stores it through AresXUtils. The response itself is
 * returned unchanged. A non-numeric header value makes toInt throw a NumberFormatException, which
 * escapes from intercept.
 */
package com.teldetro.aresx.network.interceptors

import com.teldetro.aresx.core.helper.AresXUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

internal class ResponseHeaderInterceptor(private val aresXUtils: AresXUtils) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (
            chain.request().url.encodedPath != "/api/init" &&
            chain.request().url.encodedPath != "/api/register"
        ) {
            response.takeIf { it.isSuccessful }?.also { okResponse ->
                val premiumState: String? = okResponse.header("Premium-State".lowercase(Locale.ROOT))
                premiumState?.let { aresXUtils.storeIsPremium(it.toInt()) }
                okResponse.header("Premium-State")?.let { it1 -> aresXUtils.storeIsPremium(it1.toInt()) }
            }
        }
        return response
    }
}
