/*
 * Maps each Preferences snapshot pushed by an upstream flow to the Long stored under keyName and
 * forwards it downstream, one output for each input. ReadLongFlow creates a new instance for each
 * collect call. Beyond its constructor arguments it keeps nothing between emissions.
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
import kotlin.reflect.KClass

class ReadLongFlowCollector<T>(
    private val downstream: FlowCollector<Long>,
    private val store: AresXDataStore,
    private val keyName: String,
    private val default: Long
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Picks the typed preference key matching the stored value's class
        val kClass: KClass<*> = Long::class
        // kClass is fixed to Long::class, so only the longPreferencesKey branch is ever taken,
        // which matches the cast to Preferences.Key<Long>.
        val key = when (kClass) {
            String::class -> stringPreferencesKey(keyName)
            Int::class -> intPreferencesKey(keyName)
            Float::class -> floatPreferencesKey(keyName)
            Long::class -> longPreferencesKey(keyName)
            Boolean::class -> booleanPreferencesKey(keyName)
            Double::class -> doublePreferencesKey(keyName)
            Set::class -> stringSetPreferencesKey(keyName)
            else -> throw IllegalStateException()
        } as Preferences.Key<Long>
        // A missing entry, for example in an empty snapshot, yields default: with default 5L and
        // no entry, 5L goes downstream.
        val data = value[key] ?: default
        // This suspends until downstream has handled the value, so a slow consumer delays the
        // handling of the next snapshot.
        downstream.emit(data)
    }
}
