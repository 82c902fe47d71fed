/*
 * Declares the contract for loading configuration and sending a rating; each call takes an app key
 * and request body and returns a flow of DataState results.
 */
package com.teldetro.momus.network.repository

import com.teldetro.momus.data.model.DataState
import com.teldetro.momus.data.request.FetchConfigRequest
import com.teldetro.momus.data.request.RateRequest
import com.teldetro.momus.data.response.ConfigResponse
import kotlinx.coroutines.flow.Flow

interface MomusRepository {

    suspend fun fetch(appKey: String, body: FetchConfigRequest): Flow<DataState<ConfigResponse>>

    suspend fun rate(appKey: String, body: RateRequest): Flow<DataState<Unit>>
}
