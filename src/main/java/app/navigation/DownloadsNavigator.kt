/*
 * Opens the player for a downloaded episode from an eleven-argument callback. It casts each
 * positional argument and navigates to a Player2 route that is marked offline, with source
 * "downloads".
 */
package app.navigation

import androidx.navigation.NavHostController
import app.player.Player2

class DownloadsNavigator(
    private val navHost: NavHostController
) : (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit {

    override  fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        p6: Any?,
        p7: Any?,
        p8: Any?,
        p9: Any?,
        p10: Any?,
        p11: Any?
    ) {
        // Positions matter. p1 and p2 must be non-null Strings, and p8 and p10 must be non-null
        // Ints. The others may be null, and a wrong type throws ClassCastException.
        val seriesSlug = p1 as String
        val title = p2 as String
        val time: Int? = p3 as Int?
        val downloadSource = p4 as String?
        // The fifth argument is ignored: a downloaded episode always opens offline.
        val filePath = p6 as String?
        val authToken = p7 as String?
        val quality = p8 as Int
        val episodeNumber = p9 as String?
        val subtitleIndex = p10 as Int
        // The third argument goes to episodeNumber and the ninth to episodeHash, so callers must
        // pass them in that order.
        navHost.navigate(
            Player2(
                slug = seriesSlug,
                title = title,
                episodeNumber = time,
                sourceNavigation = "downloads",
                downloadSource = downloadSource,
                isOffline = true,
                offlinePath = filePath,
                authToken = authToken,
                quality = quality,
                episodeHash = episodeNumber,
                subtitleIndex = subtitleIndex,
                subtitlesJson = p11 as String?
            )
        )
    }
}
