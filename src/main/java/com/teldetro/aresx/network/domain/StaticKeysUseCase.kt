/*
 * Applies a language code in three concurrent steps: fetching static keys into AresXLocalization,
 * switching the ad language and switching the paywall language. The three results are combined
 * with AND. The language is saved through aresXUtils whenever the static keys step succeeds, even
 * if a later step fails.
 */
package com.teldetro.aresx.network.domain

import com.teldetro.aresx.core.base.DataState
import com.teldetro.aresx.core.base.Result
import com.teldetro.aresx.core.base.usecase.SuspendUseCase
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import com.teldetro.aresx.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.single

class StaticKeysUseCase(
    private val getStaticKeysUseCase: GetStaticKeysUseCase,
    private val setAdLanguageUseCase: SetAdLanguageUseCase,
    private val setPaywallLanguageUseCase: SetPaywallLanguageUseCase,
    private val aresXUtils: AresXUtils,
    private val aresXLocalization: AresXLocalization,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<String, Boolean>(dispatcher) {

    private suspend fun getStaticKeys(
        parameters: String,
    ): Boolean = getStaticKeysUseCase(
        GetStaticKeysUseCase.Params(
            parameters
        )
    ).single().let {
        // single() takes the one emission of the flow and throws if it emits none or more than
        // one; an Error result maps to false.
        when (it) {
            is DataState.Error -> {
                false
            }

            is DataState.Success -> {
                aresXLocalization.updateStaticKeys(it.data)
                true
            }
        }
    }

    override suspend fun execute(parameters: String): Boolean = coroutineScope {
        val staticKeysAsync = async { getStaticKeys(parameters) }
        val adLanguageAsync = async {
            setAdLanguageUseCase(parameters) is Result.Success
        }
        val paywallLanguageAsync = async {
            setPaywallLanguageUseCase(parameters) is Result.Success
        }

        // Later results are awaited only while the earlier ones succeeded
        val staticKeys = staticKeysAsync.await()
        // If static keys failed, the ad result is replaced by true, yet its coroutine still runs,
        // because coroutineScope waits for every child before returning.
        val adLanguage = if (staticKeys) {
            adLanguageAsync.await()
        } else true
        val paywallLanguage = if (staticKeys && adLanguage) {
            paywallLanguageAsync.await()
        } else true

        if (staticKeys) {
            aresXUtils.setLanguage(parameters)
        }
        // Example: keys true and ads false give false without awaiting the paywall step, while the
        // language has already been set.
        staticKeys && adLanguage && paywallLanguage
    }
}
