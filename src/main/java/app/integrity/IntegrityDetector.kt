/*
 * Asks a model to label a string through f_2.f with the MTML_INTEGRITY_DETECT key, and reports
 * whether the label differs from "none". The check a_2.b(this) gates the work. Each step is
 * wrapped so that a thrown error is passed to a_2.a, and the method then usually returns false.
 * The companion holds a shared instance and two public flags that nothing here reads.
 */
package app.integrity

import F1.a_2
import x1.d_2
import x1.f_2

class IntegrityDetector {
    companion object {
        /**
         * 全局单例实例。
         */
        @JvmField
        val INSTANCE = IntegrityDetector()

        @JvmField
        public var reported: Boolean = false
        @JvmField
        public var checked: Boolean = false
    }

    // Runs the integrity model on the text; any label other than "none" counts as an issue.
    fun hasIntegrityIssue(baseApk: String): Boolean {
        if (a_2.b(this)) return false
        val crashing: Boolean
        try {
            crashing = a_2.b(this)
        } catch (e: Throwable) {
            a_2.a(this, e)
            return false
        }
        var firstLog: String? = null
        if (!crashing) {
            try {
                // All 30 features are zero, so the text is the only input that varies.
                val features = FloatArray(30)

                for (i in 0..<30) {
                    features[i] = 0.0f
                }

                val logs = f_2.f(
                    d_2.MTML_INTEGRITY_DETECT,
                    arrayOf(features),
                    arrayOf(baseApk)
                )
                // A null result array or a null first entry counts as "none", which means no
                // issue.
                firstLog = logs?.get(0) ?: "none"
            } catch (e: Throwable) {
                try {
                    a_2.a(this, e)
                } catch (e2: Throwable) {
                    a_2.a(this, e2)
                    return false
                }
            }
        }
        try {
            return "none" != firstLog
        } catch (e: Throwable) {
            a_2.a(this, e)
        }
        return false
    }
}
