package util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The flow's first value, or null when it emits none within [timeoutMillis].
 */
suspend fun <T> Flow<T>.firstOrNullWithTimeout(timeoutMillis: Long): T? =
    withTimeoutOrNull(timeoutMillis) { firstOrNull() }
