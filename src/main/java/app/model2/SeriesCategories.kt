/*
 * Immutable value pairing a category slug with its name and image.
 */
package app.model2

data class SeriesCategories(
val slug: String,
val name: String,
val image: String
)
