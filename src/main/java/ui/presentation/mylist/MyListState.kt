package ui.presentation.mylist

/**
 * MyListRoute overwrites selectedTab with its own argument before rendering.
 */
data class MyListState(
    val localization: MyListLocalization,
    val selectedTab: BackAction,
    val favoriteSeries: List<SeriesEntity>,
    val historySeries: List<SeriesEntity>,
)
