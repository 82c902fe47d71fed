package com.teldetro.aresx

import android.app.Application
import com.teldetro.aresx.core.helper.LanguageChanger
import com.teldetro.aresx.core.helper.config.AresXConfigData
import com.teldetro.aresx.core.helper.config.AresXConfigObject
import com.teldetro.aresx.core.helper.config.AresXImplConfig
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

    override fun baseApiUrl(): String = AresXConfigObject.configData?.baseApiUrl.orEmpty()
}
