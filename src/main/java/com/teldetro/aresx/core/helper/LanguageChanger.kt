package com.teldetro.aresx.core.helper

import com.teldetro.aresx.network.domain.StaticKeysUseCase

/**
 * Held lazily by AresXApplication: the static-keys use case and the utils it changes the language
 * with.
 */
class LanguageChanger(
    private val staticKeysUseCase: StaticKeysUseCase,
    private val aresXUtils: AresXUtils
)
