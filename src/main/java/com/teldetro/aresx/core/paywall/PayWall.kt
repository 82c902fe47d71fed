package com.teldetro.aresx.core.paywall

import android.app.Activity
import android.app.Application
import android.content.Context

/**
 * What the app hands to the splash: the paywall client (null when the app has none) and the
 * service that loads the attribution data the referrals call sends.
 */
interface PayWall {
    fun provideClient(): Client?
    fun provideTrackingService(): TrackingService

    interface Client {
        enum class ThemeStyle { AUTO, LIGHT, DARK }

        fun init(application: Application, activity: Activity)
        fun setUserProperties(deviceId: String, properties: UserProperties)
        fun updateUserProperties(properties: UserProperties)
    }

    abstract class TrackingService {
        abstract fun initService(context: Context)
        abstract fun loadAttributionData(result: (UserTrackingData) -> Unit)
    }
}
