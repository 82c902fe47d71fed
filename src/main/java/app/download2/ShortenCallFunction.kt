/*
 * Issues fixed requests to the ShortenService behind repository.primary, with one function per
 * section, and callers pass only the repository. Every paged call here hard-codes its size and
 * asks for page 1, so changing how much a section loads means editing the literal in that
 * function. The cast throws if primary is not a ShortenService.
 */
package app.download2

import dev.shorten.data.source.remote.ShortenService
import data.repository.UserRepository

suspend fun shortenCategories(repository: UserRepository) = (repository.primary as ShortenService).categories()
suspend fun shortenComingSoon(repository: UserRepository) = (repository.primary as ShortenService).getComingSoon()
suspend fun shortenDubbedLanguages(repository: UserRepository) = (repository.primary as ShortenService).getDubbedLanguages()
suspend fun shortenExplore(repository: UserRepository) = (repository.primary as ShortenService).getExplore()
/**
 * The values 5 and 1 sit in the same positions where the paged series functions pass perPage and
 * page.
 */
suspend fun shortenFavorites(repository: UserRepository) = (repository.primary as ShortenService).getFavorites(5, 1)
/**
 * The feature list comes from search() called with no arguments.
 */
suspend fun shortenSeriesFeatureList(repository: UserRepository) = (repository.primary as ShortenService).search()
suspend fun shortenSeriesContinueWatching(repository: UserRepository) = (repository.primary as ShortenService).getSeriesContinueWatching(10, 1)
suspend fun shortenHistory(repository: UserRepository) = (repository.primary as ShortenService).getHistory(10, 1)
suspend fun shortenSeriesMostListed(repository: UserRepository) = (repository.primary as ShortenService).getSeriesMostListed(20, 1)
suspend fun shortenSeriesMostSearched(repository: UserRepository) = (repository.primary as ShortenService).getSeriesMostSearched(20, 1)
suspend fun shortenSeriesMostWatched(repository: UserRepository) = (repository.primary as ShortenService).getSeriesMostWatched(20, 1)
/**
 * Slides request 30 items, the largest fixed size in this file. The most-listed, most-searched and
 * most-watched sections above use 20.
 */
suspend fun shortenSeriesSlides(repository: UserRepository) = (repository.primary as ShortenService).getSeriesSlides(30, 1)
suspend fun shortenSuggestions(repository: UserRepository) = (repository.primary as ShortenService).getSuggestions()
suspend fun shortenNewSeasonInfo(repository: UserRepository) = (repository.primary as ShortenService).getNewSeasonInfo()
/**
 * Issues exactly the same getHistory(10, 1) request as shortenHistory.
 */
suspend fun shortenHistoryFallback(repository: UserRepository) = (repository.primary as ShortenService).getHistory(10, 1)
