/*
 * Maps a Preferences flow to a nullable float flow: collecting it collects upstream through a
 * ReadNullableFloatFlowCollector, so each upstream snapshot yields exactly one emitted value.
 */
package com.teldetro.aresx.core.helper.datamanger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences

class ReadNullableFloatFlowMapped(
  private val upstream: Flow<Preferences>,
  private val store: AresXDataStore,
  private val name: String,
  private val default: Float?,
) : Flow<Float?> {

  override suspend fun collect(collector: FlowCollector<Float?>) {
    upstream.collect(ReadNullableFloatFlowCollector<Float?>(collector, store, name, default))
  }

}
