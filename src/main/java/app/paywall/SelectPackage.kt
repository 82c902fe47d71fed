/*
 * Request holding one package code string, which alone decides equality and hashing.
 */
package app.paywall

data class SelectPackage(
    val code: String,
) : HomeProductRequest
