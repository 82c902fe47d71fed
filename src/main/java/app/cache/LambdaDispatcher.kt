@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache

import abbasi.android.filelogger.FileLogger
import com.teldetro.desk360.helper.Desk360SDK
import app.config.Desk360Helper

/**
 * One Function1 whose behaviour is picked by kind: target is the captured receiver and p1 the
 * argument, each cast to the type its branch expects, so a mismatched pair throws
 * ClassCastException. Kind 22 starts the support desk once its config has been fetched.
 */
class LambdaDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            22 -> return run {
                val _this = target as Desk360Helper
                val success = p1 as Boolean
                // The pending flag is cleared before branching, so another start can be scheduled
                // whether or not this one succeeded.
                _this.pendingStart.set(false)
                if (success) {
                    FileLogger.d("Desk360Helper", "Desk360SDK.start() called")
                    Desk360SDK.start()
                } else {
                    FileLogger.e("Desk360Helper", "Desk360SDK.start() blocked: config fetch failed")
                }
            }
            // The other kinds, which nothing creates, stand aside in LambdaDispatcherLeftOut.kt.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
