/*
 * Declares the contract for a table of static string keys, with synchronous lookups, bulk updates
 * and LiveData streams for observing changes.
 */
package com.teldetro.aresx.core.helper.localization

import androidx.lifecycle.LiveData

interface AresXILocalization {

    fun getStaticKeysSync(): Map<String, String>
    fun getStaticKeyValue(key: String): String?
    fun getStaticKeySync(key: String): String?
    fun updateStaticKeys(newStaticKeys: Map<String, String>?)
    fun listenStaticKey(value: String): LiveData<String?>
    fun listenStaticKeys(): LiveData<Map<String, String>>

}
