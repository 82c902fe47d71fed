/*
 * Paywall language step that returns true for every language string, so in StaticKeysUseCase it
 * never makes the combined result false.
 */
package com.teldetro.aresx.network.domain

import com.teldetro.aresx.core.base.usecase.SuspendUseCase
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher

class SetPaywallLanguageUseCase(
    private val aresXUtils: AresXUtils,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<String, Boolean>(dispatcher) {

    override suspend fun execute(parameters: String): Boolean = true
}
