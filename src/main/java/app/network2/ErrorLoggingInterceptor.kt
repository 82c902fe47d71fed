/*
 * Passes each request through unchanged, and for a 4xx or 5xx response reports it to Crashlytics.
 * The status, path, method, parsed error message and a device id become custom keys, followed by a
 * log line and a recorded exception. The error text comes from parseErrorMessage. Failures while
 * reporting never stop the response from being returned.
 */
package app.network2

import app.errors.RevenueCat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

class ErrorLoggingInterceptor : Interceptor {

    /**
     * Must be set before the first error response; otherwise reading it throws, the catch logs it
     * and the report is skipped.
     */
    lateinit var deviceIdProvider: () -> String

    companion object {
        @JvmStatic
        fun parseErrorMessage(str: String): String {
            // Blank bodies report "empty". Non-JSON text, or an errors object without a message,
            // falls back to its first 500 characters.
            if (str.isBlank()) return "empty"
            return try {
                val jSONObject = JSONObject(str)
                // Example: {"errors":{"message":"Bad"}} yields "Bad", and a body without "errors"
                // yields "no errors.message".
                if (jSONObject.has("errors")) {
                    val jSONObject2 =
                        jSONObject.getJSONObject("errors")
                    if (jSONObject2.has("message")) {
                        jSONObject2.getString("message")
                    } else {
                        jSONObject2.toString().take(500)
                    }
                } else {
                    "no errors.message"
                }
            } catch (e: Exception) {
                str.take(500)
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val code = response.code
        // Codes outside 400..599 skip reporting.
        if (code < 400 || code >= 600) return response
        try {
            // peekBody copies up to 3 MiB without consuming the body, so later readers still get
            // it; longer bodies are cut off in the report.
            val peekBody = response.peekBody(3145728L)
            val body = peekBody.string()
            val httpUrl = request.url
            val deviceId = deviceIdProvider()
            val parsedError = parseErrorMessage(body)
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.apply {
                setCustomKey("http_status", response.code.toString())
                setCustomKey("endpoint", httpUrl.encodedPath)
                setCustomKey("method", request.method)
                setCustomKey("error_message", parsedError)
                setCustomKey("device_id", deviceId)
                log(
                    "HTTP ${response.code} on ${request.method} $httpUrl | error: $parsedError"
                )
                // The message joins status, method, path and parsed error so recorded exceptions
                // can be told apart.
                recordException(
                    RevenueCat(
                        "HTTP ${response.code} ${request.method} | ${httpUrl.encodedPath} | $parsedError"
                    )
                )
            }
        } catch (e: Exception) {
            // IOExceptions are dropped silently; any other failure is only logged.
            if (e !is IOException) {
                FirebaseCrashlytics.getInstance().log("EndpointLoggingInterceptor parsing error: ${e.message}")
            }
        }
        return response
    }
}
