/*
 * Subclassing fixes the type argument Any, so Gson can read untyped JSON.
 */
package app.model

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
