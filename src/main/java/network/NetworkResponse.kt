/*
 * Holds one response's status code, request and response times, headers, optional body and
 * delegate.
 */
package network

data class NetworkResponse(
    val code: Int,
    val requestMillis: Long,
    val responseMillis: Long,
    val headers: ResponseHeaders,
    val body: SourceResponseBody?,
    val delegate: Any?,
)
