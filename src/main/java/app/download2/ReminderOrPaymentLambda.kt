/*
 * Wraps the primary service's addCynoRen and payEpisode calls for one series and episode id pair
 * as suspend lambdas that the caller runs later.
 */
package app.download2

import data.repository.UserRepository

fun addCynoRenLambda(
    repository: UserRepository,
    seriesId: String,
    episodeId: String,
): suspend () -> Any? = {
    repository.primary.addCynoRen(
        seriesId,
        episodeId
    )
}

fun payEpisodeLambda(
    repository: UserRepository,
    seriesId: String,
    episodeId: String,
): suspend () -> Any? = {
    repository.primary.payEpisode(
        seriesId,
        episodeId
    )
}
