/*
 * Copies the caller's Params into a RegisterRequest and returns the repository's register flow,
 * whose Unit payload means callers get back a DataState but no response body.
 */
package com.teldetro.aresx.network.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import com.teldetro.aresx.core.base.DataState
import com.teldetro.aresx.core.base.usecase.FlowUseCase
import com.teldetro.aresx.di.IoDispatcher
import com.teldetro.aresx.network.data.request.RegisterRequest
import com.teldetro.aresx.network.repository.NetworkRepository

class RegisterUseCase(
  private val repository: NetworkRepository,
  @IoDispatcher dispatcher: CoroutineDispatcher
): FlowUseCase<RegisterUseCase.Params, Unit>(dispatcher) {

  /**
   * Unlike InitUseCase, the caller supplies the platform here as appPlatform.
   */
  data class Params(
    val serviceSecurityCode: String,
    val deviceId: String,
    val secret: String,
    val countryCode: String,
    val languageCode: String,
    val timeZone: String,
    val appPlatform: String
  )

  override suspend fun execute(parameters: Params): Flow<DataState<Unit>> {
    /**
     * The fields are passed by position in Params order, so reordering them would silently swap
     * the string values.
     */
    return repository.register(RegisterRequest(
      parameters.serviceSecurityCode,
      parameters.deviceId,
      parameters.secret,
      parameters.countryCode,
      parameters.languageCode,
      parameters.timeZone,
      parameters.appPlatform
    ))
  }
}
