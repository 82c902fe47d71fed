/*
 * PaywallEffect with a series hash, sent by HomeSectionContent kind 1 after logging.
 */
package home

data class ReservedClicked(
    val seriesHash: String
) : PaywallEffect
