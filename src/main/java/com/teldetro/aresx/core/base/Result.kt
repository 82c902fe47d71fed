package com.teldetro.aresx.core.base

/**
 * The outcome of a SuspendUseCase: its value, or the exception it threw.
 */
sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}

/**
 * The value of a success, null for an error.
 */
val <T> Result<T>.data: T?
    get() = (this as? Result.Success)?.data
