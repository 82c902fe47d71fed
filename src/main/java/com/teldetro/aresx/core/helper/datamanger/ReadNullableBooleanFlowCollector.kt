/*
 * Maps each Preferences snapshot from an upstream flow to the Boolean stored under keyName, or to
 * the nullable default, and forwards it downstream, one output for each input.
 * ReadNullableBooleanFlow creates a new instance for each collect call. Beyond its constructor
 * arguments it keeps nothing between emissions.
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

class ReadNullableBooleanFlowCollector<T>(
    private val downstream: FlowCollector<Boolean?>,
    private val store: AresXDataStore,
    private val keyName: String,
    private val default: Boolean?
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Picks the typed preference key matching the stored value's class
        val kClass: KClass<*> = Boolean::class
        // kClass is fixed to Boolean::class, so only the booleanPreferencesKey branch is ever
        // taken, which matches the cast to Preferences.Key<Boolean>.
        val key = when (kClass) {
            String::class -> stringPreferencesKey(keyName)
            Int::class -> intPreferencesKey(keyName)
            Float::class -> floatPreferencesKey(keyName)
            Long::class -> longPreferencesKey(keyName)
            Boolean::class -> booleanPreferencesKey(keyName)
            Double::class -> doublePreferencesKey(keyName)
            Set::class -> stringSetPreferencesKey(keyName)
            else -> throw IllegalStateException()
        } as Preferences.Key<Boolean>
        // A stored false is kept because the elvis operator only replaces null. A missing entry
        // with a null default sends null downstream.
        val data = value[key] ?: default
        // This suspends until downstream has handled the value before the next snapshot is
        // processed.
        downstream.emit(data)
    }
}
