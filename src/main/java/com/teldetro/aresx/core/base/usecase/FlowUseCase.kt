package com.teldetro.aresx.core.base.usecase

import com.teldetro.aresx.core.base.DataState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Runs execute and hands its flow back on the given dispatcher; a throw becomes a DataState.Error.
 */
abstract class FlowUseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {

    suspend operator fun invoke(parameters: P): Flow<DataState<R>> =
        execute(parameters)
            .catch { e -> emit(DataState.error(e.toString())) }
            .flowOn(coroutineDispatcher)

    abstract suspend fun execute(parameters: P): Flow<DataState<R>>
}
