package app.navigation

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.main.MainActivityViewModel
import app.model3.Series
import dev.shorten.ui.navigation.NavigationEvents
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlinx.coroutines.cancelChildren

@Composable
internal fun AppNavHost(
    navController: NavHostController,
    startDestination: Any,
    mainActivityViewModel: MainActivityViewModel,
    onUpdateRequested: (Int?, Int?) -> Unit,
    showUpdatePrompt: Boolean,
    onCompleteFlexible: () -> Unit,
    updateState: AppUpdateState,
    updateProgress: Int?
) {
    // The cast throws if the hosting activity is not a MainActivity.
    val mainActivity = LocalActivity.current as MainActivity
    val scope = rememberCoroutineScope()
    // Each back stack change, including the entry emitted when collection starts, cancels
    // coroutines launched in scope. Work started there therefore ends when the destination
    // changes.
    LaunchedEffect(Unit) {
        navController.currentBackStackEntryFlow.collect {
            scope.coroutineContext.cancelChildren()
        }
    }
    DisposableEffect(Unit) {
        onDispose { }
    }
    LaunchedEffect(Unit) {
        // Collected for as long as this composable stays in composition; each emitted event leads
        // to at most one navigate call.
        NavigationEvents.navigationState.collect {
            navigateTo(it.objectExtra, navController, it.nextEpisodeSlug, it.introExtra, it.remoteIndexExtra, it.slugExtra)
        }
    }

    NavHost(
        navController = navController,
        startDestination = startDestination,
        builder = {
            AppNavGraphContent(
                navController = navController,
                onUpdateRequested = onUpdateRequested,
                showUpdatePrompt = showUpdatePrompt,
                onCompleteFlexible = onCompleteFlexible,
                updateState = updateState,
                updateProgress = updateProgress
            )
        }
    )
}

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
            route = Destination.Player(imgLandscape = image, imgPortrait = thumbnail,
                tit = str, desc = str2, animeSlug = slug, initRemoteIndex = remoteIndexExtra,
                nextEpisodeSlug = nextEpisodeSlug, mediaId = mediaId, releaseYoutube = introExtra)
        )
        return
    }
    // An external launch only knows the slug, so the route has no title, description or artwork.
    if(slugExtra != null){
        navController.navigate(
            route = Destination.Player(fromExternalSource = true, animeSlug = slugExtra, initRemoteIndex = remoteIndexExtra,
                nextEpisodeSlug = nextEpisodeSlug)
        )
    }
}
