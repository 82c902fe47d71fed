/*
 * Routes callbacks from the AndroidX activity-result API, Google Play Services tasks and the
 * AppLovin SDK to the object held in wrapped. Each callback casts wrapped to the owner it expects,
 * so a dispatcher must be built around the owner that matches the interface it is registered for;
 * otherwise the cast throws ClassCastException when the callback fires.
 */
package com.teldetro.aresx.splash

import app.config.EventBus

import abbasi.android.filelogger.FileLogger

import android.app.Activity
import android.util.Log
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

import dev.shorten.ui.presentation.activity.main.MainActivity

import app.billing.PushTokenManager

import app.ads4.AdManager
import app.ads4.AdUnit
import app.bridge.RewardBridge

/**
 * One adapter for many callback interfaces. Each callback casts wrapped to its own type, and
 * branch picks the target where one interface serves several owners.
 * The callbacks for the ad, player and model-download libraries' own classes (Chartboost, Unity
 * Ads, Vungle, ExoPlayer, OkHttp, the Facebook model download) stand in
 * ResultDispatcherLibraryBranches.kt.
 */
class ResultDispatcher(@JvmField val wrapped: Any, @JvmField val branch: Int) :
    OnCompleteListener<Any?>, ActivityResultCallback<Any?>,
    AppLovinSdk.SdkInitializationListener {

    /**
     * Only RESULT_OK shows the toast; any other result code returns without feedback.
     */
    override fun onActivityResult(output: Any?) {
        val activity = wrapped as MainActivity
        val result = output as ActivityResult

        if (result.resultCode == Activity.RESULT_OK){
            Toast.makeText(activity.applicationContext, "Update is successful", Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * On success the token string, possibly null, is first emitted on EventBus without suspending
     * and then handed to the wrapped PushTokenManager; on failure only a warning carrying the
     * task's exception is logged.
     */
    override fun onComplete(task: Task<Any?>) {
        val tokenManager = wrapped as PushTokenManager
        if (task.isSuccessful) {
            val result = task.result as String?
            Log.d("FirebaseSendPushToken", "Current FCM token received")
            EventBus.events.tryEmit(result)
            tokenManager.registerToken(result)
            return
        }
        Log.w("FirebaseSendPushToken", "Fetching FCM registration token failed", task.exception)
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        val adManager = wrapped as AdManager
        FileLogger.i("AdManager", "AppLovin SDK initialized successfully")
        // Both flags are set before the try block, so the manager counts as initialized even if
        // the ad setup below throws.
        adManager.isInitialized = true
        adManager.isInitializing = false
        try {
            val instance = MaxRewardedAd.getInstance("YOUR_AD_UNIT_ID", adManager.context)
            adManager.rewardedAd = instance
            // Both listeners are attached before loadAd, so events and revenue from the first load
            // reach the AdManager; any exception in this block is only logged.
            instance?.setListener(adManager.rewardedAdListener)
            adManager.rewardedAd?.setRevenueListener(RewardBridge(adManager))
            adManager.loadAd(AdUnit(null, "YOUR_AD_UNIT_ID"))
            FileLogger.i("AdManager", "All ads initialized successfully")
        } catch (e: Exception) {
            FileLogger.e("AdManager", "Error initializing ads: " + e.message)
        }
    }

}
