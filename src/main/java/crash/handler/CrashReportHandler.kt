/*
 * Catches uncaught exceptions and, before passing each one on to the handler it was given, saves a
 * crash report when the crash touches app code. It walks the throwable and its chain of causes,
 * checking every stack frame with AppFrameFilter. The first app frame found logs the original
 * exception and saves one report, then the walk stops.
 */
package crash.handler

import app.billing2.CrashReporter
import app.crash.AppFrameFilter
import app.crash.CrashLogger
import app.crash.ReportType
import app.logging.LogSink

class CrashReportHandler(val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    companion object {
        val helper = LogSink()
        var instance: CrashReportHandler? = null
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        e.let {
            var current: Throwable? = it
            var previous: Throwable? = null
            // Report once if any frame in the cause chain belongs to the app
            outer@ while (current != null && current !== previous) {
                for (stackTraceElement in current.stackTrace) {
                    if (AppFrameFilter.isAppFrame(stackTraceElement)) {
                        CrashLogger.log(e)
                        CrashReporter.build(e, ReportType.CrashReport).save()
                        break@outer
                    }
                }
                previous = current
                current = current.cause
            }
        }

        // This runs whether or not a report was saved; when defaultHandler is null, handling ends
        // here.
        defaultHandler?.uncaughtException(t, e)
    }
}
