package com.teldetro.hermes.core

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.teldetro.hermes.common.mobileCountryCode
import com.teldetro.hermes.common.observableToken
import com.teldetro.hermes.core.connections.RestApi
import com.teldetro.hermes.core.models.RegisterRequest
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The push client: once initialized, every push token the receivers publish is registered with
 * the Hermes backend for this device, and a notification tap that opened the app is reported.
 */
object Hermes {
    private const val TAG = "Hermes"

    var environment: HermesEnvironment = HermesEnvironment.PRODUCTION
        private set
    var debuggable: Boolean = false
        private set

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var tokenJob: Job? = null
    private var userId: String? = null

    fun setDebuggable(debuggable: Boolean) {
        this.debuggable = debuggable
    }

    fun setEnvironment(environment: HermesEnvironment) {
        this.environment = environment
    }

    /**
     * Registers each token observableToken gives, the latest first, with these device properties.
     */
    fun initialize(
        context: Context,
        appVersion: String,
        platform: HermesPlatform,
        language: String,
        properties: Map<String, String>?,
        userId: String?,
    ) {
        val appContext = context.applicationContext
        this.userId = userId
        tokenJob?.cancel()
        tokenJob = scope.launch {
            observableToken.collect { token ->
                val request = RegisterRequest(
                    bundleId = appContext.packageName,
                    platform = platform.toString(),
                    uuid = userId.orEmpty(),
                    languageCode = language,
                    country_code = appContext.mobileCountryCode(),
                    token = token,
                    app_version = appVersion,
                    os_version = Build.VERSION.RELEASE.orEmpty(),
                    time_zone = TimeZone.getDefault().id,
                    advertise_attribution = properties,
                )
                runCatching { RestApi.instance.sendToken(request).execute() }
                    .onFailure { Log.e(TAG, "sendToken failed", it) }
            }
        }
    }

    /**
     * For the extras the app was opened with: when they carry a notification campaign and
     * isHandled gives false, the click is reported and onCampaign runs.
     */
    fun processBundle(context: Context, bundle: Bundle, onCampaign: () -> Unit, isHandled: () -> Boolean) {
        val taskId = bundle.get(HERMES_NOTIFICATION_CAMPAIGN)?.toString()?.toIntOrNull() ?: return
        if (isHandled()) return
        val uuid = userId.orEmpty()
        scope.launch {
            runCatching { RestApi.instance.sendTasks(taskId, uuid).execute() }
                .onFailure { Log.e(TAG, "sendTasks failed", it) }
        }
        onCampaign()
    }
}
