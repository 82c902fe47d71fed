/*
 * Turns a flow of Preferences snapshots into a flow of one Long setting by wrapping each
 * downstream collector in a fresh ReadLongFlowCollector on every collect call.
 */
package com.teldetro.aresx.core.helper.datamanger

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadLongFlow(
    private val upstream: Flow<Preferences>,
    private val store: AresXDataStore,
    private val keyName: String,
    private val default: Long
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(ReadLongFlowCollector<Long>(collector, store, keyName, default))
    }
}
