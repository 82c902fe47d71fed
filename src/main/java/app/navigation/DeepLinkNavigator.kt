/*
 * Turns a two-argument callback into navigation. Card 0 opens the Otp route for an email and an
 * Int time, and any other card opens the player for a slug.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.player.Player2
import otp.Otp

class DeepLinkNavigator(
    private val bus: NavHostController,
    private val card: Int
) : (Any?, Any?) -> Unit {

    override  fun invoke( arg1: Any?, arg2: Any?) {
        when(card){
            0 -> {
                // The casts are unchecked, so arguments of the wrong type throw ClassCastException
                // before any navigation.
                val email: String = arg1 as String
                val time: Int = arg2 as Int
                bus.navigate(Otp(email, time))
                }
            else -> {
                val isDeeplink: Boolean = arg1 as Boolean
                val slug: String  = arg2 as String
                // A deep link starts the player at time 0 with source "deeplink". Otherwise time
                // stays null and the source is "homepage".
                bus.navigate(
                    Player2(slug,
                        time = if (isDeeplink) 0 else null,
                        sourceNavigation = if (isDeeplink) "deeplink" else "homepage",
                        isDeeplink = isDeeplink,
                    )
                )
            }
        }
            return Unit
    }
}
