/*
 * Builds an InitRequest from the caller's Params for the repository's init call and returns that
 * call's DataState flow of InitResponse unchanged. The IO-qualified dispatcher is handed to the
 * FlowUseCase base class.
 */
package com.teldetro.aresx.network.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import com.teldetro.aresx.core.base.DataState
import com.teldetro.aresx.core.base.usecase.FlowUseCase
import com.teldetro.aresx.di.IoDispatcher
import com.teldetro.aresx.network.data.request.InitRequest
import com.teldetro.aresx.network.data.response.InitResponse
import com.teldetro.aresx.network.repository.NetworkRepository

class InitUseCase(
  private val repository: NetworkRepository,
  @IoDispatcher dispatcher: CoroutineDispatcher
): FlowUseCase<InitUseCase.Params, InitResponse>(dispatcher) {

  /**
   * Params has no platform field because execute fills that in itself.
   */
  data class Params(
    val deviceId: String,
    val secret: String,
    val appVersion: String,
    val langFileUpdateDate: String,
    val timeZone: String,
    val deviceLanguage: String,
    val downloadedFromStore: Boolean,
    val deviceRegion: String
  )

  override suspend fun execute(parameters: Params): Flow<DataState<InitResponse>> {
    /**
     * The arguments are positional, so their order must match the InitRequest constructor. The
     * platform is fixed to "Android" and sits between secret and appVersion.
     */
    return repository.init(InitRequest(
      parameters.deviceId,
      parameters.secret,
      "Android",
      parameters.appVersion,
      parameters.langFileUpdateDate,
      parameters.timeZone,
      parameters.deviceLanguage,
      parameters.downloadedFromStore,
      parameters.deviceRegion
    ))
  }
}
