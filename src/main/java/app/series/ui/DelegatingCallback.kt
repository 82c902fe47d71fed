/*
 * Serves two roles chosen at construction. As a one-argument function, kind picks how target is
 * called, usually with the element of the context list at index p1. As an OkHttp Callback, context
 * holds a suspended coroutine's continuation, which is resumed with the response or the I/O error.
 * A p1 outside the list's range throws.
 */
package app.series.ui

import app.ui.compose.FunctionRouter
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import kotlinx.coroutines.CancellableContinuation
import app.conversion.ConversionFactory
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class DelegatingCallback(private val kind: Int, private val target: Any, private val context: Any) :
    Callback, Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when(kind) {
            // Kinds 0 to 2 behave the same: p1 is read as a list index, so p1 = 2 passes the third
            // element to target.
            0 -> return (target as FunctionRouter).invoke((context as List<*>)?.get((p1 as Number).toInt()))
            1 -> return (target as FunctionRouter).invoke((context as List<*>)?.get((p1 as Number).toInt()))
            2 -> return (target as FunctionRouter).invoke((context as List<*>)?.get((p1 as Number).toInt()))
            // Kind 3 ignores p1 and context, and any throwable from cancel is swallowed, so this
            // branch always yields Unit.
            3 -> {
                try {
                    (target as Call).cancel()
                } catch (exception: Throwable) {
                }
                return Unit
            }
            4 -> return (target as ConversionFactory).invoke((context as List<*>)?.get((p1 as Number).toInt()))
            5 -> return (target as ConversionFactory).invoke((context as List<*>)?.get((p1 as Number).toInt()))
            else -> {
                (target as Function1<Any?, Any?>).invoke((context as java.util.ArrayList<*>).get((p1 as Number).toInt()))
                // The handler's own result is dropped, and every index gets a full-line span.
                return StaggeredGridItemSpan.FullLine
            }
        }
    }
    override fun onFailure(call: Call, e: IOException) {
        // For a canceled call the continuation is left untouched rather than resumed with the
        // cancellation error.
        if (!call.isCanceled()) {
            @Suppress("UNCHECKED_CAST")
            (context as CancellableContinuation<Response>).resumeWith(Result.failure(e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        @Suppress("UNCHECKED_CAST")
        (context as CancellableContinuation<Response>).resumeWith(Result.success(response))
    }
}
