/*
 * Handles errors for a Preferences flow: an IOException is printed and replaced by an empty
 * snapshot, so readers fall back to their defaults, and any other throwable is rethrown.
 */
package com.teldetro.aresx.core.helper.datamanger

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

suspend fun FlowCollector<Preferences>.readLongFlowCatch(cause: Throwable) {
    if (cause is IOException) {
        cause.printStackTrace()
        val emptyPreferences = emptyPreferences()
        emit(emptyPreferences)
    } else throw cause
}
