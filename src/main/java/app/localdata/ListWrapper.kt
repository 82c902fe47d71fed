/*
 * Serializable holder letting a list be cached as one object.
 */
package app.localdata

import java.io.Serializable

class ListWrapper<T>(val data: List<T>) : Serializable
