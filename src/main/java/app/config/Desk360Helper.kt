package app.config

import abbasi.android.filelogger.FileLogger
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.cache.LambdaDispatcher
import app.conversion.ConversionFactory
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.desk360.helper.Desk360SDKManager
import com.teldetro.desk360.helper.Platform
import com.teldetro.hermes.common.observableToken
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Helper to initialize and start Desk360 SDK.
 *
 * ⚠️ Desk360SDK.start() will NOT be requested until
 * Desk360SDKManager.build() and its initialize() have completed successfully.
 */
class Desk360Helper(private val context: Context, private val aresXUtils: AresXUtils) {

    /**
     * Volatile, so a success on one thread is seen by checks on other threads.
     */
    @Volatile var initialized: Boolean = false
        private set
    /**
     * Set when a start request begins, so concurrent callers skip instead of requesting twice.
     */
    val pendingStart = AtomicBoolean(false)

    /**
     * Initialize Desk360 SDK.
     * Safe to call multiple times – once it has succeeded, further calls are skipped.
     */
    fun initialize() {
        if (initialized) {
            FileLogger.d("Desk360Helper", "init() skipped: already initialized")
            return
        }

        // Without notification permission, an empty token is passed to initialize.
        val deviceToken = if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
            observableToken.replayCache.firstOrNull() ?: ""
        else ""

        FileLogger.d("Desk360Helper", "Initializing: language=${aresXUtils.language} version=${aresXUtils.appVersion} country=${aresXUtils.mobileCountryCode()}")
        try {
            val sdkManager = Desk360SDKManager.Builder(context)
                .setAppKey("YOUR_DESK360_APP_KEY")
                .setAppVersion(aresXUtils.appVersion)
                .setLanguageCode(aresXUtils.language)
                .setPlatform(Platform.GOOGLE)
                .setCountryCode(aresXUtils.mobileCountryCode())
                .build()

            sdkManager.initialize(deviceToken, aresXUtils.readDeviceUDID())
            // Set only after initialize returns without throwing, so a failed attempt leaves init
            // retryable.
            initialized = true

            FileLogger.d("Desk360Helper", "Initialization succeeded")
            // Config is requested only after a successful initialize.
            Desk360SDK.desk360Config(ConversionFactory(14))
        } catch (e: Exception) {
            FileLogger.e("Desk360Helper", "Initialization failed", e)
        }
    }

    /**
     * Start Desk360 SDK if it is initialized and not already in progress.
     * This will first fetch config with Desk360SDK.desk360Config and
     * only then call Desk360SDK.start().
     */
    fun startIfReady() {
        // Start is refused until init has succeeded at least once.
        if (!initialized) {
            FileLogger.e("Desk360Helper", "Desk360SDK.start() blocked: SDK not initialized yet")
            return
        }
        // compareAndSet lets exactly one caller through while the flag is false, and the others
        // return.
        if (!pendingStart.compareAndSet(false, true)) {
            FileLogger.d("Desk360Helper", "startIfReady: already in progress, skipping")
            return
        }

        FileLogger.d("Desk360Helper", "Requesting config before start")
        Desk360SDK.desk360Config(LambdaDispatcher(this, 22))
    }
}
