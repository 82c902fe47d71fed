/*
 * Exposes the repository's static-keys lookup as a FlowUseCase that hands the IO-qualified
 * dispatcher to its base class and returns the repository's flow as is.
 */
package com.teldetro.aresx.network.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import com.teldetro.aresx.core.base.DataState
import com.teldetro.aresx.core.base.usecase.FlowUseCase
import com.teldetro.aresx.di.IoDispatcher
import com.teldetro.aresx.network.repository.NetworkRepository

class GetStaticKeysUseCase(
  private val repository: NetworkRepository,
  @IoDispatcher dispatcher: CoroutineDispatcher
): FlowUseCase<GetStaticKeysUseCase.Params, Map<String, String>>(dispatcher) {

  data class Params(
    val code: String
  )

  override suspend fun execute(parameters: GetStaticKeysUseCase.Params): Flow<DataState<Map<String, String>>> {
    /**
     * The code goes to the repository unchanged, and the result is not mapped or filtered here.
     */
    return repository.staticKeys(parameters.code)
  }

}
