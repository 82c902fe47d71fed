/*
 * Turns each Preferences it receives into the string stored under key, falling back to
 * defaultValue, and forwards the result downstream.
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

class ReadNullableStringFlowMapCollector<T>(
    private val collector: FlowCollector<String?>,
    private val store: AresXDataStore,
    private val key: String,
    private val defaultValue: String?

) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // This cast throws ClassCastException if anything other than Preferences arrives.
        val preferences=value as Preferences
        // The stored value is a String, so the string key is the one picked
        val type: KClass<*> = String::class
        // The unchecked cast to Preferences.Key<T> sets only the static type, because T is erased
        // at runtime.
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

        // A missing entry yields defaultValue: with no entry and a null default, null is emitted,
        // and a stored "abc" emits "abc". A non-String value stored under the same name makes the
        // String? cast throw.
        collector.emit(preferences[prefKey] as String? ?: defaultValue)
    }
}
