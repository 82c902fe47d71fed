/*
 * Bundles several unrelated suspend jobs into one callable, where kind picks the branch and
 * payload, firstValue and secondValue are cast to the types that branch expects, so callers must
 * pass them in that order or a cast throws. Kind 0 sets the current suggestion from the pager
 * page, kind 1 saves a video thumbnail to disk, kind 2 emits the first paywall product lists, and
 * kind 3 reports a purchase and closes the paywall. Kind 1 returns a URI string; every other kind
 * returns Unit.
 */
package app.suggestions

import abbasi.android.filelogger.FileLogger
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.download2.DeleteCachedMediaJob
import app.download2.DownloadRepository
import app.flow.ProductsFlow
import app.model2.Suggestion
import app.paywall3.Event
import app.paywall3.OnPurchaseSuccessful
import app.paywall3.PayWallConfig
import app.paywall3.PayWallProductsSource
import app.paywall3.PaywallManager
import app.paywall3.PaywallSession
import app.paywall3.ProductLists
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection

/**
 * Runs one of several suspended tasks, chosen by [kind].
 */
internal class ProductLoadTask(
    private val kind: Int,
    private var stage: Int,
    private val payload: Any?,
    private val firstValue: Any?,
    private val secondValue: Any?
) : suspend (CoroutineScope) -> Any? {
    /**
     * The order the withContext callers use: the captured values, the completion (always null)
     * and the kind.
     */
    constructor(payload: Any?, firstValue: Any?, secondValue: Any?, completion: Any?, kind: Int) :
        this(kind, 0, payload, firstValue, secondValue)

    /**
     * The scope argument is ignored, so the task can serve directly as a withContext block that
     * just runs the branch for kind.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = run()

    suspend fun run(): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val suggestions = payload as List<Suggestion>
                val pagerState = firstValue as PagerState
                @Suppress("UNCHECKED_CAST")
                val currentSuggestion = secondValue as MutableState<Suggestion?>
                // stage is passed to wrapIndex as the suggestion count alongside the current page;
                // getOrNull sets the state to null when the resulting index falls outside the
                // list, as it always does for an empty list.
                currentSuggestion.value = suggestions.getOrNull(
                    wrapIndex(stage, pagerState.currentPage)
                )
                Unit
            }

            1 -> {
                val downloadRepository = payload as DownloadRepository
                val videoId = firstValue as String
                val thumbnailUrl = secondValue as String

                try {
                    // The File produced on the IO dispatcher is used as the folder the thumbnail
                    // is written into.
                    val context = withContext(Dispatchers.IO, DeleteCachedMediaJob(downloadRepository, null, 1) as suspend CoroutineScope.() -> File)
                    // Naming by videoId means a repeat download of the same video overwrites the
                    // earlier file, e.g. id abc always maps to abc.jpg.
                    val thumbnailFile = File(context, "$videoId.jpg")

                    val inputStream = (FirebasePerfUrlConnection.instrument(
                        URL(thumbnailUrl).openConnection()
                    ) as URLConnection).getInputStream()
                    inputStream.use { input ->
                        FileOutputStream(thumbnailFile).use { output ->
                            input.copyTo(output)
                        }
                    }

                    "file://${thumbnailFile.absolutePath}"
                } catch (e: Exception) {
                    FileLogger.e("DownloadRepository", "Failed to download thumbnail: ${e.message}", e)
                    // Any failure, such as a malformed URL, a network error or a write error,
                    // falls back to the remote URL, so the caller still gets an address to load.
                    thumbnailUrl
                }
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val flowCollector = payload as FlowCollector<ProductLists>
                val config = firstValue as PayWallConfig?
                if (config == null) {
                    // A missing config ends the task without emitting, so the collector receives
                    // no product list at all.
                    FileLogger.w("PayWallProductsSource", "PayWallConfig is null, returning empty product list")
                    return Unit
                }
                val productsSource = secondValue as PayWallProductsSource

                try {
                    // Only the first value of the products flow is used; a null first value or an
                    // empty flow emits nothing.
                    val productLists = ProductsFlow(productsSource.productsState, productsSource, config).firstOrNull()
                    if (productLists != null) {
                        flowCollector.emit(productLists)
                    }
                } catch (e: Exception) {
                    // Errors from building the flow or from emit itself are logged and swallowed,
                    // so the task returns Unit either way.
                    FileLogger.e("PayWallProductsSource", "Error getting products for config", e)
                }
                Unit
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val handleCallback = payload as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val paywallSession = (firstValue as State<PaywallSession>).value
                val event = secondValue as Event

                val sessionId = paywallSession.id

                // Without a session id the purchase is not reported, but the paywall still closes
                // and the callback still runs.
                if (sessionId != null) {
                    // When an id is present, event must be an OnPurchaseSuccessful, or this cast
                    // throws before close and the callback run.
                    val purchaseEvent = event as OnPurchaseSuccessful

                    val customJson: Map<String, String> = emptyMap()

                    PaywallManager.handlePurchaseCompleted(
                        id = sessionId,
                        extra = customJson,
                        product = purchaseEvent.result.storeProduct
                    )
                }
                // Reporting comes first, then close, and the callback runs last with the paywall
                // already closed.
                PaywallManager.close()

                handleCallback()
            }

            // Kinds 4 and 5 (the image loader's request and painter bodies) stand in ProductLoadTaskLeftOut.kt.
            else -> Unit
        }
    }
}
