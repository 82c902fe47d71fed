/*
 * The singleton runs a rate-us prompt. Callers first call init with an app key and environment,
 * then setUserProperties, then requestRateUs. requestRateUs fetches a config through Retrofit and,
 * based on it, either launches the Play in-app review or starts the caller's custom activity.
 * Outcomes are not returned; they are published as MomusEventNotifier events. The fetched config
 * and the action are kept in object state, so a later changeRatingBarRequest sends the chosen star
 * count under the same action and reports the actions configured for that star.
 */
package com.teldetro.momus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.play.core.review.ReviewManagerFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teldetro.momus.base.MomusActivity
import com.teldetro.momus.data.model.DataState
import com.teldetro.momus.data.model.DefaultDispatcher
import com.teldetro.momus.data.model.IoDispatcher
import com.teldetro.momus.data.model.MomusEnvironment
import com.teldetro.momus.data.model.MomusRateType
import com.teldetro.momus.data.model.MomusUserProperties
import com.teldetro.momus.data.response.ConfigResponse
import com.teldetro.momus.event.MomusEvent
import com.teldetro.momus.event.MomusEventNotifier
import com.teldetro.momus.event.MomusListener
import com.teldetro.momus.network.factory.MomusApiResponseCallAdapterFactory
import com.teldetro.momus.network.interceptors.CommonHeaderInterceptor
import com.teldetro.momus.network.repository.MomusRepository
import com.teldetro.momus.network.repository.MomusRepositoryImpl
import com.teldetro.momus.network.service.MomusApiService
import com.teldetro.momus.network.usecase.FetchConfigUseCase
import com.teldetro.momus.network.usecase.GetRateUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object Momus: MomusListener {

    /**
     * Set by requestRateUs and read by changeRatingBarRequest, which sends nothing while it is
     * null; it is public, so callers can also overwrite it.
     */
    var momusAction: String? = null
    private lateinit var appKey: String
    private lateinit var environment: MomusEnvironment
    /**
     * Replaced on every successful fetch and stays null until the first one, so getRateActionList
     * returns an empty list before then.
     */
    private var momusConfig: ConfigResponse? = null
    private var momusUserProperties: MomusUserProperties? = null

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val headerInterceptor: Interceptor = CommonHeaderInterceptor()

    /**
     * Although the level is BODY, each line is written to Logcat only when the "MOMUS NETWORK" tag
     * is loggable at DEBUG.
     */
    private val loggingInterceptor: Interceptor =
        HttpLoggingInterceptor { message ->
            if (Log.isLoggable("MOMUS NETWORK", Log.DEBUG)) {
                Log.d("MOMUS NETWORK", message)
            }
        }.setLevel(HttpLoggingInterceptor.Level.BODY)

    private val okHttp = OkHttpClient.Builder()
        .addInterceptor(headerInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    /**
     * The base URL is read from the "momus.api.baseUrl" system property once, when the object is
     * first loaded, so setting the property afterwards has no effect.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("momus.api.baseUrl", "https://service.example/api/"))
        .client(okHttp)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(MomusApiResponseCallAdapterFactory())
        .build()

    // Network dependencies are built once when the object is loaded
    init {
        provideNetworkRepository()
        providesIoDispatcher()
        providesDefaultDispatcher()
    }

    /**
     * Stars are matched as text: rate 4 picks the first entry whose star is "4". A missing config,
     * rateActions, match or actions list all give an empty list.
     */
    private fun getRateActionList(rate: Int): List<String> {
        return momusConfig?.rateActions?.firstOrNull {
            it.star == rate.toString()
        }?.actions ?: listOf()
    }

    @JvmStatic
    fun init(appKey: String, environment: MomusEnvironment) {
        this.appKey = appKey
        this.environment = environment
    }

    /**
     * Each call builds a new repository around a new Retrofit service proxy; both use cases call
     * this per request.
     */
    private fun provideNetworkRepository(): MomusRepository {
        return MomusRepositoryImpl(
            providesNetworkApiService()
        )
    }

    private fun providesNetworkApiService(): MomusApiService {
        return retrofit.create(MomusApiService::class.java)
    }

    @DefaultDispatcher
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @IoDispatcher
    fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Both lifecycle methods only delegate to MomusListener's default implementations, and the
     * annotations act only if this object is added as a lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun registerAttributionListener() {
        super.registerAttributionListener()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun unRegisterAttributionListener() {
        super.unRegisterAttributionListener()
    }

    @JvmStatic
    @JvmOverloads
    suspend fun requestRateUs(
        action: String,
        activity: Activity,
        momusActivity: Class<out MomusActivity<*>>,
        extras: Bundle = bundleOf()
    ) {
        // The action is stored before the user-properties check, so it is kept even when no
        // request is made.
        this.momusAction = action
        // The use case is constructed first. If no user properties are set, the elvis return then
        // leaves the function before invoke, so no request is made and no event is published.
        FetchConfigUseCase(
            provideNetworkRepository(),
            providesIoDispatcher()
        ).invoke(
            momusUserProperties?.let { properties ->
                FetchConfigUseCase.Params(
                    appKey,
                    properties.uuid,
                    properties.advertiseAttributions,
                    properties.countryCode,
                    action
                )
            } ?: return
        ).collect {
            // Only Success and Error are handled; any other DataState emission is ignored.
            when (it) {
                is DataState.Success -> {
                    momusConfig = it.data
                    // A show value of false or null publishes a fetch status of false.
                    if (it.data.show == true) {
                        // Any type other than the custom value, including null, takes the native
                        // review path.
                        if (it.data.type != MomusRateType.CUSTOM_RATE_US.value) {
                            showNativeRateUs(activity)
                            // This ends only the handling of the current emission; the flow keeps
                            // being collected.
                            return@collect
                        }
                        // The status event below is published once startActivity returns, not when
                        // the activity is shown.
                        activity.startActivity(
                            Intent(
                                activity,
                                momusActivity
                            ).apply {
                                putExtras(extras)
                            }
                        )
                        MomusEventNotifier.publish(
                            MomusEvent.MomusFetchStatus(
                                MomusRateType.CUSTOM_RATE_US,
                                true
                            )
                        )

                    } else {
                        MomusEventNotifier.publish(MomusEvent.MomusFetchStatus(null, false))
                    }
                }
                is DataState.Error -> {
                    MomusEventNotifier.publish(MomusEvent.MomusError(it.message))
                }
                else -> {
                    // No specific action needed for other states
                }
            }
        }
    }

    @JvmStatic
    fun setUserProperties(momusUserProperties: MomusUserProperties) {
        this.momusUserProperties = momusUserProperties
    }

    /**
     * The Play review request and the launch are awaited in turn. Completion of the launch does
     * not show whether the user rated, so the success event means only that the flow finished. Any
     * failure is published with an empty message if it has none.
     */
    private suspend fun showNativeRateUs(activity: Activity) {
        try {
            // Launch in-app review
            val manager = ReviewManagerFactory.create(activity)
            val reviewInfo = manager.requestReviewFlow().await()
            manager.launchReviewFlow(activity, reviewInfo).await()
            MomusEventNotifier.publish(
                MomusEvent.MomusFetchStatus(
                    MomusRateType.NATIVE_RATE_US,
                    true
                )
            )
        } catch (e: Throwable) {
            MomusEventNotifier.publish(MomusEvent.MomusError(e.message ?: ""))
        }
    }

    suspend fun changeRatingBarRequest(rate: Int) {
        // The action list comes from the config as it stands before the request, not from the rate
        // response.
        val momusActionList = getRateActionList(rate)
        GetRateUseCase(
            provideNetworkRepository(),
            providesIoDispatcher()
        ).invoke(
            momusUserProperties?.let { properties ->
                val action = momusAction ?: return
                GetRateUseCase.Params(
                    appKey,
                    properties.uuid,
                    rate,
                    action,
                    properties.advertiseAttributions,
                    properties.countryCode,
                    "android"
                )
            } ?: return
        ).collect {
            when (it) {
                is DataState.Success -> {
                    // The response data is not used; success always reports true along with the
                    // configured actions.
                    MomusEventNotifier.publish(MomusEvent.MomusRateResult(true, momusActionList))
                }
                is DataState.Error -> {
                    MomusEventNotifier.publish(MomusEvent.MomusError(it.message))
                }
                else -> {
                    // No specific action needed for other states
                }
            }
        }
    }
}
