/*
 * Holds a category's slug, display name and image, all as non-null strings.
 */
package app.model2

data class Categories(
    val slug: String,
    val name: String,
    val image: String
)
