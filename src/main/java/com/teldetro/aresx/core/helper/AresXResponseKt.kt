/*
 * Holds reified Kotlin extensions that convert Gson tree elements into a requested type T.
 * getValue looks up a key, dispatches on the element kind and hands off to the array, object or
 * primitive helper. Primitive numbers pass through getNumberValue, which picks a conversion from
 * T's class.
 */
@file:JvmName("AresXResponseKt")

package com.teldetro.aresx.core.helper

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

inline fun <reified T> JsonArray.getClassArray(): T? {
    val gson = Gson()
    // Creating the TypeToken inside a reified inline function captures the caller's full generic
    // type, not just its erased class.
    val type: Type = object : TypeToken<T?>() {}.type

    return gson.fromJson(this, type)
}

inline fun <reified T> JsonObject.getClassObject(): T? {
    val gson = Gson()
    val type: Type = object : TypeToken<T?>() {}.type

    return gson.fromJson(this, type)
}

/**
 * For example, with T = Double and the value 3 the result is 3.0. If T is not Int, Double, Float
 * or Long, the raw Number is returned.
 */
inline fun <reified T> JsonPrimitive.getNumberValue(): T? {
    return when (T::class) {
        Int::class -> this.asInt as T
        Double::class -> this.asDouble as T
        Float::class -> this.asFloat as T
        Long::class -> this.asLong as T
        else -> this.asNumber as T
    }
}

inline fun <reified T> JsonPrimitive.getPrimitiveValue(): T? {
    return if (this.isBoolean) {
        this.asBoolean as T
    } else {
        if (this.isNumber) {
            // T is inferred from this function's return type, so the same number conversion
            // applies.
            this.getNumberValue()
        } else {
            this.asString as T
        }
    }
}

/**
 * Returns null when the receiver is null, when the key is absent or when the value is JSON null.
 */
inline fun <reified T> JsonObject?.getValue(key: String): T? {
    return if (this != null) {
        if (this.has(key)) {
            when (val element = this[key]) {
                is JsonPrimitive -> {
                    element.getPrimitiveValue()
                }

                is JsonArray -> {
                    element.getClassArray<T>()
                }

                is JsonObject -> {
                    element.getClassObject()
                }

                is JsonNull -> {
                    null
                }

                else -> {
                    // Element kinds other than the four checked above are rejected with a
                    // ClassCastException.
                    throw ClassCastException()
                }
            }
        } else {
            null
        }
    } else {
        null
    }
}
