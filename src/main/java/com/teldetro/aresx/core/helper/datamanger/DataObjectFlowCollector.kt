/*
 * Decodes each upstream string with Gson into the type carried by typeToken and forwards the
 * result downstream.
 */
package com.teldetro.aresx.core.helper.datamanger

import kotlinx.coroutines.flow.FlowCollector

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DataObjectFlowCollector<T>(private val collector: FlowCollector<T?>,
        private val defaultValue:T?,
        private val typeToken: TypeToken<*>
    ) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // A null string yields defaultValue without parsing. A new Gson is built for every value,
        // and malformed JSON makes fromJson throw, which ends the collection.
        val s: T? = if (value == null) defaultValue else Gson().fromJson(value, typeToken.type)
        collector.emit(s)
    }
}
