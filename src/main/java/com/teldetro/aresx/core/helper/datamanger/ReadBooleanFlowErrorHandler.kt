/*
 * Handler shaped like a catch block for a Preferences flow: read failures become an empty
 * snapshot, and any other error propagates.
 */
package com.teldetro.aresx.core.helper.datamanger

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import kotlinx.coroutines.flow.FlowCollector

import java.io.IOException

class ReadBooleanFlowErrorHandler : suspend (FlowCollector<Preferences>, Throwable) -> Unit {

    override suspend fun invoke(exceptionFlowCollector: FlowCollector<Preferences>, throwable: Throwable) {
        // On IOException the trace is printed and emptyPreferences is emitted, so readers see
        // every key as missing and use their defaults.
        if (throwable is IOException) {
            throwable.printStackTrace()
            exceptionFlowCollector.emit(emptyPreferences())
        } else {
            // All other throwables are rethrown to the flow's collector unchanged.
            throw throwable
        }
    }
}
