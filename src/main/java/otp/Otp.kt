/*
 * Serializable pairing of an email with an integer time, via kotlinx.serialization.
 */
package otp

import kotlinx.serialization.Serializable

@Serializable
data class Otp(val email: String, val time: Int)
