/*
 * Adapts an OkHttp Call.Factory to Coil's NetworkClient. Each request is converted to an OkHttp
 * Request and enqueued asynchronously, and the suspended coroutine resumes with the Response.
 */
package app.network

import app.series.ui.DelegatingCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import coil3.network.NetworkClient
import coil3.network.NetworkRequest
import coil3.network.NetworkResponse
import okhttp3.Call
import okhttp3.Response

@JvmInline
value class CallFactoryNetworkClient(
  private val callFactory: Call.Factory,
) : NetworkClient {

  /**
   * The Response is closed by use once block returns or throws, so block must finish reading the
   * body before it returns.
   */
  override suspend fun <T> executeRequest(
    request: NetworkRequest,
    block: suspend (NetworkResponse) -> T,
  ): T =
    callFactory.newCall(request.toRequest())
      .await()
      .use { block(it.toHttpResponse()) }

}

// Enqueues the call and suspends until its callback resumes the continuation.
private suspend inline fun Call.await(): Response =
  suspendCancellableCoroutine { continuation ->
    val callback = DelegatingCallback(3, this, continuation)
    enqueue(callback)
    // Registered after enqueue, so cancelling the coroutine passes its cause to the same callback
    // that was handed to the call.
    continuation.invokeOnCancellation { callback(it) }
  }
