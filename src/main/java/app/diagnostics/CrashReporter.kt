package app.diagnostics

import A1.d_2
import C1.g_2
import F1.a_2
import app.billing2.u

import android.app.ActivityManager
import android.os.Looper

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

import org.json.JSONArray

/**
 * lastStack is process-wide state, so one unchanged ANR stack is reported only once.
 */
object CrashReporter {
    @JvmField
    val crashUid: Int = android.os.Process.myUid()

    @JvmField
    val exceptionExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    var lastStack: String = ""

    @JvmField
    val detector = d_2(1)

    /**
     * Reports the main thread's stack trace when this process is listed as not responding.
     *
     * @param activityManager the system activity manager, may be null
     */
    @JvmStatic
    fun reportAnrStack(activityManager: ActivityManager?) {
        // Returns at once when a_2.b flags this class or no ActivityManager was given.
        if (a_2.b(CrashReporter::class.java) || activityManager == null) return
        try {
            // processesInErrorState is null when no process is in an error state.
            val processList = activityManager.processesInErrorState
            if (processList != null) {
                // Only entries that are NOT_RESPONDING and match this process's uid are reported.
                // crashUid is read once, when the object is initialized.
                for (process in processList) {
                    // check if app is in ANR
                    if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                        && process.uid == crashUid
                    ) {
                        // get the main thread's stack trace
                        val thread = Looper.getMainLooper().thread
                        val ste = thread.stackTrace
                        // The frames are serialized as a JSON array of strings, so two stacks
                        // compare as plain strings.
                        val array = JSONArray()
                        for (se in ste) {
                            array.put(se.toString())
                        }
                        val currentStack = array.toString()
                        // avoid reporting same stack
                        if (currentStack != lastStack && g_2.d(thread)) {
                            // Updated only when a report is sent, so repeats are skipped until the
                            // stack changes. g_2.d must also accept the thread.
                            lastStack = currentStack
                            u.d(process.shortMsg, currentStack).b()
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            // Any throwable is passed to a_2.a instead of reaching the caller.
            a_2.a(CrashReporter::class.java, t)
        }
    }
}
