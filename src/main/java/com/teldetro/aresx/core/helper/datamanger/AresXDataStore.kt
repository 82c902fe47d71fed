package com.teldetro.aresx.core.helper.datamanger

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Class responsible for managing application data storage using DataStore.
 *
 * @property context The [Context] property used to access the application context.
 */
class AresXDataStore(val context: Context) : AresXDataStoreOperations {

    /**
     * The delegate caches one DataStore per delegate, and because it is a member here, each
     * AresXDataStore object gets its own. DataStore allows only one active instance per file in a
     * process, so keep a single AresXDataStore. The file is named after the package name, so
     * changing the name argument leaves existing data behind in the old file.
     */
    private val Context.aresXDataStore: DataStore<Preferences> by preferencesDataStore(
        name = context.packageName
    )

    /**
     * Returns the DataStore bound to [context].
     */
    private fun getAresXDataStore(): DataStore<Preferences> = context.aresXDataStore

    /**
     * Removes all data from storage.
     */
    suspend fun clear() {
        // Runs as one DataStore transaction, so every key, including "static_keys", is removed
        // together and observers see a single empty snapshot.
        getAresXDataStore().edit { preferences ->
            preferences.clear()
        }
    }

    /**
     * Removes all data from storage synchronously.
     */
    fun clearSync() {
        // Blocks the calling thread until the cleared preferences have been written.
        runBlocking {
            getAresXDataStore().edit { preferences ->
                preferences.clear()
            }
        }
    }

    /**
     * The stored language code ("language"), again on every change; empty while none is stored.
     * Read as updates too.
     */
    val languageCodeFlow: Flow<String> get() = getData("language", "")
    val updates: Flow<String> get() = languageCodeFlow

    /**
     * Retrieves data from DataStore and returns it as a flow.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getData(key: String, defaultValue: T): Flow<T> {
        // The branch is chosen from the runtime type of defaultValue, so a null default, or a
        // Double or Set default, throws IllegalArgumentException. The stored value is not
        // converted, so read a key with the same type it was written with.
        return when (defaultValue) {
            is Long -> readLongFlow(key, defaultValue)
            is String -> readStringFlow(key, defaultValue)
            is Int -> readIntFlow(key, defaultValue)
            is Boolean -> readBooleanFlow(key, defaultValue)
            is Float -> readFloatFlow(key, defaultValue)
            else -> throw IllegalArgumentException()
        } as Flow<T>
    }

    /**
     * Retrieves a data object from DataStore and returns it as a flow.
     */
    override fun <T> getDataObject(key: String, defaultValue: T, typeToken: TypeToken<*>): Flow<T> =
        readNullableStringFlow(key = key).map { data: String? ->
            data?.let {
                // An absent key, or stored JSON that parses to null, emits defaultValue. Malformed
                // JSON throws inside map and ends the flow, because the IOException catch in
                // readNullableStringFlow sits upstream of this map.
                Gson().fromJson<T>(data, typeToken.type)
            } ?: defaultValue
        }

    /**
     * Retrieves a data object from DataStore and returns it as a flow.
     */
    fun <T> getNullableDataObject(key: String, defaultValue: T?, typeToken: TypeToken<*>): Flow<*> =
        readNullableStringFlow(key = key).map { data: String? ->
            data?.let {
                // Same as getDataObject, but defaultValue may be null, so an absent key can emit
                // null.
                Gson().fromJson(data, typeToken.type)
            } ?: defaultValue
        }

    /**
     * Retrieves an object from DataStore synchronously; returns `null` if nothing is stored
     * and [defaultValue] if the stored data parses to `null`.
     */
    fun <T> getNullableSyncDataObject(key: String, defaultValue: T, typeToken: TypeToken<*>): T? =
        readNullableStringData(key = key)?.let {
            // When nothing is stored, parsing is skipped and null is returned, not defaultValue.
            // Only stored JSON that parses to null, such as "null", falls back to defaultValue.
            Gson().fromJson(it, typeToken.type) ?: defaultValue
        }

    /**
     * Retrieves the static keys from the data store synchronously and returns them as a HashMap.
     *
     * @return The HashMap containing the static keys.
     */
    fun getStaticKeysSync(): HashMap<String, String> {
        // "static_keys" must match the key written by storeStaticKey and storeStaticKeysSync. An
        // absent key reads as "" and yields an empty map without parsing.
        val json = this.readStringData(key = "static_keys", default = "")
        return if (json.isEmpty()) {
            hashMapOf()
        } else {
            Gson().fromJson(json, object : TypeToken<HashMap<String, String>?>() {}.type)
        }
    }

    /**
     * Retrieves data from DataStore synchronously.
     */
    override fun <T> getSyncData(key: String, defaultValue: T): T =
        when (defaultValue) {
            is Long -> readLongData(key = key, default = defaultValue)
            is String -> readStringData(key = key, default = defaultValue)
            is Int -> readIntData(key = key, default = defaultValue)
            is Boolean -> readBooleanData(key = key, default = defaultValue)
            is Float -> readFloatData(key = key, default = defaultValue)
            else -> throw IllegalArgumentException()
        } as T

    /**
     * Retrieves an object from DataStore synchronously that returns [defaultValue] type if present.
     * @param defaultValue A fallback value.
     */
    override fun <T> getSyncDataObject(key: String, defaultValue: T, typeToken: TypeToken<*>): T {
        // A missing key comes back as "", and Gson returns null for empty input, so an absent key
        // yields defaultValue. Malformed JSON throws JsonSyntaxException instead of falling back.
        val rawData = readStringData(key)
        return Gson().fromJson<T>(rawData, typeToken.type) ?: defaultValue
    }

    /**
     * Saves data to DataStore.
     *
     * @param key The [String] property representing the key for the data to be saved.
     * @param value The value of type [T] to be saved.
     * @throws IllegalArgumentException If the value type is not supported for storage.
     */
    override suspend fun <T> putData(key: String, value: T) {
        // The key type follows the runtime type of value, so later reads must pass a default of
        // that same type. Preference keys match by name only, so writing the same name with
        // another type replaces the earlier entry.
        when (value) {
            is Long -> saveLongData(key, value)
            is String -> saveStringData(key, value)
            is Int -> saveIntData(key, value)
            is Boolean -> saveBooleanData(key, value)
            is Float -> saveFloatData(key, value)
            else -> throw IllegalArgumentException("This type can be saved into AresXDataStore")
        }
    }

    /**
     * Saves a data object to DataStore.
     *
     * @param value The data object of type [T] to be saved.
     * @param key The [String] property representing the key of the data object to be saved.
     */
    override suspend fun <T> putDataObject(key: String, value: T) =
        saveStringData(key, Gson().toJson(value))

    /**
     * Saves data to DataStore synchronously.
     *
     * @param key The [String] property representing the key for the data to be saved.
     * @param value The value of generic type [T] to be saved.
     * @throws IllegalArgumentException If the value type is not supported for storage.
     */
    @Suppress("UNCHECKED_CAST", "RedundantSuspendModifier")
    override fun <T> putSyncData(key: String, value: T) {
        // Uses the same type dispatch as putData, but each call blocks the calling thread and runs
        // as its own transaction.
        when (value) {
            is Long -> saveSyncLongData(key, value)
            is String -> saveSyncStringData(key, value)
            is Int -> saveSyncIntData(key, value)
            is Boolean -> saveSyncBooleanData(key, value)
            is Float -> saveSyncFloatData(key, value)
            else -> throw IllegalArgumentException()
        }
    }

    /**  Saves a data object to DataStore synchronously.
     * @param key The [String] property representing the key of the data object to be saved.
     * @param value The received data object to be saved.
     */
    override fun <T> putSyncDataObject(key: String, value: T) =
        saveSyncStringData(key, Gson().toJson(value))

    /**
     * Retrieves a boolean value from DataStore with an optional default value.
     * @param key The [String] property representing the key of the boolean value to be read.
     * @param default The optional default boolean value, if none is provided, it defaults to `null`.
     * @return The stored boolean value if found, otherwise the default value.
     */
    fun readNullableBooleanData(key: String, default: Boolean? = null): Boolean? {
        // With the default left as null, an absent key returns null, which lets callers tell "not
        // stored" from a stored false.
        var booleanValue: Boolean? = null
        runBlocking {
            // The predicate always returns true, so first() takes the first snapshot and stops
            // collecting. The value is captured inside the predicate because first() returns the
            // Preferences, not the key's value. Unlike the flow readers, there is no IOException
            // fallback here, so a read failure is thrown to the caller. runBlocking holds the
            // calling thread until the snapshot has been read.
            getAresXDataStore().data.first { preferences ->
                booleanValue = preferences[preferencesKey<Boolean>(key = key)] ?: default
                true
            }
        }
        return booleanValue
    }

    /**
     * Reads a boolean value from DataStore as a [Flow] with an optional default value.
     * @property key The [String] property representing the key of the boolean value to be read.
     * @property default The optional default boolean value, if none is provided, it defaults to null.
     * @return The nullable [Boolean] flow.
     */
    fun readNullableBooleanFlow(key: String, default: Boolean? = null): Flow<Boolean?> =
        getAresXDataStore().data.catch { exception ->
            if (exception is IOException) {
                // On a read IOException, one empty Preferences is emitted so every key resolves to
                // its default, and the flow then completes. Any other exception is rethrown to the
                // collector.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences ->
            preferences[preferencesKey<Boolean>(key = key)] ?: default
        }

    /**
     * Reads a float value from the data store with an optional default value.
     * @property key The [String] property representing the key of the float value to be read.
     * @property default The optional default float value, if none is provided, it defaults to null.
     * @return The nullable [Float] value.
     */
    fun readNullableFloatData(key: String, default: Float? = null): Float? {
        var floatValue: Float? = null
        runBlocking {
            getAresXDataStore().data.first { preferences ->
                floatValue = preferences[preferencesKey<Float>(key = key)] ?: default
                true
            }
        }
        return floatValue
    }

    /**
     * Reads a nullable float value from the data store flow based on the specified key and default value.
     *
     * @property key The key of the value to read from the data store.
     * @property default The default value to return if the key is not found in the data store.
     * @return The nullable float value from the data store or the provided default value if not found.
     */
    fun readNullableFloatFlow(key: String, default: Float? = null): Flow<Float?> =
        getAresXDataStore().data.catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences ->
            preferences[preferencesKey<Float>(key = key)] ?: default
        }

    /**
     * Reads a nullable integer value from the data store based on the specified key and default value.
     *
     * @property key The key of the value to read from the data store.
     * @property default The default value to return if the key is not found in the data store.
     * @return The nullable integer value from the data store or the provided default value if not found.
     */
    fun readNullableIntData(key: String, default: Int? = null): Int? {
        var intValue: Int? = null
        runBlocking {
            getAresXDataStore().data.first { preferences ->
                intValue = preferences[preferencesKey<Int>(key = key)] ?: default
                true
            }
        }
        return intValue
    }

    /**
     * Reads a nullable integer flow based on the specified key and default value.
     *
     * @property key The key of the value to read from the data store.
     * @property default The default value to return if the key is not found in the data store.
     * @return A nullable integer flow from the data store or the provided default value if not found.
     */
    fun readNullableIntFlow(key: String, default: Int? = null): Flow<Int?> =
        getAresXDataStore().data.catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences ->
            preferences[preferencesKey<Int>(key = key)] ?: default
        }

    /**
     * Reads a nullable long value from the data store based on the specified key and default value.
     *
     * @property key The key of the value to read from the data store.
     * @property default The default value to return if the key is not found in the data store.
     * @return A nullable long value from the data store or the default value if the key is not found.
     */
    fun readNullableLongData(key: String, default: Long? = null): Long? {
        var longValue: Long? = null
        runBlocking {
            getAresXDataStore().data.first { preferences ->
                longValue = preferences[preferencesKey<Long>(key = key)] ?: default
                true
            }
        }
        return longValue
    }

    /**
     * Reads a nullable long flow from the data store based on the specified key and default value.
     *
     * @property key The unique identifier for the data stored in the data store.
     * @property default The default value to be used if the key is not found in the data store.
     * @return The nullable long flow from the data store or the default value if the key is not found.
     */
    fun readNullableLongFlow(key: String, default: Long? = null): Flow<Long?> =
        getAresXDataStore().data.catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences ->
            preferences[preferencesKey<Long>(key = key)] ?: default
        }

    /**
     * Retrieves a nullable string value from the data store based on the given key and default value.
     *
     * @param key The key of the value to retrieve from the data store.
     * @param default The default value to use if the key is not found. Default is `null`.
     * @return The nullable string value associated with the given key, or the default value if not found.
     */
    fun readNullableStringData(key: String, default: String? = null): String? {
        var stringValue: String? = null
        runBlocking {
            getAresXDataStore().data.first { preferences: Preferences ->
                stringValue = preferences[preferencesKey<String>(key = key)] ?: default
                true
            }
        }
        return stringValue
    }

    /**
     * Retrieves a nullable string flow from the data store based on the given key. If the key is not found,
     * the provided default value is used as a fallback.
     *
     * @param key The key used to retrieve the string flow from the data store.
     * @param default The fallback value to be used if the key is not found in the data store.
     * @return A Flow emitting the nullable string retrieved from the data store, or the default value if the key is not found.
     */
    fun readNullableStringFlow(key: String, default: String? = null): Flow<String?> =
        getAresXDataStore().data.catch { exception ->
            if (exception is IOException) {
                // The object readers go through this flow, so an IOException here makes them emit
                // their defaultValue.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences: Preferences ->
            preferences[preferencesKey<String>(key = key)] ?: default
        }

    /**
     * Retrieves a boolean value associated with the specified [key] from data store.
     *
     * @param key The key to look up in the data store.
     * @return The boolean value associated with the [key], or [default] if not found.
     */
    private fun readBooleanData(key: String, default: Boolean = false): Boolean {
        // This starting value is always replaced inside first() before it is returned. The
        // fallback for an absent key comes from default.
        var booleanValue = false
        runBlocking {
            getAresXDataStore().data.first { preferences ->
                booleanValue = preferences[preferencesKey<Boolean>(key = key)] ?: default
                true
            }
        }
        return booleanValue
    }

    /**
     * Reads a boolean flow for a given [key]. If no value is found, a default value can be provided.
     *
     * @property key The key associated with the desired boolean value.
     * @property default The default value to be returned if the key is not found.
     * @return The boolean value associated with the given key, or the default value if not found.
     */
    private fun readBooleanFlow(key: String, default: Boolean = false): Flow<Boolean> =
        getAresXDataStore().data.catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences ->
            preferences[preferencesKey<Boolean>(key = key)] ?: default
        }

    /**
     * Retrieves a float value associated with the specified [key] from the data store.
     *
     * @param key The key used to identify the desired float value.
     * @param default The default value to be returned if the key is not found in the data store.
     * @return The float value associated with the given [key], or the [default] if the key is not found.
     */
    private fun readFloatData(key: String, default: Float = 0F): Float {
        var floatValue: Float = 0F
        runBlocking {
            getAresXDataStore().data.first { preferences ->
                floatValue = preferences[preferencesKey<Float>(key = key)] ?: default
                true
            }
        }
        return floatValue
    }

    /**
     * Retrieves a float value from the data store based on the given key.
     *
     * @property key The key used to identify the float value.
     * @property default The default value to be returned if the key is not found in the data store.
     * @return The float value associated with the key, or the default value if not found.
     */
    private fun readFloatFlow(key: String, default: Float = 0F): Flow<Float> =
        getAresXDataStore().data.catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences ->
            preferences[preferencesKey<Float>(key = key)] ?: default
        }

    /**
     * Retrieves an integer value associated with the given key from the data store.
     *
     * @property key The key for retrieving the integer value from the data store.
     * @property default The default value to return if the key is not found in the data store.
     * @return The integer value associated with the given key, or the default value if the key is not found.
     */
    private fun readIntData(key: String, default: Int = 0): Int {
        var intValue: Int = 0
        runBlocking {
            getAresXDataStore().data.first { preferences ->
                intValue = preferences[preferencesKey<Int>(key = key)] ?: default
                true
            }
        }
        return intValue
    }

    /**
     * Reads an integer value from the data store based on the provided [key].
     *
     * @property key The key associated with the desired integer value.
     * @property default The default value to be returned if the key is not found in the data store.
     * @return The integer value associated with the [key], or the default value if not found.
     */
    private fun readIntFlow(key: String, default: Int = 0): Flow<Int> =
        getAresXDataStore().data.catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences ->
            preferences[preferencesKey<Int>(key = key)] ?: default
        }

    /**
     * Reads a long value from the data store with the given [key].
     *
     * @property key The key to use for retrieving the long value from the data store.
     * @property default The default value to return if the key does not exist.
     * @return The long value associated with the given [key], or the [default] if not found.
     */
    private fun readLongData(key: String, default: Long = 0): Long {
        var longValue: Long = 0L
        runBlocking {
            getAresXDataStore().data.first { preferences ->
                longValue = preferences[preferencesKey<Long>(key = key)] ?: default
                true
            }
        }
        return longValue
    }

    /**
     * Reads a long value from the data store using the given key.
     *
     * @property key The key associated with the long value to be retrieved.
     * @property default The default value to be returned if the key is not found in the data store.
     * @return The long value associated with the given key, or the default value if the key is not found.
     */
    private fun readLongFlow(key: String, default: Long = 0): Flow<Long> =
        getAresXDataStore().data.catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences ->
            preferences[preferencesKey<Long>(key = key)] ?: default
        }

    /**
     * Retrieves the stored value associated with the given key from the data store.
     *
     * @property key The key used to retrieve the stored value from the data store.
     * @property default The value to return if there is no stored value associated with the given key.
     * @return A string representing the stored value associated with the given key, or the default value if no stored value exists.
     */
    fun readStringData(key: String, default: String = ""): String {
        var stringValue: String = ""
        runBlocking {
            // getStaticKeysSync and getSyncDataObject rely on the "" default to detect a missing
            // key, so changing it changes their fallback behaviour.
            getAresXDataStore().data.first { preferences ->
                stringValue = preferences[preferencesKey<String>(key = key)] ?: default
                true
            }
        }
        return stringValue
    }

    /**
     * Reads a string value from the data store as a [Flow].
     *
     * @property key The key of the string value to read.
     * @property default An optional default value to be emitted if the key is not found.
     * @return The String data retrieved from the data store, or the default value if the key is not found.
     */
    private fun readStringFlow(key: String, default: String = ""): Flow<String> =
        getAresXDataStore().data.catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences ->
            preferences[preferencesKey<String>(key = key)] ?: default
        }

    /**
     * Saves a boolean value to the data store.
     *
     * @property key The key associated with the boolean value.
     * @property value The boolean value to be saved.
     */
    private suspend fun saveBooleanData(key: String, value: Boolean) {
        getAresXDataStore().edit { preferences ->
            preferences[preferencesKey(key = key)] = value
        }
    }

    /**
     * Saves a float value in the data store.
     *
     * @property key The key used to identify the float value in the data store.
     * @property value The float value to be saved.
     */
    private suspend fun saveFloatData(key: String, value: Float) {
        getAresXDataStore().edit { preferences ->
            preferences[preferencesKey(key = key)] = value
        }
    }

    /**
     * Saves integer data to the data store with the specified key.
     *
     * @property key The key used to identify the data stored in the data store.
     * @property value The integer value to be saved to the data store.
     */
    private suspend fun saveIntData(key: String, value: Int) {
        getAresXDataStore().edit { preferences ->
            preferences[preferencesKey(key = key)] = value
        }
    }

    /**
     * Saves long value to the data store.
     *
     * @property key The key associated with the long value.
     * @property value The long value to be saved.
     */
    private suspend fun saveLongData(key: String, value: Long) {
        getAresXDataStore().edit { preferences ->
            preferences[preferencesKey(key = key)] = value
        }
    }

    /**
     * Saves string data in data store with the given [key].
     *
     * @property key The key to associate with the saved string data.
     * @property value The string data to save.
     */
    private suspend fun saveStringData(key: String, value: String) {
        // edit applies the change atomically and suspends until it is written. Concurrent edits
        // run one after another, so a write is never partly applied.
        getAresXDataStore().edit { preferences: MutablePreferences ->
            preferences[preferencesKey(key = key)] = value
        }
    }

    /**
     * Saves the given boolean data to the specified key synchronously.
     *
     * @property key The key identifying the data to be saved.
     * @property value The Boolean data to be saved.
     */
    private fun saveSyncBooleanData(key: String, value: Boolean) {
        runBlocking {
            saveBooleanData(key = key, value = value)
        }
    }

    /**
     * Saves the given `value` for the specified `key` in the data store, synchronously.
     * The `key` parameter represents the name of the value to be saved, and the `value` parameter represents the float value itself.
     *
     * @property key The name of the value to be saved.
     * @property value The float value to be saved.
     */
    private fun saveSyncFloatData(key: String, value: Float) {
        runBlocking {
            saveFloatData(key = key, value = value)
        }
    }

    /**
     * Save synchronous integer data to storage.
     *
     * @property key The key to identify the data.
     * @property value The integer data to be saved.
     */
    private fun saveSyncIntData(key: String, value: Int) {
        runBlocking {
            saveIntData(key = key, value = value)
        }
    }

    /**
     * Saves the given Long value to the data store under the provided key, synchronously.
     *
     * @property key The unique identifier used to associate the Long value to be stored.
     * @property value The Long value to be stored in the data store.
     */
    private fun saveSyncLongData(key: String, value: Long) {
        runBlocking {
            saveLongData(key = key, value = value)
        }
    }

    /**
     * Saves a string value to the data store synchronously.
     *
     * @property key The key to identify the string value in the data store.
     * @property value The string value to be saved.
     */
    private fun saveSyncStringData(key: String, value: String) {
        // runBlocking returns only after edit has completed, so a read made right after this call
        // sees the new value.
        runBlocking {
            saveStringData(key = key, value = value)
        }
    }

    /**
     * Retrieves the preferences key of type [T] based on the given [key].
     */
    private inline fun <reified T> preferencesKey(key: String) = when (T::class) {
        // Maps the reified type to DataStore's typed key. Set maps only to a string-set key, and
        // any other type throws IllegalStateException. The cast is unchecked, so the caller's T
        // must match the branch taken.
        String::class -> stringPreferencesKey(key)
        Int::class -> intPreferencesKey(key)
        Float::class -> floatPreferencesKey(key)
        Long::class -> longPreferencesKey(key)
        Boolean::class -> booleanPreferencesKey(key)
        Double::class -> doublePreferencesKey(key)
        Set::class -> stringSetPreferencesKey(key)
        else -> throw IllegalStateException()
    } as Preferences.Key<T>

    /**
     * Stores the static keys in the data store.
     *
     * @param staticKeys The HashMap containing the static keys.
     */
    suspend fun storeStaticKey(staticKeys: HashMap<String, String>) {
        // Replaces the whole map stored under "static_keys". Entries missing from staticKeys are
        // dropped, not merged with the stored ones.
        this.saveStringData(key = "static_keys", value = Gson().toJson(staticKeys))
    }

    /**
     * Stores the static keys in the data store synchronously.
     *
     * @param staticKeys The HashMap containing the static keys.
     */
    fun storeStaticKeysSync(staticKeys: HashMap<String, String>) {
        this.saveSyncStringData(key = "static_keys", value = Gson().toJson(staticKeys))
    }

}
