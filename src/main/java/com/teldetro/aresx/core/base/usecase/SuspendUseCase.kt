/*
 * Wraps execute so callers get a Result instead of an exception, with the work run on the injected
 * dispatcher.
 */
package com.teldetro.aresx.core.base.usecase

import com.teldetro.aresx.core.base.Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Runs execute on the given dispatcher; a thrown exception becomes Result.Error.
 */
abstract class SuspendUseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {

    suspend operator fun invoke(parameters: P): Result<R> =
        try {
            withContext(coroutineDispatcher) { Result.Success(execute(parameters)) }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so it is rethrown here first.
            // Otherwise cancellation would become Result.Error.
            throw e
        } catch (e: Exception) {
            Result.Error(e)
        }

    abstract suspend fun execute(parameters: P): R
}
