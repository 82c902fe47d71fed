/*
 * Wraps a UserRepository in a data class that adds no operations of its own.
 */
package app.billing

import data.repository.UserRepository

data class FetchCategoriesUseCase(
    val seriesRepository: UserRepository,
) {
}
