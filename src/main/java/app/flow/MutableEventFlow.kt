package app.flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow

/** A shared flow of app events: the [MutableSharedFlow] it is made from, under the event bus's name. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class MutableEventFlow<T>(private val flow: MutableSharedFlow<T>) : MutableSharedFlow<T> by flow
