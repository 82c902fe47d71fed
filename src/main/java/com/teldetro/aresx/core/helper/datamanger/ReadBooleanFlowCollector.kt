/*
 * Forwarding collector behind ReadBooleanFlow: for every Preferences snapshot it looks up one
 * boolean key and emits the result downstream.
 */
package com.teldetro.aresx.core.helper.datamanger

import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class ReadBooleanFlowCollector(
    private val collector: FlowCollector<Boolean>,
    private val store: AresXDataStore,
    private val key: String,
    private val defaultValue: Boolean
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // The key object is rebuilt for each snapshot. An absent entry gives defaultValue, so an
        // empty snapshot with a default of false emits false.
        val b = value.get(
            booleanPreferencesKey(
                key
            ) as Preferences.Key<Boolean>
        ) ?: defaultValue
        collector.emit(b)
    }

}
