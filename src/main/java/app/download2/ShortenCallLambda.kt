/*
 * Wraps one call to the primary service behind a suspending invoke, picking the endpoint by
 * switchId and passing the same key.
 */
package app.download2

import dev.shorten.data.source.remote.ShortenService
import data.repository.UserRepository

class ShortenCallLambda(private val switchId: Int, private val serviceHolder: UserRepository, private val key: String) {
    /**
     * Ids 0 to 3 map to fixed calls, and any other id, negatives included, falls through to
     * removeReminder; each branch casts primary to ShortenService.
     */
    suspend operator fun invoke() = when (switchId) {
        0 -> (serviceHolder.primary as ShortenService).addReminder(key)
        1 -> (serviceHolder.primary as ShortenService).getSeriesDetail(key)
        2 -> (serviceHolder.primary as ShortenService).getSeriesSaleImages(key)
        3 -> (serviceHolder.primary as ShortenService).removeCynoRen(key)
        else -> (serviceHolder.primary as ShortenService).removeReminder(key)
    }
}
