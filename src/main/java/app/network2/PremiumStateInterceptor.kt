package app.network2

import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import abbasi.android.filelogger.FileLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

/**
 * PremiumStateInterceptor intercepts network responses and stores the premium state
 * if present in response headers.
 */
class PremiumStateInterceptor(private val aresXDataStore: AresXDataStore) : Interceptor {

    // Excluded paths where premium state header should not be stored
    private val excludedPaths = setOf(
        "/api/init",
        "/api/register",
        "/api/referrals",
        "/api/devices/savepushtoken",
    )

    /**
     * SupervisorJob keeps one failed write from cancelling the scope for later writes.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // Skip storing premium state for excluded endpoints
        val requestPath = chain.request().url.encodedPath
        // Matching is on the exact encoded path, so a trailing slash is not excluded.
        if (excludedPaths.contains(requestPath)) {
            return response
        }
        if (response.isSuccessful.not()) return response
        val isPremium = response.header("Premium-State") ?: return response
        // The write runs off the calling thread and the response returns without waiting, so an
        // immediate read may still see the old value.
        scope.launch {
            try {
                // A non-integer header throws here and is only logged.
                val value = isPremium.toInt()
                aresXDataStore.putData("isPremium", value)
            } catch (e: Exception) {
                FileLogger.e("ResponseInterceptor", "Failed to store premium state", e)
            }
        }
        return response
    }
}
