/*
 * Flow that turns each nullable JSON string from upstream into a T? value. Each collect call
 * subscribes to upstream again and wraps the caller's collector in a new DataObjectFlowCollector.
 */
package com.teldetro.aresx.core.helper.datamanger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import com.google.gson.reflect.TypeToken

class DataObjectFlow<T>(private val upstream: Flow<String?>,
                        private val defaultValue:T? ,
                        private val typeToken: TypeToken<*>) : Flow<T?> {

    override suspend fun collect(collector: FlowCollector<T?>) {
        upstream.collect(DataObjectFlowCollector<T>(collector,defaultValue,typeToken))
    }

}
