/*
 * Pairs a category slug with its staticKey, and either one may be null.
 */
package app.model3

data class SeriesCategory(
    val slug: String?,
    val staticKey: String?
)
