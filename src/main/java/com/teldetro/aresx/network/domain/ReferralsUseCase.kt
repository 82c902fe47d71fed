/*
 * Packs the advertising id and attribution map into a ReferralsRequest for the repository's
 * referrals call and returns its DataState flow of ReferralsResponse unchanged.
 */
package com.teldetro.aresx.network.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import com.teldetro.aresx.core.base.DataState
import com.teldetro.aresx.core.base.usecase.FlowUseCase
import com.teldetro.aresx.di.IoDispatcher
import com.teldetro.aresx.network.data.request.ReferralsRequest
import com.teldetro.aresx.network.data.response.ReferralsResponse
import com.teldetro.aresx.network.repository.NetworkRepository

class ReferralsUseCase(
  private val repository: NetworkRepository,
  @IoDispatcher dispatcher: CoroutineDispatcher
): FlowUseCase<ReferralsUseCase.Params, ReferralsResponse>(dispatcher) {

  data class Params(
    val gpsAdId: String,
    val advertiseAttributions: Map<String, String>
  )

  override suspend fun execute(parameters: Params): Flow<DataState<ReferralsResponse>> {
    /**
     * The request takes the attribution map first and the ad id second, the reverse of the Params
     * order, and both are passed by position.
     */
    return repository.referrals(ReferralsRequest(
      parameters.advertiseAttributions,
      parameters.gpsAdId
    ))
  }
}
