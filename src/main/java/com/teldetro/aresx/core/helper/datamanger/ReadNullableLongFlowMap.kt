package com.teldetro.aresx.core.helper.datamanger

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each Preferences snapshot to the stored Long under key, or the default.
public class ReadNullableLongFlowMap(
    private val upstream: Flow<Preferences>,
    private val dataStore: AresXDataStore,
    private val key: String,
    private val defaultValue: Long?
) : Flow<Long?> {

    /**
     * Each collect call starts a new upstream collection and wraps collector, so every Preferences
     * snapshot becomes one emitted Long?.
     */
    public override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(ReadNullableLongFlowMapCollector(collector, dataStore, key, defaultValue))
    }
}
