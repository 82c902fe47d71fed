package app.conversion

import abbasi.android.filelogger.FileLogger

/**
 * One Function1 whose behaviour is picked by kind, with nothing captured. Kind 14 takes the
 * support desk's answer to the config request that follows a successful initialize.
 */
class ConversionFactory(@JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            14 -> return run {
                val success = p1 as Boolean
                FileLogger.d("Desk360Helper", "Config after initialize: ${if (success) "fetched" else "not fetched"}")
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
