/*
 * SearchAction variant for a tapped category, holding its slug and display name.
 */
package search

data class OnCategoryClicked constructor(
    val categorySlug: String,
    val categoryName: String
) : SearchAction
