/*
 * Wraps a Preferences flow as a Flow<String>; each collect re-collects upstream and maps every
 * Preferences to the stored string, using the non-null defaultValue when the entry is absent.
 */
package com.teldetro.aresx.core.helper.datamanger

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadStringFlowMap(
    private val upstream: Flow<Preferences>,
    private val store: AresXDataStore,
    private val key: String,
    private val defaultValue: String
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            ReadStringFlowMapCollector<String>(
                collector,
                store,
                key,
                defaultValue
            )
        )
    }
}
