package com.teldetro.aresx.core.helper.config

import com.teldetro.aresx.core.helper.datamanger.AresXDataStore

/**
 * Holds the AresX data store that AresXConfig_MembersInjector injects.
 */
class AresXConfig {
    lateinit var aresXDataStore: AresXDataStore
}
