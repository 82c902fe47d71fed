/*
 * Sealed marker type for paywall requests, so a when over its subtypes can be exhaustive.
 */
package app.paywall

sealed interface HomeProductRequest
