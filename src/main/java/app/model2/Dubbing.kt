/*
 * Serializable dubbing option pairing a code and optional name with its hlsId.
 */
package app.model2

import java.io.Serializable

data class Dubbing(
    val code: String,
    val name: String?,
    val hlsId: String
) : Serializable
