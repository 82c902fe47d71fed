/*
 * A PaywallEffect holding optional new-season info text, which may be null.
 */
package home

data class CloseNewSeasonSheet(val newSeasonInfo: String?) : PaywallEffect
