package com.teldetro.momus.base

import B9.i
import B9.t_2
import B9.y_2

import com.teldetro.momus.data.model.DataState

import y9.x_2

/**
 * Custom Flow UseCase
 */
abstract class FlowUseCase<in P, R>(private val coroutineDispatcher: x_2) {

    /** Executes the use case and places its result into a kotlin Flow.
     *  Errors are emitted as [DataState.error], collection runs on the given dispatcher.
     */
    suspend operator fun invoke(parameters: P): i<DataState<R>> = t_2.r(
        y_2(execute(parameters)) { e ->
            emit(DataState.error(e.toString()))
        }, coroutineDispatcher
    )

    /**
     * Override this to set the code to be executed.
     */
    abstract suspend fun execute(parameters: P): i<DataState<R>>
}
