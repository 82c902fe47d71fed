/*
 * Handles the response to a report upload. If the response has no error and its JSON data has
 * success set to true, each report in validReports is passed by its a field to g_2.a. Kind 0 does
 * nothing when a_2.b returns true for c's class and sends any other Throwable to a_2.a; other
 * kinds only swallow JSON errors.
 */
package app.diagnostics

import C1.e_2
import C1.g_2
import D1.c
import F1.a_2
import com.facebook.r
import com.facebook.z_2

import org.json.JSONException

class ReportCallback(@JvmField val validReports: List<*>, @JvmField val kind: Int) : r {
    override fun a(response: z_2) {
        when (kind) {
            0 -> {
                if (!a_2.b(c::class.java)) {
                    try {
                        try {
                            if (response.c == null) {
                                val data = response.d
                                // A data object with no boolean success key throws JSONException.
                                // That exception is ignored, so no report is passed on.
                                if (data != null && data.getBoolean("success")) {
                                    for (report in validReports) {
                                        g_2.a((report as e_2).a)
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            // ignore
                        }
                    } catch (t: Throwable) {
                        a_2.a(c::class.java, t)
                    }
                }
            }
            else -> {
                try {
                    if (response.c == null) {
                        val data = response.d
                        if (data != null && data.getBoolean("success")) {
                            for (report in validReports) {
                                g_2.a((report as e_2).a)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // ignore
                }
            }
        }
    }
}
