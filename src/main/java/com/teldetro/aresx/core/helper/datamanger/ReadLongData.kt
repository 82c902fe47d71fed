/*
 * Reads one Long setting from a Preferences snapshot that is already loaded and hands it back
 * through a Ref.LongRef rather than as the return value. The key is a Long key built from keyName,
 * and a missing entry falls back to defaultValue.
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
import kotlin.reflect.KClass

internal inline fun ReadLongData (
    preference: Preferences,
    refBoolean: Ref.LongRef,
    keyName: String,
    defaultValue: Long
): Boolean {
    // Picks the typed preference key matching the stored value's class
    val kClass: KClass<*> = Long::class
    // kClass is fixed to Long::class, so this when always yields longPreferencesKey(keyName),
    // which is why the cast to Preferences.Key<Long> holds.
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
    // Example: with no entry for keyName and defaultValue 0L, element becomes 0L, while a stored
    // 42L gives 42L.
    val keyEncrypted = preference[key] ?: defaultValue
    refBoolean.element = keyEncrypted
    // Always true, so this result cannot tell a stored value from the default.
    return true
}
