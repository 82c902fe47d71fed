/*
 * Loads pages of one series type for the Paging library by passing a page number and the type to
 * the repository task. A success result becomes a page with neighbouring keys and any other result
 * becomes an error. An IOException from the call is returned as an error instead of being thrown.
 */
package app.feed.card

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.billing.SyncRepositoryTask
import app.model2.SuccessResult
import app.model3.Series
import data.model.request.PaginationRequest
import java.io.IOException

class SeriesPagingSource(
    val seriesType: String,
    val getYMLDataUseCase: SyncRepositoryTask
) : PagingSource<Int, Series>() {

    /**
     * Refresh always restarts from the first page, whatever position the list was showing.
     */
    override fun getRefreshKey(state: PagingState<Int, Series>): Int? = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Series> {
        return try {
            // The first load has no key, so it starts at page 1.
            val page = params.key ?: 1

            Log.d("DEVLOG","İstek atılan sayfa: $page" )
            when (val result = getYMLDataUseCase.loadItems(PaginationRequest(page = page),seriesType)) {
                is SuccessResult -> {
                    @Suppress("UNCHECKED_CAST")
                    val newItems = result.value as List<Series>

                    val pagination = result.pagination

                    var nextKey: Int? = null
                    // An empty page ends paging. Otherwise the next page is requested when
                    // pagination is missing or nextPage differs from the current page. For
                    // example, on page 3 a result of 3 stops paging and 4 continues.
                    if (newItems.isNotEmpty()) {
                        val hasNextPageByServer = pagination?.nextPage != page
                        if (hasNextPageByServer || pagination == null) {
                            nextKey = page + 1
                        }
                    }

                    // Page 1 has no previous page, while page 3 points back to 2.
                    val prevKey = if (page == 1) null else page - 1

                    LoadResult.Page(
                        data = newItems,
                        prevKey = prevKey,
                        nextKey = nextKey
                    )
                }
                else -> {
                    // Error Paging source için yapılıyor
                    LoadResult.Error(RuntimeException())
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught here, so other exceptions from the call reach the caller.
            LoadResult.Error(e)
        }
    }
}
