/*
 * Reacts to network changes in one of two ways, chosen by type. With type 0, targetState is a
 * MutableState<Boolean> that goes true when the network is lost and false when it is available.
 * With any other type, targetState is an AppBootstrap, and network availability resumes its
 * startup: losses are passed to the base callback.
 */
package home

import abbasi.android.filelogger.FileLogger
import android.net.ConnectivityManager
import android.net.Network
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch
import app.startup.AppBootstrap

// Network callback shared by several callers; [type] selects what happens on connectivity changes.
// Type 1 (a library's connectivity bridge, built only by the merged DiskCacheEditor) stays out.
internal class ConnectivityCallback(
    private val targetState: Any,
    private val type: Int,
) : ConnectivityManager.NetworkCallback() {
    /**
     * Each cast relies on the constructor pairing type with the matching targetState; a mismatch
     * throws ClassCastException inside the callback.
     */
    override fun onAvailable(network: Network) {
        when (type) {
            0 -> {
                val targetState = targetState as MutableState<Boolean>
                targetState.value = false
            }

            else -> {
                val bootstrap = targetState as AppBootstrap
                val token = bootstrap.aresXUtils.readTokenHeader()
                // A null token header and an empty one are treated alike. Either retries the AresX
                // init instead of loading the paywall config.
                if (token.isNullOrEmpty()) {
                    FileLogger.i("ShortenConfig", "Network available, token empty - retrying AresX init")
                    // initApp is not public, so it is invoked through reflection
                    try {
                        val method = bootstrap.aresXSplashManager.javaClass.getDeclaredMethod("initApp")
                        method.isAccessible = true
                        method.invoke(bootstrap.aresXSplashManager)
                        FileLogger.i("ShortenConfig", "Triggered AresX init retry via reflection")
                    } catch (e: Exception) {
                        // Only Exception is caught, so a failed lookup or invocation is logged and
                        // swallowed, and a later onAvailable runs the check again.
                        FileLogger.e("ShortenConfig", "Failed to retry AresX init", e)
                    }
                } else if (!bootstrap.backendPaywallManager.isInitialized.value) {
                    FileLogger.i("ShortenConfig", "Network available, token exists but init incomplete - loading config")
                    // initialize runs on the bootstrap scope rather than in the callback. A second
                    // onAvailable before it finishes can launch another one.
                    bootstrap.scope.launch {
                        bootstrap.backendPaywallManager.initialize(bootstrap.aresXUtils, bootstrap.context)
                    }
                }
            }
        }
    }

    override fun onLost(network: Network) {
        when (type) {
            0 -> {
                val targetState = targetState as MutableState<Boolean>
                targetState.value = true
            }

            else -> super.onLost(network)
        }
    }
}
