/*
 * Suspend function object with the same behaviour: any MutablePreferences handed to it is emptied.
 */
package com.teldetro.aresx.core.helper.datamanger

import androidx.datastore.preferences.core.MutablePreferences

internal class ClearSyncPreferencesLambda : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(it: MutablePreferences) {
        it.clear()
    }
}
