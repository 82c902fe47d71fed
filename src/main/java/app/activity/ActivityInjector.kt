/*
 * Runs field injection for five activity types from a single OnContextAvailableListener, where the
 * constructor's index picks which activity class to expect. When the context becomes available,
 * the matching branch casts the activity to its generated base class and checks its injected flag,
 * so each instance is filled at most once. It then takes the app-level component from
 * generatedComponent() through TrackerConfigFactory and copies values from its providers into the
 * activity's fields. Some values are built here rather than taken from the component, and some
 * branches assign nothing.
 */
package app.activity

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import app.billing.UserPrefsRepository
import app.init.TrackerConfigFactory
import app.paywall3.PayWallImpl
import com.teldetro.aresx.splash.AresXSplashActivity_MembersInjector
import dagger.internal.DoubleCheck
import dev.shorten.ui.presentation.activity.debug.DebugActivity
import dev.shorten.ui.presentation.activity.debug.Hilt_DebugActivity
import dev.shorten.ui.presentation.activity.main.Hilt_MainActivity
import dev.shorten.ui.presentation.activity.main.MainActivity
import dev.shorten.ui.presentation.activity.splash.Hilt_SplashActivity
import dev.shorten.ui.presentation.activity.splash.SplashActivity
import dev.shorten.ui.presentation.activity.webview.Hilt_WebViewActivity
import dev.shorten.ui.presentation.activity.webview.WebViewActivity
import dev.shorten.ui.presentation.prelaunch.Hilt_PreLaunchActivity
import dev.shorten.ui.presentation.prelaunch.PreLaunchActivity

// Injects the activity's members once its context is available; index selects the activity type
class ActivityInjector(
    private val activity: ComponentActivity,
    private val index: Int
) : OnContextAvailableListener {

    /**
     * Index 0 expects PreLaunchActivity, 1 DebugActivity, 2 MainActivity, 3 SplashActivity, and
     * any other value WebViewActivity; an activity of another type fails with ClassCastException
     * at the first cast of its branch.
     */
    override fun onContextAvailable(context: Context) {
        when (index) {
            0 -> {
                val hiltActivity = activity as Hilt_PreLaunchActivity
                // The flag is set before any field is assigned, so a later callback for the same
                // instance skips the branch; if a provider throws after this point, the flag stays
                // true and the branch is not run again.
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val component = hiltActivity.generatedComponent() as TrackerConfigFactory
                    val preLaunchActivity = hiltActivity as PreLaunchActivity
                    val singleton = component.appComponent
                    preLaunchActivity.dataStore = singleton.aresXDataStore.get()
                    preLaunchActivity.utils = singleton.aresXUtils.get()
                    // A new UserPrefsRepository is built for each injection from the data store
                    // and the constant 4, instead of coming from the component.
                    preLaunchActivity.setNavigationNotificationUseCase =
                        UserPrefsRepository(singleton.aresXDataStore.get(), 4)
                }
            }

            1 -> {
                val hiltActivity = activity as Hilt_DebugActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val component = hiltActivity.generatedComponent() as TrackerConfigFactory
                    // The cast result is not kept; it only fails if the instance is not a
                    // DebugActivity.
                    hiltActivity as DebugActivity
                    // The instance is fetched and then dropped; no field on the activity receives
                    // it.
                    component.appComponent.adManager.get()
                }
            }

            2 -> {
                val hiltActivity = activity as Hilt_MainActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val component = hiltActivity.generatedComponent() as TrackerConfigFactory
                    val mainActivity = hiltActivity as MainActivity
                    val singleton = component.appComponent
                    // The fields take whatever the component's providers return, whatever the
                    // field names suggest: settings gets adManager and navigator gets
                    // consentManager.
                    mainActivity.settings = singleton.adManager.get()
                    // Like the PreLaunch branch, this builds its own UserPrefsRepository, here
                    // with the constant 5.
                    mainActivity.configRepository = UserPrefsRepository(singleton.aresXDataStore.get(), 5)
                    mainActivity.navigator = singleton.consentManager.get()
                    mainActivity.paywallController = singleton.paywallController.get()
                    // Resolved from the providers without being stored
                    singleton.backendPaywallManager.get()
                    singleton.storeContextHolder.get()
                    singleton.aresXDataStore.get()
                }
            }

            3 -> {
                val hiltActivity = activity as Hilt_SplashActivity<*>
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val component = hiltActivity.generatedComponent() as TrackerConfigFactory
                    val splashActivity = hiltActivity as SplashActivity
                    val singleton = component.appComponent
                    // These three fields are set through the static helpers of
                    // AresXSplashActivity_MembersInjector, not by direct assignment.
                    AresXSplashActivity_MembersInjector.injectAresXUtils(
                        splashActivity,
                        singleton.aresXUtils.get()
                    )
                    AresXSplashActivity_MembersInjector.injectEventHandler(
                        splashActivity,
                        singleton.aresRxEventHandler.get()
                    )
                    AresXSplashActivity_MembersInjector.injectAresXSplashManager(
                        splashActivity,
                        singleton.aresXSplashManager.get()
                    )
                    // DoubleCheck.lazy wraps the payWall provider, so no PayWallImpl is created
                    // until the activity first calls get(), and later calls return that same
                    // instance.
                    splashActivity.payWallProvider = DoubleCheck.lazy<PayWallImpl>(singleton.payWall)
                    splashActivity.ump = singleton.consentManager.get()
                }
            }

            else -> {
                // In this branch only the flag changes; the activity receives no fields.
                val hiltActivity = activity as Hilt_WebViewActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    hiltActivity.generatedComponent() as TrackerConfigFactory
                    hiltActivity as WebViewActivity
                }
            }
        }
    }
}
