/*
 * Top-level navigation destinations, each a singleton with a fixed route name and the analytics
 * event for showing it. ScreenRegistry walks this sealed hierarchy, including ProfileSection, and
 * keys each object by its route's first path segment. A later object with the same key replaces an
 * earlier one.
 */
package dev.shorten.ui.navigation

import app.analytics.events.ScreenShown
import app.model2.AnalyticsEvents

sealed class Screen(val route: String, val event: ScreenShown?) {
    data object BonusDestination : Screen("BonusDestination", AnalyticsEvents.bonusPageEvent)
    data object ForYouDestination : Screen("ForYouDestination", AnalyticsEvents.forYouScreen)
    data object MyListDestination : Screen("MyListDestination", AnalyticsEvents.myListScreen)
    data object InviteDestination : Screen("InviteDestination", AnalyticsEvents.invitePageScreen)
    data object HomeDestination : Screen("HomeDestination", AnalyticsEvents.homepageScreen)
    data object CoinStoreDestination : Screen("CoinStoreDestination", AnalyticsEvents.coinStoreScreen)
    data object ProfileDestination : ProfileSection("ProfileDestination", AnalyticsEvents.profileScreen)
}
