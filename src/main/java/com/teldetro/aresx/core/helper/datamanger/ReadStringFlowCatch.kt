/*
 * Handles a failed Preferences read by logging an IOException and emitting empty preferences, so
 * readers fall back to their defaults; other throwables, cancellation included, are rethrown.
 */
package com.teldetro.aresx.core.helper.datamanger

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

class ReadStringFlowCatch {

    suspend operator fun invoke(collector: FlowCollector<Preferences>, e: Throwable) {
        if (e is IOException) {
            e.printStackTrace()
            collector.emit(emptyPreferences())
        } else {
            throw e
        }
    }
}
