package app.paywall3

/**
 * Result of a store product fetch: [ProductsSuccess] or [ProductsFailure].
 */
sealed class ProductsResult
