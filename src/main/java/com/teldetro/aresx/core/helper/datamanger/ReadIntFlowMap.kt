/*
 * Builds a cold Flow<Int> that maps each Preferences snapshot from upstream to the value under
 * keyName, or to defaultValue when that key is absent. Every call to collect starts a fresh
 * collection of upstream. Values are forwarded one per snapshot, in upstream order.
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

inline fun <reified T> ReadIntFlowMap(
    upstream: Flow<Preferences>,
    mStore: AresXDataStore,
    keyName: String,
    defaultValue: Int
) = object : Flow<Int> {

    // Suspends until upstream completes. An exception thrown by upstream, or by the downstream
    // collector, propagates out of this collect.
    override suspend fun collect(collector: FlowCollector<Int>) = upstream
        .collect(object : FlowCollector<Preferences> {
            // The key is rebuilt for every snapshot. The cast to Preferences.Key<T> is unchecked,
            // because the type argument is erased at runtime.
            override suspend fun emit(value: Preferences) {
                // Picks the preferences key type matching T
                val dataStoreKey = when (T::class) {
                    String::class -> stringPreferencesKey(keyName)
                    Int::class -> intPreferencesKey(keyName)
                    Float::class -> floatPreferencesKey(keyName)
                    Long::class -> longPreferencesKey(keyName)
                    Boolean::class -> booleanPreferencesKey(keyName)
                    Double::class -> doublePreferencesKey(keyName)
                    Set::class -> stringSetPreferencesKey(keyName)
                    else -> throw IllegalStateException()
                } as Preferences.Key<T>
                // With defaultValue 10, a snapshot with no entry emits 10 and a stored 25 emits
                // 25.
                collector.emit(value[dataStoreKey] as Int? ?: defaultValue)
            }
        })
}
