/*
 * Suspend function object that removes every entry from the MutablePreferences it receives, usable
 * as an edit block.
 */
package com.teldetro.aresx.core.helper.datamanger

import androidx.datastore.preferences.core.MutablePreferences

internal class ClearPreferencesLambda : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(it: MutablePreferences) {
        it.clear()
    }
}
