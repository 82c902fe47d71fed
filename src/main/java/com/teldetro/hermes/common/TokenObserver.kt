/*
 * One app-wide token flow; replay of one gives late collectors the latest token.
 */
package com.teldetro.hermes.common

import kotlinx.coroutines.flow.MutableSharedFlow

@get:JvmName("observableTokenFlow")
val observableToken: MutableSharedFlow<String> = MutableSharedFlow(replay = 1)

fun getObservableToken(): MutableSharedFlow<String> = observableToken
