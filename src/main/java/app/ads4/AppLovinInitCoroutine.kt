/*
 * Runs AppLovin SDK initialization as a coroutine body. It builds the config, stores the
 * activity's application context on the manager even when init is skipped, and starts init only if
 * sdkInitialized is false, passing a ResultDispatcher as the callback. A null sdk means nothing
 * starts.
 */
package app.ads4

import abbasi.android.filelogger.FileLogger
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlinx.coroutines.CoroutineScope

class AppLovinInitCoroutine(
    val manager: AdManager,
    val activity: MainActivity,
    val builder: AppLovinSdkInitializationConfiguration.Builder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val builder = builder
        val initConfig = builder.build()
        val manager = manager
        manager.context = activity.applicationContext
        if (manager.sdkInitialized) {
            FileLogger.w("AdManager", "AppLovin already initialized")
        } else {
            FileLogger.i("AdManager", "initializeAppLovin: Starting initialization")
            try {
                manager.sdk?.initialize(initConfig, com.teldetro.aresx.splash.ResultDispatcher(manager, 14))
            } catch (e: Exception) {
                FileLogger.e("AdManager", "Error in initializeAppLovin: ${e.message}")
                // Only a thrown exception clears initializing here; sdkInitialized stays false.
                manager.initializing = false
            }
        }
    }
}
