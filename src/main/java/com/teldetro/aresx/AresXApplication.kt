package com.teldetro.aresx

import android.app.Application
import com.teldetro.aresx.core.helper.LanguageChanger
import com.teldetro.aresx.core.helper.config.AresXConfigData
import com.teldetro.aresx.core.helper.config.AresXConfigObject
import com.teldetro.aresx.core.helper.config.AresXImplConfig
import com.teldetro.aresx.splash.AresXActivityLifecycleCallback
import dagger.Lazy

/**
 * Base of the app's Application. The app calls init with its AresXConfigData before the splash
 * starts; that is what the AresX network, Hera, Hermes and the fast splash read.
 */
abstract class AresXApplication : Application(), AresXImplConfig {

    lateinit var languageChanger: Lazy<LanguageChanger>

    override fun init(data: AresXConfigData) {
        AresXConfigObject.configData = data
    }

    // AresXSplashProvider registers the activity callback on a device; a host that starts no
    // providers gets it here (the provider unregisters first, so it is never held twice).
    override fun onCreate() {
        super.onCreate()
        unregisterActivityLifecycleCallbacks(AresXActivityLifecycleCallback)
        registerActivityLifecycleCallbacks(AresXActivityLifecycleCallback)
    }

    override fun baseApiUrl(): String = AresXConfigObject.configData?.baseApiUrl.orEmpty()
}
