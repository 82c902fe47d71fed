/*
 * Handles VIEW intents by reading navigation extras, saving them as a NavigationNotification and
 * then routing onward. handleLaunch chooses the target. With SdkConfig.debugEnabled it opens
 * MainActivity and logs an analytics event keyed on the navigation string. Otherwise it restarts
 * the task at SplashActivity. Every start goes through startActivityLogged, and handleLaunch
 * always ends by finishing this activity.
 */
package dev.shorten.ui.presentation.prelaunch

import app.config.SdkConfig
import app.events.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import dagger.hilt.android.AndroidEntryPoint
import dev.shorten.ui.presentation.activity.main.MainActivity
import dev.shorten.ui.presentation.activity.splash.SplashActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.model2.NavigationNotification
import app.billing.UserPrefsRepository

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class PreLaunchActivity : Hilt_PreLaunchActivity() {
    @Inject lateinit var dataStore: AresXDataStore
    @Inject lateinit var utils: AresXUtils
    /**
     * Used here only to save the NavigationNotification built from a deep link.
     */
    @Inject
    lateinit var setNavigationNotificationUseCase: UserPrefsRepository

    companion object {
        /**
         * navigateFromIntent is the only caller, and it always passes a null userId and a false
         * isLogin. In the debug branch, that means only the navigation case can start an activity.
         * A null type starts nothing and just finishes.
         */
        private fun handleLaunch(
            activity: PreLaunchActivity,
            userId: String? = null,
            navigation: String? = null,
            isLogin: Boolean = false
        ) {
            if (SdkConfig.debugEnabled) {
                if (isLogin) {
                    startActivityLogged(activity,
                        Intent(activity, MainActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK)
                        })
                }
                when {
                    // userId takes precedence over navigation. CLEAR_TASK with NEW_TASK discards
                    // the existing task, so MainActivity becomes its only activity.
                    userId != null -> {
                        startActivityLogged(activity,Intent(activity, MainActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        })
                    }

                    // A value that matches none of these strings logs no event.
                    navigation != null -> { when (navigation) {
                        "open_homepage" -> {
                            Analytics.track(
                                Analytics.CloseAction,
                                null
                            )
                        }

                        "open_profile" -> {
                            Analytics.track(
                                Analytics.CloseAction,
                                null
                            )
                        }

                        "open_series" -> {
                            // For example, "open_series" logs SeriesAction, while each of the
                            // other five listed values logs CloseAction.
                            Analytics.track(Analytics.SeriesAction, null)
                        }

                        "open_mylist" -> {
                            Analytics.track(
                                Analytics.CloseAction,
                                null
                            )
                        }

                        "open_bonus_page" -> {
                            Analytics.track(
                                Analytics.CloseAction,
                                null
                            )
                        }

                        "open_coinstore" -> {
                            Analytics.track(
                                Analytics.CloseAction,
                                null
                            )
                        }
                    }
                        // This runs after the inner when for any value, so an unknown navigation
                        // string still opens MainActivity. REORDER_TO_FRONT brings an existing
                        // MainActivity forward instead of stacking a new one.
                        startActivityLogged(activity, Intent(activity, MainActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK)
                        })
                    }
                }
            } else {
                // Without debug mode, every launch restarts at SplashActivity in a cleared task
                // and ignores userId, navigation and isLogin.
                startActivityLogged(activity,
                    Intent(activity, SplashActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
            }
            // Always reached, so this activity closes even when no activity was started.
            activity.finish()
        }

        /**
         * Writes a debug log on each call, even for a null intent, which then returns without
         * starting anything.
         */
        fun startActivityLogged(context: Context, intent: Intent?) {
            Log.d("SafeDK-Special", "SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handle deep link
        if (intent.action == Intent.ACTION_VIEW) {
            // This is a deep link intent
            Log.e("JORVIN","onReceived")
            // Only a VIEW intent triggers routing. Any other action leaves this activity open,
            // since nothing else here starts or finishes a screen.
            lifecycleScope.launch {
                navigateFromIntent()
            }
        }
    }

    /**
     * Missing extras, or any missing key, leave the matching field null.
     */
    private suspend fun navigateFromIntent() {
        val data = intent.extras
        val type = data?.getString("type")
        val detail = data?.getString("detail")
        val slug = data?.getString("slug")
        // A non-numeric episode string makes toInt throw, which ends this coroutine before
        // anything is saved or launched.
        val episode = data?.getString("episode")?.toInt()

        val navigationNotification = NavigationNotification(type, detail,slug, episode)
        navigationNotification.let {
            // The notification is saved first, and routing then uses only its type.
            setNavigationNotificationUseCase.saveNavigationNotification(it)
            handleLaunch(this@PreLaunchActivity, navigation = type, isLogin = false)
        }
    }
}
