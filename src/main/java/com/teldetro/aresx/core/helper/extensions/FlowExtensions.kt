package com.teldetro.aresx.core.helper.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Collects, in scope, the part of each value that selector picks, once per change of that part.
 */
fun <T, K> Flow<T>.distinctCollect(
    scope: CoroutineScope,
    selector: (T) -> K,
    action: suspend (K) -> Unit
): Job = scope.launch {
    map(selector).distinctUntilChanged().collect { action(it) }
}
