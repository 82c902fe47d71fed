/*
 * Pairs a category slug with a static key, and either may be null.
 */
package app.model2

data class Category(
    val slug: String?,
    val staticKey: String?
)
