/*
 * Holds a category's display name together with its staticKey as immutable data.
 */
package app.model3

data class ComingSoonCategoryUiModel(
    val name: String,
    val staticKey: String,
)
