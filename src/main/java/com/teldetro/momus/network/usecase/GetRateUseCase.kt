/*
 * Sends a rating through the repository. execute keeps appKey apart for the call and packs the
 * remaining six Params fields into a RateRequest. It returns the repository's rate result
 * unchanged, whose Unit type carries no data.
 */
package com.teldetro.momus.network.usecase

import com.teldetro.momus.base.FlowUseCase
import com.teldetro.momus.data.model.IoDispatcher
import com.teldetro.momus.data.request.RateRequest
import com.teldetro.momus.network.repository.MomusRepository
import kotlin.Unit
import kotlinx.coroutines.CoroutineDispatcher

class GetRateUseCase(
    private val repository: MomusRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<GetRateUseCase.Params, Unit>(dispatcher) {
    // Returns the repository's flow as is
    override suspend fun execute(parameters: Params) =
        repository.rate(
            parameters.appKey,
            RateRequest(
                parameters.deviceId,
                parameters.rate,
                parameters.advertiseAttributions,
                parameters.action,
                parameters.country,
                parameters.client
            )
        )

    data class Params(
        val appKey: String,
        val deviceId: String,
        val rate: Int,
        val action: String,
        val advertiseAttributions: Map<String, String>,
        val country: String,
        val client: String
    )
}
