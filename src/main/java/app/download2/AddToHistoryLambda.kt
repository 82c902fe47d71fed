/*
 * Returns a suspend lambda that, when invoked, records the series' current episode in the user's
 * history on the primary service.
 */
package app.download2

import app.model.Series
import data.model.request.AddEpisodeToHistoryRequest
import data.repository.UserRepository

/**
 * Nothing is sent until the lambda runs; a missing episode sends duration 0, a null hash an empty
 * episode hash, and the language is lowercased.
 */
fun addToHistoryLambda(
    repository: UserRepository,
    series: Series,
    language: String,
    seriesId: String,
): suspend () -> Any? = {
    val serviceApi = repository.primary
    val lastTimestamp = series.episode?.watchingDuration ?: 0
    val req = AddEpisodeToHistoryRequest(
        seriesHash = seriesId,
        episodeHash = series.hash.orEmpty(),
        dubbingLanguage = language.lowercase(),
        duration = lastTimestamp
    )
    serviceApi.addEpisodeToHistory(req)
}
