/*
 * Declares the app's network calls, each a suspend function returning a Flow of DataState that
 * wraps the decoded result or an error.
 */
package com.teldetro.aresx.network.repository

import com.teldetro.aresx.core.base.DataState
import com.teldetro.aresx.network.data.request.InitRequest
import com.teldetro.aresx.network.data.request.ReferralsRequest
import com.teldetro.aresx.network.data.request.RegisterRequest
import com.teldetro.aresx.network.data.response.InitResponse
import com.teldetro.aresx.network.data.response.ReferralsResponse
import kotlinx.coroutines.flow.Flow

interface NetworkRepository {
    suspend fun init(body: InitRequest): Flow<DataState<InitResponse>>
    /**
     * Register yields Unit, so collectors only learn whether it succeeded or failed.
     */
    suspend fun register(body: RegisterRequest): Flow<DataState<Unit>>
    suspend fun referrals(body: ReferralsRequest): Flow<DataState<ReferralsResponse>>
    /**
     * Takes a single query string and returns a string-to-string map.
     */
    suspend fun staticKeys(query: String): Flow<DataState<Map<String, String>>>
}
