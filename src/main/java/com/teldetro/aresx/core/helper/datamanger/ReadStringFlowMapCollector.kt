/*
 * Maps each incoming Preferences to the string stored under key, emitting defaultValue when the
 * entry is absent, so downstream always receives a non-null String.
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

class ReadStringFlowMapCollector<T>(
    private val collector: FlowCollector<String>,
    private val store: AresXDataStore,
    private val key: String,
    private val defaultValue: String
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The stored value is a String, so the string key is the one picked
        val type: KClass<*> = String::class
        // The unchecked cast to Preferences.Key<T> sets only the static type, since T is erased at
        // runtime.
        val prefKey = when (type) {
            String::class -> stringPreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            Float::class -> floatPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            Double::class -> doublePreferencesKey(key)
            Set::class -> stringSetPreferencesKey(key)
            else -> throw IllegalStateException()
        } as Preferences.Key<T>

        // The value is cast to Preferences inline, which throws ClassCastException for anything
        // else, and a non-String stored under the same name throws at the String? cast. For
        // example, no entry with default "d" emits "d".
        collector.emit((value as Preferences)[prefKey] as String? ?: defaultValue)
    }
}
