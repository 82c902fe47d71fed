/*
 * Reads one preference, with its key type chosen by T, from a Preferences snapshot. The result
 * goes into a caller-owned Float holder, and defaultValue is used when the key is absent.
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

/**
 * The result is written to data.element, not returned, so the caller reads the holder after the
 * call. A T outside the listed cases, such as Byte, throws IllegalStateException.
 */
inline fun <reified T> readFloatDataEdit(
    it: Preferences,
    data: Ref.FloatRef,
    keyName: String,
    defaultValue: Float
): Boolean {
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
    // A missing key reads as null and falls to the default. With defaultValue 1.5f and no entry
    // the holder gets 1.5f, and a stored 2.0f gives 2.0f.
    data.element = it[dataStoreKey] as Float? ?: defaultValue
    // Always true, whether or not the key was present.
    return true
}
