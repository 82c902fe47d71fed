package com.teldetro.aresx.core.helper.datamanger

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

// Read errors fall back to empty preferences; anything else is rethrown.
internal suspend fun readNullableLongFlowCatch(
    collector: FlowCollector<Preferences>,
    e: Throwable
) {

    // After an IOException, emitting empty preferences gives downstream one final snapshot with no
    // keys set.
    if (e is IOException) {
        e.printStackTrace()
        val preferences = emptyPreferences()
        collector.emit(preferences)
    } else {
        // Other errors, including cancellation, propagate unchanged.
        throw e
    }
}
