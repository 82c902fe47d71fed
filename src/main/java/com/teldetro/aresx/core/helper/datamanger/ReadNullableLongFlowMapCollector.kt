/*
 * Lets a flow of Preferences snapshots feed a downstream collector of Long? values. Each snapshot
 * it receives becomes exactly one downstream emission, in the same order. On every emit, the key
 * name is rebuilt as a typed Long DataStore key, and the stored value is passed on, or
 * defaultValue when the entry is absent.
 */
package com.teldetro.aresx.core.helper.datamanger

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

public class ReadNullableLongFlowMapCollector(
    private val downstream: FlowCollector<Long?>,
    private val dataStore: AresXDataStore,
    private val key: String,
    private val defaultValue: Long?
) : FlowCollector<Preferences> {

    public override suspend fun emit(value: Preferences) {
        // Picks the preferences key type matching the stored value type.
        val preferencesKey = when (Long::class) {
            String::class -> stringPreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            Float::class -> floatPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            Double::class -> doublePreferencesKey(key)
            Set::class -> stringSetPreferencesKey(key)
            else -> throw IllegalStateException()
        } as Preferences.Key<Long>
        // A missing entry makes the lookup return null, so with no stored value and defaultValue 7
        // the downstream receives 7. With a null default it receives null.
        downstream.emit(value[preferencesKey] ?: defaultValue)
    }
}
