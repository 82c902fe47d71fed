package app.activity

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import app.analytics4.AnalyticsComponent
import app.billing.UserPrefsRepository
import app.di.ActivityComponentImpl
import app.main.DeleteAccountEffects
import app.splash.SplashComponent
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
import ui.webview.WebViewComponent

// Injects the activity's members once its context is available; index selects the activity type
class ActivityInjector(
    private val activity: ComponentActivity,
    private val index: Int
) : OnContextAvailableListener {

    /**
     * Each branch checks and sets its injected flag, so members are assigned once even if this
     * runs again for the same activity.
     */
    override fun onContextAvailable(context: Context) {
        // The index must match the activity's type: 0 pre-launch, 1 debug, 2 main, 3 splash,
        // anything else web view. A mismatch throws ClassCastException at the cast.
        when (index) {
            0 -> {
                val hiltActivity = activity as Hilt_PreLaunchActivity
                if (!hiltActivity.injected) {
                    // The flag is set before any assignment, so a failure below is not retried on
                    // a later call.
                    hiltActivity.injected = true
                    val component = hiltActivity.generatedComponent() as PreLaunchComponent
                    val preLaunchActivity = hiltActivity as PreLaunchActivity
                    val singleton = (component as ActivityComponentImpl).singletonComponent
                    preLaunchActivity.dataStore = singleton.dataStoreProvider.get()
                    preLaunchActivity.aresXUtils = singleton.aresXUtilsProvider.get()
                    // A new repository is constructed for each injection and is not shared with
                    // other activities.
                    preLaunchActivity.userPrefsRepository =
                        UserPrefsRepository(singleton.dataStoreProvider.get(), 4)
                }
            }

            1 -> {
                val hiltActivity = activity as Hilt_DebugActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val component = hiltActivity.generatedComponent() as AnalyticsComponent
                    hiltActivity as DebugActivity
                    (component as ActivityComponentImpl).singletonComponent.trackerConfigFactoryProvider.get()
                }
            }

            2 -> {
                val hiltActivity = activity as Hilt_MainActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val component = hiltActivity.generatedComponent() as DeleteAccountEffects
                    val mainActivity = hiltActivity as MainActivity
                    val singleton = (component as ActivityComponentImpl).singletonComponent
                    mainActivity.trackerConfigFactory = singleton.trackerConfigFactoryProvider.get()
                    // This also constructs a new repository rather than taking one from the
                    // providers.
                    mainActivity.userPrefsRepository = UserPrefsRepository(singleton.dataStoreProvider.get(), 5)
                    mainActivity.consentManager = singleton.consentManagerProvider.get()
                    // Resolved from the providers without being stored
                    singleton.backendPaywallManagerProvider.get()
                    singleton.storeContextHolderProvider.get()
                    singleton.dataStoreProvider.get()
                }
            }

            3 -> {
                val hiltActivity = activity as Hilt_SplashActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    val component = hiltActivity.generatedComponent() as SplashComponent
                    val splashActivity = hiltActivity as SplashActivity
                    val singleton = (component as ActivityComponentImpl).singletonComponent
                    AresXSplashActivity_MembersInjector.injectAresXUtils(
                        splashActivity,
                        singleton.aresXUtilsProvider.get()
                    )
                    AresXSplashActivity_MembersInjector.injectEventHandler(
                        splashActivity,
                        singleton.eventHandlerProvider.get()
                    )
                    AresXSplashActivity_MembersInjector.injectAresXSplashManager(
                        splashActivity,
                        singleton.splashManagerProvider.get()
                    )
                    // DoubleCheck.lazy defers creation until the first get and returns the same
                    // instance afterwards.
                    splashActivity.splashDependency = DoubleCheck.lazy(singleton.splashDependencyProvider)
                    splashActivity.consentManager = singleton.consentManagerProvider.get()
                }
            }

            else -> {
                val hiltActivity = activity as Hilt_WebViewActivity
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true
                    // The casts only check the types; no members are assigned for this activity.
                    hiltActivity.generatedComponent() as WebViewComponent
                    hiltActivity as WebViewActivity
                }
            }
        }
    }
}
