/*
 * Wraps a Preferences flow as a Flow<String?>; each collect re-collects upstream, passing every
 * Preferences to a collector that emits the string stored under key or the nullable defaultValue.
 */
package com.teldetro.aresx.core.helper.datamanger

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadNullableStringFlowMap(
    private val upstream: Flow<Preferences>,
    private val store: AresXDataStore,
    private val key: String,
    private val defaultValue: String?

) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(
            ReadNullableStringFlowMapCollector<String>(
                collector,
                store,
                key,
                defaultValue

            )
        )
    }
}
