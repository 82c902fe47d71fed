package com.teldetro.aresx.core.helper.datamanger

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each Preferences snapshot to the stored Int under key, or the default.
public class ReadNullableIntFlowMap(
    private val upstream: Flow<Preferences>,
    private val dataStore: AresXDataStore,
    private val key: String,
    private val defaultValue: Int?
) : Flow<Int?> {

    /**
     * Each collect call starts a new upstream collection and wraps collector, so every Preferences
     * snapshot becomes one emitted Int?.
     */
    public override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(ReadNullableIntFlowCollector<Int?>(collector, dataStore, key, defaultValue))
    }
}
