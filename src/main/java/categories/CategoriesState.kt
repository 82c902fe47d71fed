/*
 * Immutable UI state holding both category lists and the optional CDN base URL.
 */
package categories

data class CategoriesState(val categoriesListFirst: List<CategoryDetails>, val categoriesListSecond: List<CategoryDetails>, val cdnUrl: String?)
