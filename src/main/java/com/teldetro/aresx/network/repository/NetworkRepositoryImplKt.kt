/*
 * Turns an AresXApiResponse into a cold Flow of DataState that only runs when collected. A success
 * carrying data emits a success state, and an API error emits its message. An exception emits its
 * text, and IO failures get a connection prefix. Each branch also logs the payload class name
 * under the same tag.
 */
package com.teldetro.aresx.network.repository

import android.util.Log
import com.teldetro.aresx.core.base.DataState
import com.teldetro.aresx.network.base.AresXApiResponse
import com.teldetro.aresx.network.base.message
import com.teldetro.aresx.network.base.onErrorSuspend
import com.teldetro.aresx.network.base.onExceptionSuspend
import com.teldetro.aresx.network.base.onSuccessSuspend
import kotlinx.coroutines.flow.flow
import java.io.IOException

/**
 * It is inline with a reified T so that the log lines can name the payload class at runtime.
 */
private inline suspend fun <reified T> AresXApiResponse<T>.processResponse() = flow {
    onSuccessSuspend {
        // A success with null data emits nothing, so the flow completes empty.
        data?.let {
            emit(DataState.success(it))
            Log.d(TAG, "${T::class.java.name} Success")
        }
    }
    onErrorSuspend {
        emit(DataState.error(message()))
        Log.e(TAG, "${T::class.java.name} Error message: ${message()}")
    }.onExceptionSuspend {
        if (exception is IOException) {
            emit(DataState.error("Not Connection : ${exception.message}"))
            Log.e(TAG, "${T::class.java.name} IOException")
        } else {
            emit(DataState.error(exception.toString()))
            Log.e(TAG, "${T::class.java.name} Exception : ${exception.message}")
        }

    }
}

private const val TAG = "NetworkRepository"
