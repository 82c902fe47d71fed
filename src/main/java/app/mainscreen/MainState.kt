/*
 * Immutable main-screen state; only coinBalance has a default value.
 */
package app.mainscreen

data class MainState(
    val localization: MainLocalization,
    val coinBalance: Int = 0,
    val startDestination: String?,
    val checkInBonus: CheckInBonusUiModel?,
    val searchListHint: List<String>,
)
