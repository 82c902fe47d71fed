/*
 * Reads one nullable String setting from a Preferences snapshot into a shared reference cell and
 * returns true, so the caller keeps the last value read. The key name is typed as a String
 * DataStore key before the lookup.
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
import kotlin.jvm.internal.Ref

// Stores the String under key (or the default) into value; always accepts the snapshot.
internal suspend fun readNullableStringData(preferences: Preferences, value: Ref.ObjectRef<String?>, dataStore: AresXDataStore, key: String, defaultValue: String?): Boolean {
    // Because the subject is String::class, only the stringPreferencesKey branch runs. The cast
    // happens before the elvis, so a missing entry with default "x" stores "x" in the cell.
    value.element = when (String::class) {
        String::class -> preferences[stringPreferencesKey(key)]
        Int::class -> preferences[intPreferencesKey(key)]
        Float::class -> preferences[floatPreferencesKey(key)]
        Long::class -> preferences[longPreferencesKey(key)]
        Boolean::class -> preferences[booleanPreferencesKey(key)]
        Double::class -> preferences[doublePreferencesKey(key)]
        Set::class -> preferences[stringSetPreferencesKey(key)]
        else -> throw IllegalStateException()
    } as String? ?: defaultValue
    return true
}
