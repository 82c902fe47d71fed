/*
 * PaywallEffect with a coming-soon series; HomeAction kind 12 sends it to premium users.
 */
package home

import app.model3.ComingSoonSeriesUiModel

data class OpenSheet(
    val detailSheet: ComingSoonSeriesUiModel
) : PaywallEffect
