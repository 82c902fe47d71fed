/*
 * Turns an IOException from a Preferences flow into one empty Preferences emission, so readers
 * fall back to their defaults. Any other exception is rethrown.
 */
package com.teldetro.aresx.core.helper.datamanger

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

suspend inline fun FlowCollector<Preferences>.readIntFlowCatch(exception: Throwable) {
    if (exception is IOException) {
        exception.printStackTrace()
        emit(emptyPreferences())
    } else {
        throw exception
    }
}
