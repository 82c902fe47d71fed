/*
 * Fetches one page of a series list from the ShortenService behind repository.primary, with one
 * function per list. Each function passes perPage and then page from the PaginationRequest, in
 * that order, so the caller sets both page size and position. The cast throws if primary is any
 * other source type.
 */
package app.download2

import dev.shorten.data.source.remote.ShortenService
import data.model.request.PaginationRequest
import data.repository.UserRepository

suspend fun shortenSeriesRelease(repository: UserRepository, pagingParams: PaginationRequest) = (repository.primary as ShortenService).getSeriesRelease(pagingParams.perPage, pagingParams.page)
suspend fun shortenSeriesNewSeason(repository: UserRepository, pagingParams: PaginationRequest) = (repository.primary as ShortenService).getSeriesNewSeason(pagingParams.perPage, pagingParams.page)
suspend fun shortenSeriesEditorPick(repository: UserRepository, pagingParams: PaginationRequest) = (repository.primary as ShortenService).getSeriesEditorPicks(pagingParams.perPage, pagingParams.page)
suspend fun shortenSeriesExclusive(repository: UserRepository, pagingParams: PaginationRequest) = (repository.primary as ShortenService).getSeriesExclusive(pagingParams.perPage, pagingParams.page)
suspend fun shortenSeriesTrending(repository: UserRepository, pagingParams: PaginationRequest) = (repository.primary as ShortenService).getSeriesTrending(pagingParams.perPage, pagingParams.page)
/**
 * The V2 list and its pagination variant below take identical arguments but call separate service
 * methods, getSeriesYouMightLikeV2 and getSeriesYouMightLikePaginationV2.
 */
suspend fun shortenYouMayLikeV2(repository: UserRepository, pagingParams: PaginationRequest) = (repository.primary as ShortenService).getSeriesYouMightLikeV2(pagingParams.perPage, pagingParams.page)
suspend fun shortenYouMayLikePaginationV2(repository: UserRepository, pagingParams: PaginationRequest) = (repository.primary as ShortenService).getSeriesYouMightLikePaginationV2(pagingParams.perPage, pagingParams.page)
