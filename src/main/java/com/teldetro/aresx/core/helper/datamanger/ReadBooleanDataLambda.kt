/*
 * Suspend predicate over Preferences that writes the boolean stored under key into a shared
 * BooleanRef, so the caller can read it after the call.
 */
package com.teldetro.aresx.core.helper.datamanger

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

import kotlin.jvm.internal.Ref

internal class ReadBooleanDataLambda(
    private val value: Ref.BooleanRef,
    private val store: AresXDataStore,
    private val key: String,
    private val defaultValue: Boolean
) : suspend (Preferences) -> Boolean {

    override suspend fun invoke(it: Preferences): Boolean {
        // A missing key stores defaultValue, so with no entry and a default of true the ref holds
        // true.
        value.element = it.get(
            booleanPreferencesKey(
                key
            ) as Preferences.Key<Boolean>
        ) ?: defaultValue
        // Returns true for every input, so the answer is only in value.element.
        return true
    }
}
