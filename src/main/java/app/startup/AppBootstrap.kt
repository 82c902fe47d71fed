/*
 * Holds the objects the startup code reads and a shared background coroutine scope. StartupTask
 * and FlowCollectorTask take an instance, read its public properties and launch their work in its
 * scope. As soon as an instance is constructed, it launches one coroutine that syncs analytics
 * user properties, apart from any startup task.
 */
package app.startup

import abbasi.android.filelogger.FileLogger
import android.content.Context
import app.analytics.AmplitudeEventTracker
import app.analytics2.AnalyticsTracker
import app.analytics3.AnalyticsTracker as AnalyticsLogger
import app.billing.AdSettingStore
import app.billing.ProfileUseCase
import app.billing.PushTokenManager
import app.billing.UserPrefsRepository
import db.AttributionDao
import app.localdata.CacheRepository
import app.paywall3.BackendPaywallManager
import app.paywall3.PayWallProductsSource
import app.paywall3.StoreContextHolder
import app.receiver.TimeChangeReceiver
import attribution.AttributionState
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.splash.AresXSplashManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppBootstrap(
  public val context: Context,
  public val aresXDataStore: AresXDataStore,
  public val aresXUtils: AresXUtils,
  public val aresXSplashManager: AresXSplashManager,
  public val tokenManager: AttributionState,
  public val appsFlyerClient: AnalyticsTracker,
  public val amplitudeClient: AmplitudeEventTracker,
  public val firebaseAnalytics: AnalyticsLogger,
  public val setAdSettingUseCase: AdSettingStore,
  public val payWallProductsSource: PayWallProductsSource,
  public val backendPaywallManager: BackendPaywallManager,
  public val setProfilePremiumUseCase: ProfileUseCase,
  public val timeChangeReceiver: TimeChangeReceiver,
  public val isPremiumUseCase: UserPrefsRepository,
  videoDownloader: StoreContextHolder,
  public val getPaywallType: ProfileUseCase,
  public val firebaseSendPushToken: PushTokenManager,
  getProfileUseCase: ProfileUseCase,
  public val localDataSource: CacheRepository,
  public val appsFlyerAttributionDao: AttributionDao,
) {
  /**
   * CoroutineScope adds a plain Job because the context has none. An uncaught exception in any
   * launched coroutine therefore cancels the scope and every sibling, including the long-running
   * flow collectors started by StartupTask. All work here runs on the Default dispatcher pool.
   */
  public val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

  init {
    // The user id, country and purchase history go to Firebase as user properties once per start.
    // A failure (RevenueCat not configured yet) is only logged, so it does not cancel the scope.
    scope.launch {
      try {
        firebaseAnalytics.syncUserProperties()
      } catch (e: Exception) {
        FileLogger.e("ShortenConfig", "syncUserProperties failed", e)
      }
    }
  }
}
