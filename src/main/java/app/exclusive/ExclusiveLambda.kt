/*
 * Runs one of several zero-argument actions chosen by an integer kind. Each kind casts the single
 * captured argument to the type that action needs, then reads a list size, starts a client, passes
 * an activity to a factory, builds a map, assembles a memory cache, or finishes an activity.
 */
package app.exclusive

import android.app.ActivityManager
import android.content.Context

import app.update.AppUpdateViewModel
import core.ActivityFactory
import dev.shorten.ui.presentation.activity.main.MainActivity
import dev.shorten.ui.presentation.activity.webview.WebViewActivity
import gms.GmsClient
import loader.LoaderConfig
import memory.CombinedMemoryCache
import memory.MaxSizeCalculator
import memory.StrongMemoryCache
import memory.WeakMemoryCache
import newreleases.NewReleasesState
import support.ValueHolder

import okio.internal.ResourceFileSystem

// Evaluates one of several lambdas, selected by kind, on the captured argument.
class ExclusiveLambda(private val arg: Any, private val kind: Int) : () -> Any? {
    /**
     * A wrong argument type for the chosen kind throws ClassCastException, and any kind outside 0
     * to 7 falls to the else branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (arg as ExclusiveState).exclusiveList.size
        1 -> ResourceFileSystem.a(arg as ResourceFileSystem)
        2 -> (arg as NewReleasesState).newReleases.size
        3 -> {
            val viewModel = arg as AppUpdateViewModel
            (viewModel.gmsClient as GmsClient).start()
            Unit
        }
        4 -> {
            val activity = arg as MainActivity
            ActivityFactory.create(activity)
        }
        // This yields a one-entry map from the captured pair, and the unchecked cast accepts any
        // key and value types.
        5 -> mapOf(arg as Pair<Any?, Any?>)
        6 -> {
            val config = arg as LoaderConfig
            val context = config.context as Context

            // Low-RAM devices get 15% of the memory, all others 20%
            var percent = 0.20  // Default: 20%
            try {
                // A null service makes the comparison false and keeps 0.20, as does any exception
                // thrown here.
                val am = context.getSystemService(ActivityManager::class.java)
                if (am?.isLowRamDevice == true) {
                    percent = 0.15  // Low-RAM: 15%
                }
            } catch (e: Exception) {
                // Keep default 20%
            }

            // Only 0.20 or 0.15 can reach this check, so it passes for both.
            require(0.0 <= percent && percent <= 1.0) { "percent must be in the range [0.0, 1.0]." }

            val maxSizeCalculator = MaxSizeCalculator(percent, context)
            val weakCache = WeakMemoryCache(0.toByte(), 0)
            // The calculator's result must be a Number or the cast throws, and any fraction is
            // truncated when it becomes the strong cache's Long size.
            val maxSize = (maxSizeCalculator.invoke() as Number).toLong()
            // The strong cache and the combined cache get the same weak cache instance.
            val strongCache = StrongMemoryCache(maxSize, weakCache)
            CombinedMemoryCache(strongCache, weakCache)
        }
        7 -> {
            val webViewActivity = arg as WebViewActivity
            webViewActivity.finish()
            Unit
        }
        else -> ValueHolder.compute(arg as ValueHolder)
    }
}
