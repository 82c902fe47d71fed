/*
 * Declares a key-value store contract with suspend writes, Flow reads that take a default, and
 * blocking Sync counterparts; the Object variants take a Gson TypeToken, which carries the generic
 * type needed to rebuild a T.
 */
package com.teldetro.aresx.core.helper.datamanger

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow

interface AresXDataStoreOperations {
    suspend fun <T> putData(key: String, value: T)
    suspend fun <T> putDataObject(key: String, value: T)
    fun <T> getData(key: String, defaultValue: T): Flow<T>
    fun <T> getDataObject(key: String, defaultValue: T, typeToken: TypeToken<*>): Flow<T>
    fun <T> putSyncDataObject(key: String, value: T)
    fun <T> getSyncDataObject(key: String, defaultValue: T, typeToken: TypeToken<*>): T
    fun <T> putSyncData(key: String, value: T)
    fun <T> getSyncData(key: String, defaultValue: T): T
}
