/*
 * Converts between Coil's network request and response types and OkHttp's. Requests go out through
 * toRequest, and responses come back through toHttpResponse, which uses toResponseHeaders for the
 * headers.
 */
package app.network

import coil3.network.NetworkHeaders
import coil3.network.NetworkRequest
import coil3.network.NetworkResponse
import coil3.network.NetworkResponseBody
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import java.util.LinkedHashMap

/**
 * A response with no body gives a null body, and delegate keeps the raw OkHttp Response.
 */
fun Response.toHttpResponse() =
  NetworkResponse(
    code = code,
    requestMillis = sentRequestAtMillis,
    responseMillis = receivedResponseAtMillis,
    headers = headers.toResponseHeaders(),
    body = body?.source()?.let(::NetworkResponseBody),
    delegate = this,
  )

fun Headers.toResponseHeaders(): NetworkHeaders {
  // The LinkedHashMap keeps header names in the order they are first seen.
  val headerMap = LinkedHashMap<String, MutableList<String>>()
  for ((name: String, value: String) in this) {
    // Names are lowercased, so headers differing only in case merge: "Accept: a" then "accept: b"
    // give "accept" → [a, b].
    headerMap.getOrPut(name.lowercase()) { mutableListOf() }.add(value)
  }
  return headerMap.entries.fold(NetworkHeaders.Builder()) { b, (name, values) -> b.set(name, values) }.build()
}

/**
 * Builds a request that never carries a body.
 */
suspend fun NetworkRequest.toRequest() =
  Request.Builder()
    .url(url)
    .method(method, null)
    .headers(
      headers.asMap().entries
        .fold(Headers.Builder()) { result, (name, values) ->
          for (value in values) {
            // This keeps values with non-ASCII characters, which plain add would reject.
            result.addUnsafeNonAscii(name, value)
          }
          result
        }
        .build()
    )
    .build()
