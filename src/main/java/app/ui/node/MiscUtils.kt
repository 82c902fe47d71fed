/*
 * Stateless helpers: two lookup tables turn small integer codes into byte multipliers or parameter
 * key strings, and the rest build strings, glue Compose state and updaters, make a synchronized
 * list and release resources. No function shares state with another, so they can be called in any
 * order. Both lookups throw NullPointerException for an unknown code instead of returning a
 * default.
 */
package app.ui.node

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.util.Pair
import android.widget.LinearLayout
import android.widget.Space
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Updater
import kotlinx.coroutines.flow.StateFlow
import okio.Path
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

/**
 * Miscellaneous low-level helper functions.
 */
object MiscUtils {

    /** Maps size unit codes to byte multipliers */
    fun sizeUnitBytes(unit: Int): Long {
        // Codes 1 to 5 each map to one multiplier; for example, code 4 gives 1024, so 3 of that
        // unit is 3 * 1024 = 3072 bytes. Any other code throws.
        return when (unit) {
            2 -> 1073741824L
            3 -> 1048576L
            5 -> 1L
            4 -> 1024L
            1 -> 1099511627776L
            else -> throw NullPointerException()
        }
    }

    /** Returns the param key name for a given field ID */
    fun paramKeyName(id: Int): String {
        // Ids 1 to 17 each map to a distinct key string; 0, negative and larger ids throw.
        return when (id) {
            2 -> "fb_login_id"
            6 -> "ud"
            13 -> "include_video_data"
            3 -> "madid"
            8 -> "application_tracking_enabled"
            14 -> "install_referrer"
            10 -> "device_token"
            15 -> "installer_package"
            7 -> "advertiser_tracking_enabled"
            12 -> "include_dwell_data"
            4 -> "page_id"
            17 -> "url_schemes"
            9 -> "consider_views"
            16 -> "receipt_data"
            1 -> "anon_id"
            5 -> "page_scoped_user_id"
            11 -> "extInfo"
            else -> throw NullPointerException()
        }
    }

    /** Wraps the flow read-only and collects it as Compose state */
    @Composable
    fun <T> rememberProviderState(provider: StateFlow<T>): State<T> {
        // It must run inside a composition; the returned State updates whenever the flow emits.
        val state = provider.collectAsState()
        return state
    }

    /** String concat: StringBuilder(prefix).append(suffix).append(char).toString() */
    fun concatWithChar(`char`: Char, prefix: String, suffix: String): String {
        // The suffix comes before the char: ('!', "a", "b") gives "ab!".
        return StringBuilder(prefix).append(suffix).append(`char`).toString()
    }

    /** StringBuilder.append(prefix).append(value).append(suffix).toString() */
    fun appendLongBetween(value: Long, prefix: String, suffix: String, sb: StringBuilder): String {
        // Appends to whatever sb already holds and mutates it, so sb "x" with "[", 5, "]" returns
        // "x[5]".
        sb.append(prefix)
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    /** StringBuilder(base).append(path).toString() */
    fun appendPath(path: Path, base: String): String {
        // The base string comes first: ("/tmp", "dir:") gives "dir:/tmp".
        return StringBuilder(base).append(path).toString()
    }

    /** Collections.synchronizedList(ArrayList()) */
    fun newSynchronizedList(): MutableList<Any> {
        // Each call returns a new empty list; iterating it still needs the caller to synchronize
        // on the list.
        return Collections.synchronizedList(ArrayList())
    }

    /** Updater.a then Updater.c */
    fun initUpdater(value: Int, composer: Composer, block1: Function2<Any?, Any?, Unit>, addr: Composer, block2: Function1<Any?, Unit>) {
        // The value and block1 go through the first composer's updater; block2 is reconciled
        // through the second.
        Updater<Any?>(composer).set(value, block1)
        Updater<Any?>(addr).reconcile(block2)
    }

    /** Closes, shuts down or releases the given resource */
    fun closeQuietly(resource: AutoCloseable) {
        if (resource is AutoCloseable) {
            resource.close()
        } else if (resource is ExecutorService) {
            // The shared common pool is never shut down, because other users depend on it.
            if (resource !== ForkJoinPool.commonPool()) {
                var terminated = resource.isTerminated
                if (!terminated) {
                    resource.shutdown()
                    var interrupted = false
                    while (!terminated) {
                        try {
                            // It waits in one-day slices until termination, looping again after
                            // each timeout or interrupt.
                            terminated = resource.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            // Only the first interrupt escalates to shutdownNow; later interrupts
                            // just keep waiting.
                            if (!interrupted) {
                                resource.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        // Restores the interrupt status that the caught exception cleared, so
                        // callers still see it.
                        Thread.currentThread().interrupt()
                    }
                }
            }
        } else if (resource is TypedArray) {
            resource.recycle()
        } else if (resource is MediaMetadataRetriever) {
            resource.release()
        } else if (resource is MediaDrm) {
            resource.release()
        } else {
            // Any other type is rejected.
            throw IllegalArgumentException()
        }
    }

    /** Add pair to ArrayList */
    fun addPairToList(pair1: String, list: ArrayList<Pair<String, String>>, pair2: String) {
        // The pair holds pair1 first and pair2 second, whatever the parameter order.
        list.add(Pair(pair1, pair2))
    }

}
