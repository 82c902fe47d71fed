/*
 * Holds a non-null slug and static key for a coming-soon category.
 */
package app.model2

data class ComingSoonCategory(
    val slug: String,
    val staticKey: String
)
