/*
 * Profile-related destinations as Screen subtypes. Each object passes its route (taken from
 * ActionRouter.routeOf on a route object) and its screen-shown analytics event up to Screen.
 * ScreenRegistry's sealed-subclass walk therefore finds them alongside the other screens.
 */
package dev.shorten.ui.navigation

import app.analytics.events.ScreenShown
import app.model2.AnalyticsEvents
import help.HelpRoute
import language.LanguageRoute
import app.login.LogInRoute
import routing.ActionRouter

sealed class ProfileSection(val sectionRoute: String, val sectionEvent: ScreenShown? = null) : Screen(sectionRoute, sectionEvent) {
    data object LanguageDestination : ProfileSection(sectionRoute = ActionRouter.routeOf(LanguageRoute), sectionEvent = AnalyticsEvents.languageScreen)
    data object HelpDestination : ProfileSection(sectionRoute = ActionRouter.routeOf(HelpRoute), sectionEvent = AnalyticsEvents.helpScreen)
    data object LoginDestination : ProfileSection(sectionRoute = ActionRouter.routeOf(LogInRoute), sectionEvent = AnalyticsEvents.loginScreen)
}
