// Stand-in for the FileLogger library (package abbasi.android.filelogger), which the registry
// does not serve: a small logger with only the members the app calls. It writes to logcat
// through android.util.Log.
package abbasi.android.filelogger

import android.util.Log

object FileLogger {

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmOverloads
    fun e(tag: String, msg: String, throwable: Throwable? = null) {
        Log.e(tag, msg, throwable)
    }
}
