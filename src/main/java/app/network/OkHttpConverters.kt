package app.network

import network.NetworkRequest
import network.NetworkResponse
import network.ResponseHeaders
import network.SourceResponseBody
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import java.util.LinkedHashMap

fun Response.toHttpResponse() =
  NetworkResponse(
    statusCode = code,
    sentRequestAtMillis = sentRequestAtMillis,
    receivedResponseAtMillis = receivedResponseAtMillis,
    headers = headers.toResponseHeaders(),
    body = body?.source()?.let(::SourceResponseBody),
    trace = this,
  )

fun Headers.toResponseHeaders(): ResponseHeaders {
  val headerMap = LinkedHashMap<String, MutableList<String>>()
  for ((name: String, value: String) in this) {
    // Names are lowercased so lookups ignore case, and repeated headers keep every value in
    // arrival order: "Set-Cookie: a" and "set-cookie: b" become "set-cookie" -> [a, b].
    headerMap.getOrPut(name.lowercase()) { mutableListOf() }.add(value)
  }
  return ResponseHeaders(headerMap.toMap())
}

suspend fun NetworkRequest.toRequest() =
  Request.Builder()
    .url(url)
    .method(method, null)
    .headers(
      headers.values.entries
        .fold(Headers.Builder()) { result, (name, values) ->
          for (value in values) {
            // Each value becomes its own header line, and non-ASCII values are accepted.
            result.addUnsafeNonAscii(name, value)
          }
          result
        }
        .build()
    )
    .build()
