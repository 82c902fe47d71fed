/*
 * Writes the string stored under key in a Preferences snapshot, or defaultValue, into a shared
 * Ref.ObjectRef that the caller reads after invoke returns.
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

class ReadStringDataLambda (
    private val value: Ref.ObjectRef<String?>,
    private val store: AresXDataStore,
    private val key: String,
    private val defaultValue: String
) {

    suspend operator fun invoke(preferences: Preferences): Boolean {

        // The stored value is a String, so the string key is the one picked
        val type: KClass<*> = String::class
        // Casting to Preferences.Key<String> lets the lookup return String? directly, without the
        // extra cast the flow collectors use.
        val prefKey = when (type) {
            String::class -> stringPreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            Float::class -> floatPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            Double::class -> doublePreferencesKey(key)
            Set::class -> stringSetPreferencesKey(key)
            else -> throw IllegalStateException()
        } as Preferences.Key<String>
        // Because defaultValue is non-null, element is never null after a call: an absent entry
        // with default "x" sets "x", and a stored "abc" sets "abc".
        value.element = preferences[prefKey] ?: defaultValue
        // Returns true on every call, whether or not the entry existed.
        return true
    }
}
