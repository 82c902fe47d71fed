/*
 * Wraps one coming-soon series as a PaywallEffect, compared by value.
 */
package home

import app.model3.ComingSoonSeriesUiModel

data class OpenShareIntent(
    val comingSoonSeries: ComingSoonSeriesUiModel
) : PaywallEffect
