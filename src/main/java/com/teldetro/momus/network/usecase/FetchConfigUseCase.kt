/*
 * Builds a config fetch request and hands it to the repository. execute keeps appKey apart for the
 * call and builds a FetchConfigRequest from the other four Params fields. It then returns whatever
 * the repository's fetch returns, with no transformation. The dispatcher is passed straight to
 * FlowUseCase.
 */
package com.teldetro.momus.network.usecase

import com.teldetro.momus.base.FlowUseCase
import com.teldetro.momus.data.model.IoDispatcher
import com.teldetro.momus.data.request.FetchConfigRequest
import com.teldetro.momus.data.response.ConfigResponse
import com.teldetro.momus.network.repository.MomusRepository
import kotlinx.coroutines.CoroutineDispatcher

class FetchConfigUseCase(
    private val repository: MomusRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : FlowUseCase<FetchConfigUseCase.Params, ConfigResponse>(dispatcher) {
    // Returns the repository's flow as is
    override suspend fun execute(parameters: Params) =
        repository.fetch(
            parameters.appKey,
            FetchConfigRequest(
                parameters.deviceId,
                parameters.advertiseAttributions,
                parameters.countryCode,
                parameters.actions
            )
        )

    data class Params(
        val appKey: String,
        val deviceId: String,
        val advertiseAttributions: Map<String, String>,
        val countryCode: String,
        val actions: String
    )
}
