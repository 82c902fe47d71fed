/*
 * Turns each Preferences snapshot it receives into one nullable float for a wrapped downstream
 * collector. It looks the value up under a float key named by name and substitutes the default
 * when the entry is absent.
 */
package com.teldetro.aresx.core.helper.datamanger

import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

import kotlin.reflect.KClass

class ReadNullableFloatFlowCollector<T> constructor(
  private val collector: FlowCollector<Float?>,
  private val store: AresXDataStore,
  private val name: String,
  private val default: Float?,
) : FlowCollector<Preferences> {

  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(value: Preferences) {
    // Picks the preferences key type that matches the value's class
    val type: KClass<*> = Float::class
    // type is always Float::class, so this when always builds a float key and the Key<Float> cast
    // holds.
    val key = when (type) {
      String::class -> stringPreferencesKey(name)
      Int::class -> intPreferencesKey(name)
      Float::class -> floatPreferencesKey(name)
      Long::class -> longPreferencesKey(name)
      Boolean::class -> booleanPreferencesKey(name)
      Double::class -> doublePreferencesKey(name)
      Set::class -> stringSetPreferencesKey(name)
      else -> throw IllegalStateException()
    } as Preferences.Key<Float>
    val storedValue = value[key]
    // Emits directly to the downstream collector, so a stored 3.0f goes out as 3.0f and a missing
    // entry goes out as default, possibly null.
    collector.emit(storedValue ?: default)
  }

}
