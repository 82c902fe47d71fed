/*
 * Implements the repository by wrapping each service call in a cold flow, so the request runs only
 * when the flow is collected, and again on every new collection. The response passes through
 * chained handlers from the network factory. Success becomes a success state. The error and
 * exception branches both emit an error state built from message().
 */
package com.teldetro.momus.network.repository

import com.teldetro.momus.data.model.DataState
import com.teldetro.momus.data.request.FetchConfigRequest
import com.teldetro.momus.data.request.RateRequest
import com.teldetro.momus.data.response.ConfigResponse
import com.teldetro.momus.network.factory.message
import com.teldetro.momus.network.factory.onErrorSuspend
import com.teldetro.momus.network.factory.onExceptionSuspend
import com.teldetro.momus.network.factory.onSuccessSuspend
import com.teldetro.momus.network.service.MomusApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class MomusRepositoryImpl(
    private val apiService: MomusApiService,
) : MomusRepository {

    override suspend fun fetch(
        appKey: String,
        body: FetchConfigRequest
    ): Flow<DataState<ConfigResponse>> {
        return flow {
            val response = apiService.fetch(appKey, body)
            response.onSuccessSuspend {
                // A success with null data emits nothing, so a collector can see the flow complete
                // with no state at all.
                data?.let { emit(DataState.success(it)) }
            }.onErrorSuspend {
                emit(DataState.error(message()))
            }.onExceptionSuspend {
                emit(DataState.error(message()))
            }
        }
    }

    override suspend fun rate(appKey: String, body: RateRequest): Flow<DataState<Unit>> {
        return flow {
            val response = apiService.rate(appKey, body)
            response.onSuccessSuspend {
                // Any success body is ignored; only the fact of success is reported, as Unit.
                emit(DataState.success(Unit))
            }.onErrorSuspend {
                emit(DataState.error(message()))
            }.onExceptionSuspend {
                emit(DataState.error(message()))
            }
        }
    }
}
