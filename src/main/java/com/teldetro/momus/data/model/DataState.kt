/*
 * Represents a result as either Success holding data or Error holding a message; success and
 * successNoContent build identical Success values.
 */
package com.teldetro.momus.data.model

sealed class DataState<out T> {
    data class Success<out T : Any?>(val data: T) : DataState<T>()
    data class Error<out T : Any?>(val message: String) : DataState<T>()

    companion object {
        fun <T : Any?> success(data: T): Success<T> = Success(data)
        fun <T : Any?> successNoContent(data: T): Success<T> = Success(data)
        fun <T : Any?> error(message: String): Error<T> = Error(message)
    }
}
