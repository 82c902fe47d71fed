/*
 * Builds the Retrofit client behind RestApi.instance from three parts: an OkHttp client with fixed
 * timeouts and a logging interceptor, a Gson converter, and a base URL. The base URL comes from a
 * system property or the Hermes environment. Both the URL and the logging level are read once,
 * when the client is built.
 */
@file:JvmName("RestApiKt")

package com.teldetro.hermes.core.connections

import com.teldetro.hermes.core.Hermes
import com.teldetro.hermes.core.HermesEnvironment

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A set hermes.api.baseUrl system property takes precedence over the environment URLs, and
 * Retrofit requires the base URL to end in a slash.
 */
private fun getBaseHermesUrl(): String =
    System.getProperty("hermes.api.baseUrl") ?: when (Hermes.environment) {
        HermesEnvironment.PRODUCTION -> "https://api.example/api/"
        HermesEnvironment.STAGE -> "https://api-stage.example/api/"
    }

internal fun newClientInstance(): RestApi {
    val loggingInterceptor = HttpLoggingInterceptor()
    // BODY logs full request and response bodies, so it is only enabled when Hermes is debuggable.
    if (Hermes.debuggable) {
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
    } else {
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
    }
    // Reads and connects time out after 50 seconds, and writes after 30.
    val okHttpClient = OkHttpClient.Builder()
        .readTimeout(50, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .connectTimeout(50, TimeUnit.SECONDS)
        .addInterceptor(loggingInterceptor)
        .build()
    val retrofit = Retrofit.Builder()
        .baseUrl(getBaseHermesUrl())
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    return retrofit.create(RestApi::class.java)
}
