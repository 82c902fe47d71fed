@file:JvmName("AppNavigationKt")
@file:JvmMultifileClass

package app.navigation

import androidx.navigation.NavHostController
import app.model3.Series
import app.player.Player2

/**
 * A non-null series wins over slugExtra; when both are null nothing navigates.
 */
internal fun navigateTo(series: Series?, navController: NavHostController, nextEpisodeSlug: String?, introExtra: String?, remoteIndexExtra: Int?, slugExtra: String?) {
    if(series != null){
        val thumbnails = series.images
        val str = series.title
        val str2 = series.description
        val slug = series.slug
        val mediaId = series.hash
        // With null images, both image and thumbnail are null and the route carries no artwork.
        val image = thumbnails?.image
        val thumbnail = thumbnails?.thumbnail
        navController.navigate(
            route = Player2(image = image, thumbnail = thumbnail,
                title = str, description = str2, slug = slug, episodeNumber = remoteIndexExtra,
                sourceNavigation = nextEpisodeSlug, seriesId = mediaId, previousPage = introExtra)
        )
        return
    }
    // An external launch only knows the slug, so the route has no title, description or artwork.
    if(slugExtra != null){
        navController.navigate(
            route = Player2(isDeeplink = true, slug = slugExtra, episodeNumber = remoteIndexExtra,
                sourceNavigation = nextEpisodeSlug)
        )
    }
}
