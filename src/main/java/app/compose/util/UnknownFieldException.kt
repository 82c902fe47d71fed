/*
 * Serialization error whose Int constructor puts the index in the message, while the
 * String-and-Int constructor keeps only the String.
 */
package app.compose.util

import kotlinx.serialization.SerializationException

open class UnknownFieldException : SerializationException {
    constructor(i: Int) : super("An unknown field for index $i")
    constructor(message: String) : super(message)
    constructor(s: String, i: Int) : super(s)
}
