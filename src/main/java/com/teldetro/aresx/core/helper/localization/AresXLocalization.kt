/*
 * Keeps static key-value strings in an in-memory HashMap, loaded from AresXDataStore at
 * construction, and mirrors each change into a StateFlow that feeds LiveData observers. Updates
 * merge new entries over existing ones, publish the merged map and then persist it through the
 * data store. Synchronous getters read the HashMap directly, while the listen methods convert the
 * flow.
 */
package com.teldetro.aresx.core.helper.localization

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.teldetro.aresx.core.helper.datamanger.AresXDataStore

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

open class AresXLocalization(
    private val aresXDataStore: AresXDataStore
) : AresXILocalization, CoroutineScope {

    /**
     * The context has no dispatcher, so launched coroutines run on Dispatchers.Default.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob()

    private var mStaticKeys: HashMap<String, String> = hashMapOf()
    private val _staticKeys = MutableStateFlow<Map<String, String>>(emptyMap())

    init {
        setMStaticKeys(aresXDataStore.getStaticKeysSync())
    }

    // Stores the keys and publishes them to the observers of the flow
    private fun setMStaticKeys(value: HashMap<String, String>) {
        mStaticKeys = value
        // The flow is set asynchronously, so synchronous getters may see the new map before flow
        // collectors do.
        launch {
            _staticKeys.value = value
        }
    }

    override fun getStaticKeySync(key: String): String? = mStaticKeys[key]
    override fun getStaticKeyValue(key: String): String? = getStaticKeySync(key)

    override fun getStaticKeysSync(): Map<String, String> = mStaticKeys

    val staticKeysSync: Map<String, String>
        @JvmName("staticKeysSyncValue") get() = mStaticKeys

    override fun listenStaticKey(value: String): LiveData<String?> {
        // Each call creates a new LiveData that emits null while the key is absent.
        return staticKeys.map {
            it[value]
        }.asLiveData()
    }

    override fun listenStaticKeys(): LiveData<Map<String, String>> = staticKeys.asLiveData()

    override fun updateStaticKeys(newStaticKeys: Map<String, String>?) {
        newStaticKeys?.apply {
            // A null argument does nothing. For example, {"a":"1","b":"2"} merged with {"b":"3"}
            // gives {"a":"1","b":"3"}, because later entries win.
            setMStaticKeys(HashMap(mStaticKeys + newStaticKeys))
            // The data store is written only after the in-memory map has been replaced.
            aresXDataStore.storeStaticKeysSync(mStaticKeys)
        }
    }

    val staticKeys: StateFlow<Map<String, String>>
        @JvmName("staticKeysValue") get() = _staticKeys

    fun getStaticKeys(): StateFlow<Map<String, String>> = _staticKeys
}
