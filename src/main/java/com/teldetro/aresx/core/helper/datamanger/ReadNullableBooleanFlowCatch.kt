/*
 * Handles a failed preferences read: an IOException is printed and answered with one empty
 * Preferences emission, while every other Throwable is rethrown to the caller.
 */
package com.teldetro.aresx.core.helper.datamanger

import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import java.io.IOException

class ReadNullableBooleanFlowCatch {

  suspend operator fun invoke(collector: FlowCollector<Preferences>, e: Throwable) {
    when (e) {
      is IOException -> {
        e.printStackTrace()
        collector.emit(emptyPreferences())
      }

      else -> throw e
    }
  }
}
