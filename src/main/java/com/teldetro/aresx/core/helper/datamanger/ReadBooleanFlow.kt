/*
 * Flow of booleans built from a Preferences flow. Each upstream snapshot passes through a
 * ReadBooleanFlowCollector that emits the value under key, or defaultValue if the key is absent.
 */
package com.teldetro.aresx.core.helper.datamanger

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadBooleanFlow(
    private val upstream: Flow<Preferences>,
    private val store: AresXDataStore,
    private val key: String,
    private val defaultValue: Boolean
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ReadBooleanFlowCollector(collector, store, key, defaultValue))
    }

}
