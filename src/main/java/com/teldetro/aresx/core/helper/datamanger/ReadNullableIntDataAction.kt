/*
 * Reads one nullable int setting from a Preferences snapshot and writes it into a shared Ref
 * holder instead of returning it, so the caller reads element after invoke.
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

import kotlin.reflect.KClass
import kotlin.jvm.internal.Ref

class ReadNullableIntDataAction(
  private val value: Ref.ObjectRef<Int?>,
  private val store: AresXDataStore,
  private val key: String,
  private val default: Int?,
) {

  @Suppress("UNCHECKED_CAST")
  suspend operator fun invoke(preferences: Preferences): Boolean {
    // Picks the preferences key type that matches the value's class
    val type: KClass<*> = Int::class
    // With type fixed to Int::class, only the int branch is taken, which matches the cast to
    // Key<Int>.
    val key = when (type) {
      String::class -> stringPreferencesKey(this.key)
      Int::class -> intPreferencesKey(this.key)
      Float::class -> floatPreferencesKey(this.key)
      Long::class -> longPreferencesKey(this.key)
      Boolean::class -> booleanPreferencesKey(this.key)
      Double::class -> doublePreferencesKey(this.key)
      Set::class -> stringSetPreferencesKey(this.key)
      else -> throw IllegalStateException()
    } as Preferences.Key<Int>
    val storedValue = preferences[key]
    // Example: no entry and default 10 stores 10; a stored 3 replaces it; no entry and a null
    // default stores null.
    value.element = storedValue ?: default
    // Always returns true.
    return true
  }

}
