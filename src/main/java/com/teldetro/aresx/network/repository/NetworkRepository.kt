package com.teldetro.aresx.network.repository

import com.teldetro.aresx.network.data.request.InitRequest
import com.teldetro.aresx.network.data.request.ReferralsRequest
import com.teldetro.aresx.network.data.request.RegisterRequest
import kotlinx.coroutines.flow.Flow

/**
 * Results are star-projected flows, so collectors must check the emitted type themselves.
 */
internal interface NetworkRepository {
    suspend fun init(body: InitRequest): Flow<*>
    suspend fun register(body: RegisterRequest): Flow<*>
    suspend fun referrals(body: ReferralsRequest): Flow<*>
    suspend fun staticKeys(query: String): Flow<*>
}
