/*
 * Starts the app's background work through an AppBootstrap, with caseIndex choosing between a
 * paywall reload and the full startup sequence. The full sequence first launches paywall
 * initialization, followed by product loading. It then starts both FlowCollectorTask collectors in
 * the bootstrap scope. After that it registers a time-change receiver and a default-network
 * callback on the calling coroutine. A registration failure is logged to FileLogger and is not
 * rethrown, so the remaining steps still run.
 */
package app.startup

import abbasi.android.filelogger.FileLogger
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.provider.Settings
import android.util.Log
import home.ConnectivityCallback
import kotlinx.coroutines.launch

// caseIndex 0 reloads the paywall data; any other value runs the full startup.
internal class StartupTask(
  public val bootstrap: AppBootstrap,
  public val caseIndex: Int,
) {
  public suspend fun run(): Unit {
    when (caseIndex) {
      // Unlike the full sequence, this branch calls refresh instead of initialize before it starts
      // the product load.
      0 -> {
          bootstrap.backendPaywallManager?.refresh()
          bootstrap.payWallProductsSource.startLoading()
        }
      else -> {
          val collectorTask: () -> Unit = {
            bootstrap.payWallProductsSource.startLoading()
          }
          // Loading starts only after initialize returns inside this coroutine, while the remaining
          // startup steps go on without waiting.
          bootstrap.scope.launch {
            bootstrap.backendPaywallManager.initialize(bootstrap.aresXUtils, bootstrap.context)
            collectorTask()
          }
          val deviceId = Settings.Secure.getString(bootstrap.context.contentResolver,
              Settings.Secure.ANDROID_ID)
          Log.d("MIRO", deviceId)
          bootstrap.scope.launch {
            FlowCollectorTask(bootstrap, 1).run()
          }
          // The AppsFlyer attribution is followed the same way, for as long as the app runs.
          bootstrap.scope.launch {
            FlowCollectorTask(bootstrap, 0).run()
          }
          try {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_TIME_CHANGED)
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
            filter.addAction(Intent.ACTION_DATE_CHANGED)
            val context = bootstrap.context
            context.registerReceiver(bootstrap.timeChangeReceiver, filter)
          } catch (e: Exception) {
            FileLogger.e("ShortenConfig", "registerTimeChangeListener: ", e)
          }
          try {
            // The cast assumes the service is a ConnectivityManager; a failed cast or a failed
            // registration lands in the catch, and only the log records it.
            val connectivityManager =
                bootstrap.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.registerDefaultNetworkCallback(ConnectivityCallback(bootstrap,
                2))
          } catch (e: Exception) {
            FileLogger.e("ShortenConfig", "Failed to register network callback for init retry", e)
          }
        }
    }
  }
}
