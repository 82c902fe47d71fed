/*
 * Reads one Boolean setting from a Preferences snapshot that is already loaded and stores it in a
 * Ref.ObjectRef<Boolean?> rather than returning it. Both the default and the result may be null,
 * so a key with no entry can come back as null when defaultValue is null.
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

internal inline fun ReadNullableBooleanData (
    preference: Preferences,
    refBoolean: Ref.ObjectRef<Boolean?>,
    keyName: String,
    defaultValue: Boolean?
): Boolean {
    // Picks the typed preference key matching the stored value's class
    val kClass: KClass<*> = Boolean::class
    // kClass is fixed to Boolean::class, so this when always yields
    // booleanPreferencesKey(keyName), which matches the cast to Preferences.Key<Boolean>.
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
    // Example: with no entry and defaultValue null, element becomes null, while a stored false
    // stays false and is not replaced by the default.
    val keyEncrypted = preference[key] ?: defaultValue
    refBoolean.element = keyEncrypted
    // Always true, whether or not the key had an entry.
    return true
}
