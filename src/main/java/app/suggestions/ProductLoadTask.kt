package app.suggestions

import abbasi.android.filelogger.FileLogger
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.download2.DeleteCachedMediaJob
import app.download2.DownloadRepository
import app.flow.ProductsFlow
import app.image.AppContextHolder
import app.image.RequestFunction
import app.model2.Suggestion
import app.painter.RememberedPainter
import app.painter.SuggestionArgs
import app.painter.SuggestionEmpty
import app.painter.SuggestionLoaded
import app.painter.SuggestionResolver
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
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import result.ErrorResult
import result.ImageRequest
import result.SuccessResult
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

    override suspend fun invoke(scope: CoroutineScope): Any? = run()

    /**
     * The kind selects which casts apply to payload, firstValue and secondValue; mismatched
     * arguments throw ClassCastException. Kinds 0 and 2 return Unit, kind 1 returns a URL string.
     */
    suspend fun run(): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val suggestions = payload as List<Suggestion>
                val pagerState = firstValue as PagerState
                @Suppress("UNCHECKED_CAST")
                val currentSuggestion = secondValue as MutableState<Suggestion?>
                // stage fills the first argument of getActualIndex, the slot ActualIndexFunction
                // fills with the suggestion count. getOrNull sets null instead of throwing when
                // the index is out of range, including for an empty list.
                currentSuggestion.value = suggestions.getOrNull(
                    SuggestionsComponents.getActualIndex(stage, pagerState.l())
                )
                Unit
            }

            1 -> {
                val downloadRepository = payload as DownloadRepository
                val videoId = firstValue as String
                val thumbnailUrl = secondValue as String

                // Any failure while resolving the directory, connecting or writing falls back to
                // the remote URL, so callers always get a usable string.
                try {
                    val context = withContext(Dispatchers.IO, DeleteCachedMediaJob(downloadRepository, null, 1))
                    // An existing file for the same videoId is truncated and overwritten.
                    val thumbnailFile = File(context, "$videoId.jpg")

                    val inputStream = (FirebasePerfUrlConnection.instrument(
                        URL(thumbnailUrl).openConnection()
                    ) as URLConnection).getInputStream()
                    // Both streams close even if the copy throws midway.
                    inputStream.use { input ->
                        FileOutputStream(thumbnailFile).use { output ->
                            input.copyTo(output)
                        }
                    }

                    "file://${thumbnailFile.absolutePath}"
                } catch (e: Exception) {
                    FileLogger.e("DownloadRepository", "Failed to download thumbnail: ${e.message}", e)
                    thumbnailUrl
                }
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val flowCollector = payload as FlowCollector<ProductLists>
                val config = firstValue as PayWallConfig?
                if (config == null) {
                    FileLogger.w("PayWallProductsSource", "PayWallConfig is null, returning empty product list")
                    return Unit
                }
                val productsSource = secondValue as PayWallProductsSource

                // Only the first value is taken. An empty flow or a caught exception emits
                // nothing, so the collector sees no value rather than an error.
                try {
                    val productLists = ProductsFlow(productsSource.productsState, productsSource, config).firstOrNull()
                    if (productLists != null) {
                        flowCollector.emit(productLists)
                    }
                } catch (e: Exception) {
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

                val sessionId = paywallSession.sessionId

                // Without a session id the purchase is not reported, but the paywall still closes
                // and the callback still runs.
                if (sessionId != null) {
                    // Any event other than OnPurchaseSuccessful throws here, before close and the
                    // callback run.
                    val purchaseEvent = event as OnPurchaseSuccessful

                    val customJson: Map<String, Any?> = emptyMap()

                    PaywallManager.handlePurchaseCompleted(
                        sessionId = sessionId,
                        customData = customJson,
                        key = purchaseEvent.result.product
                    )
                }
                // The paywall closes before handleCallback runs.
                PaywallManager.close()

                handleCallback()
            }

            4 -> {
                val coroutineScope = payload as CoroutineScope
                val appContext = firstValue as AppContextHolder
                val imageRequest = secondValue as ImageRequest

                val job = coroutineScope.async(
                    appContext.settings.callContext.value,
                    block = RequestFunction(appContext, imageRequest, null, 1)
                )

                // await rethrows a failure from the request block and is cancelled along with
                // coroutineScope.
                job.await()
            }
            else -> {
                val holder = firstValue as RememberedPainter
                val request = secondValue as SuggestionArgs

                val callback = holder.stateLoader

                // A set stateLoader takes over loading. Otherwise the loader executes the request
                // and the result is mapped to a state here.
                if (callback != null) {
                    val suggestionRequest = RememberedPainter.prepareRequest(holder, request.request, true)
                    val result = callback.load(request.loader, suggestionRequest)
                    RememberedPainter.applyState(holder, result)
                } else {
                    val imageRequest = RememberedPainter.prepareRequest(holder, request.request, false)
                    val result = request.loader.execute(imageRequest)
                    val newState = when (result) {
                        is SuccessResult -> SuggestionLoaded(
                            painter = SuggestionResolver.toPainter(
                                result.image,
                                result.request.context,
                                holder.painterSettings
                            ),
                            result = result
                        )
                        is ErrorResult -> SuggestionEmpty(
                            painter = result.image?.let { imageResult ->
                                SuggestionResolver.toPainter(
                                    imageResult,
                                    result.request.context,
                                    holder.painterSettings
                                )
                            },
                            result = result
                        )
                    }
                    RememberedPainter.applyState(holder, newState)
                }
            }
        }
    }
}
