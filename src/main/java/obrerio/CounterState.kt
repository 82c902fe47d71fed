/*
 * Pairs a declaration name with a signature string, and is compared and hashed by both fields.
 */
package obrerio

import names.DeclarationName

/**
 * A pair of a [name] and a [signature]
 **/
class CounterState(
    val name: DeclarationName, val signature: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CounterState) return false

        if (name != other.name) return false
        if (signature != other.signature) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Combines both field hashes with multiplier 31, so instances that equals treats as equal
        // also hash alike.
        result = 31 * result + signature.hashCode()
        return result
    }

    override fun toString(): String {
        return "NameAndSignature(name=$name, signature=$signature)"
    }
}
