package app.flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.SharedFlow

/** A read-only view of a view model's one-off effects: the screen collects it, only the view model emits. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class EffectFlow<T>(private val flow: SharedFlow<T>) : SharedFlow<T> by flow
