package com.teldetro.momus.base

import com.teldetro.momus.data.model.DataState

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Custom Flow UseCase
 */
abstract class FlowUseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {

    /** Executes the use case and places its result into a kotlin Flow.
     *  Errors are emitted as [DataState.error], collection runs on the given dispatcher.
     */
    suspend operator fun invoke(parameters: P): Flow<DataState<R>> =
        execute(parameters).catch { e ->
            emit(DataState.error(e.toString()))
        }.flowOn(coroutineDispatcher)

    /**
     * Override this to set the code to be executed.
     */
    abstract suspend fun execute(parameters: P): Flow<DataState<R>>
}
