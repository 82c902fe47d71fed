/*
 * Flow of T? decoded from upstream JSON strings. Each collect call routes the upstream values
 * through a fresh NullableDataObjectFlowCollector that wraps the caller's collector.
 */
package com.teldetro.aresx.core.helper.datamanger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import com.google.gson.reflect.TypeToken

class NullableDataObjectFlow<T>(private val upstream: Flow<String?>,
                                private val defaultValue:T? , private val typeToken: TypeToken<*>) : Flow<T?> {

    override suspend fun collect(collector: FlowCollector<T?>) {
        upstream.collect(NullableDataObjectFlowCollector<T>(collector,defaultValue,typeToken))
    }

}
