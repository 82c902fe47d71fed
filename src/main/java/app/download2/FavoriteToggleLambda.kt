/*
 * Returns suspend lambdas that add the series to the user's favourites or remove it through the
 * primary service, each sending only when invoked.
 */
package app.download2

import app.model.Series
import data.repository.UserRepository

fun addToFavoritesLambda(repository: UserRepository, series: Series): suspend () -> Any? = {
    val episodeHash = series.hash.toString()
    repository.primary.addToFavorites(episodeHash)
}

fun deleteFromFavoritesLambda(repository: UserRepository, series: Series): suspend () -> Any? = {
    val episodeHash = series.hash.toString()
    repository.primary.deleteFromFavorites(episodeHash)
}
