/*
 * PaywallEffect carrying new-season info text that, unlike CloseNewSeasonSheet's, is never null.
 */
package home

data class NewSeasonWatchLater(val newSeasonInfo: String) : PaywallEffect
