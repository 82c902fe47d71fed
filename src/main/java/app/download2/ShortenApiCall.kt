/*
 * Runs one of seven ShortenService requests, chosen by callIndex, through the user repository's
 * primary service.
 */
package app.download2

import data.repository.UserRepository
import dev.shorten.data.source.remote.ShortenService

class ShortenApiCall(
	private val holder: UserRepository,
	private val callIndex: Int,
) {
	/**
	 * Indexes 0 to 5 each pick a fixed request; any other value, negative numbers included, runs
	 * restoreProduct.
	 */
	suspend fun call(): Any = when (callIndex) {
		0 -> (holder.primary as ShortenService).getFaq("android")
		1 -> (holder.primary as ShortenService).getInviteStats()
		2 -> (holder.primary as ShortenService).getMissionList()
		3 -> (holder.primary as ShortenService).getProfile()
		4 -> (holder.primary as ShortenService).getInviteCode()
		5 -> (holder.primary as ShortenService).getPaywallType()
		else -> (holder.primary as ShortenService).restoreProduct()
	}


}
