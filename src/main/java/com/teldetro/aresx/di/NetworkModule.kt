/*
 * Builds the HTTP stack in dependency order: header, authentication, response and logging
 * interceptors go into one OkHttpClient, which Retrofit pairs with a Moshi converter and a custom
 * call adapter to generate NetworkApiService. Every interceptor provider returns the plain
 * Interceptor type, so the client tells them apart only by argument position. Gson is built
 * separately and is not part of this Retrofit instance.
 */
package com.teldetro.aresx.di

import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.moshi.Moshi
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.config.AresXConfigObject
import com.teldetro.aresx.network.base.AresXApiResponseCallAdapterFactory
import com.teldetro.aresx.network.data.apiservice.NetworkApiService
import com.teldetro.aresx.network.interceptors.AuthenticationHeaderInterceptor
import com.teldetro.aresx.network.interceptors.CommonHeaderInterceptor
import com.teldetro.aresx.network.interceptors.ResponseHeaderInterceptor

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class NetworkModule {

    fun provideCommonHeaderInterceptor(): Interceptor {
        return CommonHeaderInterceptor()
    }

    fun provideAuthHeaderInterceptor(
        aresXUtils: AresXUtils
    ): Interceptor {
        return AuthenticationHeaderInterceptor(
            aresXUtils,
        )
    }

    fun provideResponseHeaderInterceptor(
        aresXUtils: AresXUtils
    ): Interceptor {
        return ResponseHeaderInterceptor(
            aresXUtils
        )
    }

    /**
     * At BODY level, full headers and bodies of every call go to logcat under the tag shown,
     * only when DEBUG logging is enabled for the AresX_NETWORK tag.
     */
    @JvmName("provideHttpLoggingInterceptor\$aresx_release")
    internal fun provideHttpLoggingInterceptor(): Interceptor {
        return HttpLoggingInterceptor { message ->
            if (Log.isLoggable("AresX_NETWORK", Log.DEBUG)) {
                Log.d("ARESX NETWORK", message)
            }
        }.setLevel(HttpLoggingInterceptor.Level.BODY)
    }

    /**
     * Interceptors run in the order added, so logging sees the request after the header
     * interceptor but before the later two, and sees the response after those two have handled it;
     * swapping arguments changes what reaches the log.
     */
    fun providesOkHttpClient(
        headerInterceptor: Interceptor,
        loggingInterceptor: Interceptor,
        responseInterceptor: Interceptor,
        authHeaderInterceptor: Interceptor,
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(responseInterceptor)
            .addInterceptor(authHeaderInterceptor)
            .build()
    }


    /**
     * KotlinJsonAdapterFactory builds reflection-based adapters for Kotlin classes, honouring
     * constructor defaults and non-null types.
     */
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * configData must already hold baseApiUrl when this runs; Retrofit throws on a null base URL
     * or one not ending in a slash.
     */
    fun providesRetrofit(
        moshi: Moshi,
        okHttpClient: OkHttpClient
    ): Retrofit = Retrofit.Builder()
        .baseUrl(AresXConfigObject.configData?.baseApiUrl)
        .client(okHttpClient)
        .addConverterFactory(
            MoshiConverterFactory.create(moshi)
        )
        .addCallAdapterFactory(AresXApiResponseCallAdapterFactory())
        .build()

    fun providesNetworkApiService(retrofit: Retrofit): NetworkApiService {
        // Produces a proxy whose calls pass through the Moshi converter and call adapter
        // registered above.
        return retrofit.create(NetworkApiService::class.java)
    }
    fun provideGson(): Gson {
        return GsonBuilder().create()
    }
}
