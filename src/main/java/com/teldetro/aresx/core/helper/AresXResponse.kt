/*
 * Keeps the app's init response in one shared object and offers it both as plain properties and as
 * LiveData. Each setter stores the value in a nullable property and pushes it into a
 * MutableStateFlow. The listen and get functions turn those flows into LiveData, so an observer
 * gets the current value when it starts observing and then every later one. The raw app meta
 * JsonObject lives only in a flow, and getInitResponseAppValue maps each emission to a typed value
 * for one key. Every value is null until its setter runs.
 */
package com.teldetro.aresx.core.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.teldetro.aresx.network.data.response.InitAppResponseMeta
import com.teldetro.aresx.network.data.response.InitResponseData
import java.lang.reflect.Type
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

object AresXResponse {
    /**
     * Renames the generated Java getter so it does not clash with getSimpleInitResponseMeta below,
     * which has the same JVM signature.
     */
    @get:JvmName("simpleInitResponseMetaValue")
    var simpleInitResponseMeta: InitAppResponseMeta? = null

    fun getSimpleInitResponseMeta(): InitAppResponseMeta? = simpleInitResponseMeta
    var simpleInitResponseData: InitResponseData? = null

    private val listenSimpleInitResponseMeta = MutableStateFlow<InitAppResponseMeta?>(null)
    private var listenInitResponseData = MutableStateFlow<InitResponseData?>(null)
    /**
     * PublishedApi lets the public inline getInitResponseAppValue read this internal flow, because
     * inline bodies are copied into the calling code.
     */
    @PublishedApi
    internal val listenInitResponseMetaApp = MutableStateFlow<JsonObject?>(null)

    /**
     * Each call wraps the flow in a new LiveData instance; all of them share one underlying state.
     */
    fun listenSimpleInitResponseMeta(): LiveData<InitAppResponseMeta?> {
        return listenSimpleInitResponseMeta.asLiveData()
    }

    fun listenSimpleInitResponseData(): LiveData<InitResponseData?> {
        return listenInitResponseData.asLiveData()
    }

    @JvmStatic
    fun getInitResponseValue(): LiveData<JsonObject?> {
        return listenInitResponseMetaApp.asLiveData()
    }

    // Reads the value stored under the given key of the app meta and converts it to T.
    @JvmStatic
    inline fun <reified T> getInitResponseAppValue(key: String): LiveData<T?> {
        // Recomputed on every new JsonObject; a null object or a missing key yields null rather
        // than an error.
        return listenInitResponseMetaApp.map { jsonObject ->
            if(jsonObject?.has(key) == true) {
                when (val element = jsonObject[key]) {
                    is JsonArray -> {
                        val gson = Gson()
                        // The anonymous TypeToken keeps the reified T with its generic arguments,
                        // so a type such as List<String> is decoded fully.
                        val type: Type = object : TypeToken<T?>() {}.type

                        gson.fromJson<T>(element, type)
                    }

                    is JsonObject -> {
                        val gson = Gson()
                        val type: Type = object : TypeToken<T?>() {}.type

                        gson.fromJson<T>(element, type)
                    }

                    is JsonPrimitive -> {
                        // Primitives are cast directly. For example, with T = Long and the JSON
                        // value 5, the Long branch returns 5L, while a JSON string is always
                        // returned through asString.
                        if(element.isBoolean) {
                            element.asBoolean as T
                        } else {
                            if(element.isNumber){
                                when(T::class){
                                    Int::class -> element.asInt as T
                                    Double::class -> element.asDouble as T
                                    Float::class -> element.asFloat as T
                                    Long::class -> element.asLong as T
                                    else -> element.asNumber as T
                                }
                            } else {
                                element.asString as T
                            }
                        }
                    }

                    is JsonNull -> {
                        null
                    }

                    else -> {
                        // Any other element kind is rejected with a ClassCastException that has no
                        // message.
                        throw ClassCastException()
                    }
                }
            } else {
                null
            }
        }.asLiveData()
    }

    fun setListenInitResponseAppValue(asJsonObject: JsonObject){
        this.listenInitResponseMetaApp.value = asJsonObject
    }

    fun setInitResponseMeta(initResponseMeta: InitAppResponseMeta){
        this.simpleInitResponseMeta = initResponseMeta
        this.listenSimpleInitResponseMeta.value = initResponseMeta
    }

    /**
     * Unlike the meta setter, this one accepts null, so it can reset both the property and its
     * observers.
     */
    fun setInitResponseData(initResponseData: InitResponseData?){
        this.simpleInitResponseData = initResponseData
        this.listenInitResponseData.value = initResponseData
    }
}
