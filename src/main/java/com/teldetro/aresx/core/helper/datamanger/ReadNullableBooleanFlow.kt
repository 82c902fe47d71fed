/*
 * Turns a flow of Preferences snapshots into a flow of one nullable Boolean setting by wrapping
 * each downstream collector in a fresh ReadNullableBooleanFlowCollector on every collect call.
 */
package com.teldetro.aresx.core.helper.datamanger

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadNullableBooleanFlow(
    private val upstream: Flow<Preferences>,
    private val store: AresXDataStore,
    private val keyName: String,
    private val default: Boolean?
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(ReadNullableBooleanFlowCollector<Boolean?>(collector, store, keyName, default))
    }
}
