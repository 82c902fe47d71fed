package app.suggestions

// stays out: kinds 4 and 5 of ProductLoadTask, the image loader's own request and painter bodies
// (a library's internals under app names); nothing creates these kinds. Moved aside unchanged.

import app.image.AppContextHolder
import app.image.RequestFunction
import app.painter.RememberedPainter
import app.painter.SuggestionArgs
import app.painter.SuggestionEmpty
import app.painter.SuggestionLoaded
import app.painter.SuggestionResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import result.ErrorResult
import result.ImageRequest
import result.SuccessResult

internal suspend fun productLoadTaskLeftOutKinds(kind: Int, payload: Any?, firstValue: Any?, secondValue: Any?): Any? {
        return when (kind) {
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
