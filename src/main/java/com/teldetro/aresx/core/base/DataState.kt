package com.teldetro.aresx.core.base

/**
 * The state a FlowUseCase emits: the data of a success, or the message of an error.
 */
sealed class DataState<out T> {
    data class Success<out T : Any?>(val data: T) : DataState<T>()
    data class Error<out T : Any?>(val message: String) : DataState<T>()

    companion object {
        fun <T : Any?> success(data: T): Success<T> = Success(data)
        fun <T : Any?> error(message: String): Error<T> = Error(message)
    }
}
