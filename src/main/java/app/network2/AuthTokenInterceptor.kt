/*
 * Adds an Accept header and a bearer token to each outgoing request. The token comes from a cache
 * on the shared tokenManager and is reread from storage only when the cache is empty or older than
 * 30 seconds. A coroutine started at construction clears the cache whenever the stored api_token
 * changes. After the call, a response whose Auth-State header is "0" is logged.
 */
package app.network2

import attribution.AttributionState
import abbasi.android.filelogger.FileLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

class AuthTokenInterceptor(private val tokenManager: AttributionState) : Interceptor {
    private val excludedPaths = emptySet<String>()

    init {
        // A token stored anew (a login, a logout) is not the cached one: the next request reads it.
        CoroutineScope(Dispatchers.IO).launch {
            // drop(1) skips the value present at subscription, and distinctUntilChanged ignores
            // rewrites of the same token, so only a real change clears the cache.
            tokenManager.utils.dataSource.getData("api_token", "").distinctUntilChanged().drop(1).collect { tokenManager.cachedId = null }
        }
    }
    override fun intercept(chain: Interceptor.Chain): Response {
        // The time is taken once before any locking, so a token read later is stamped with the
        // request's start.
        val now = System.currentTimeMillis()
        // A cached token younger than 30 seconds is reused without taking the lock.
        val id = tokenManager.cachedId?.takeIf { (now - tokenManager.cachedTimestamp) < 30000L }
            ?: synchronized(tokenManager.lock) {
                // The check is repeated under the lock because another thread may have refreshed
                // the token while this one waited.
                tokenManager.cachedId?.takeIf { (now - tokenManager.cachedTimestamp) < 30000L } ?: try {
                    // A null or empty read keeps the old cached token, or "", without a new
                    // timestamp, so the next request tries again.
                    tokenManager.utils.readTokenHeader()?.takeIf { it.isNotEmpty() }?.also {
                        tokenManager.cachedId = it
                        tokenManager.cachedTimestamp = now
                    } ?: (tokenManager.cachedId ?: "")
                } catch (e: Exception) {
                    tokenManager.cachedId ?: ""
                }
            }
        val original = chain.request()
        val url = original.url.newBuilder().apply {

        }.build()
        val newRequest = original.newBuilder().url(url).apply {
            addHeader("Accept", "application/json")
            // An empty id yields "Bearer " with no token after it.
            addHeader("Authorization", "Bearer $id")
        }.build()
        val response = chain.proceed(newRequest)
        val authState = response.header("Auth-State")
        val isUnauthorized = authState == "0"
        if (isUnauthorized && authState != null) {
            val path = response.request.url.encodedPath
            excludedPaths.contains(path.substringAfter("/api/", path))
            FileLogger.i("RequestInterceptor", "userUnauthorized: $authState ")
        }
        return response
    }
}
