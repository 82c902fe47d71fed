/*
 * Holds four untyped lists and is Serializable, so it can pass through Java serialization.
 */
package app.model2

import java.io.Serializable

data class YML(
    val likes: ArrayList<Any>,
    val listed: ArrayList<Any>,
    val searched: ArrayList<Any>,
    val watched: ArrayList<Any>
): Serializable
