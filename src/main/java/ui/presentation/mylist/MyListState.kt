/*
 * An immutable snapshot of the screen: its titles, the chosen tab and two series lists.
 */
package ui.presentation.mylist

import app.model3.Series

data class MyListState(
    val localization: MyListLocalization,
    val selectedTab: MyListTab,
    val favoriteSeries: List<Series>,
    val historySeries: List<Series>,
)
