/*
 * PaywallEffect with a series hash, sent by HomeSectionContent kind 0 after logging.
 */
package home

data class RemindClicked(
    val seriesHash: String
) : PaywallEffect
