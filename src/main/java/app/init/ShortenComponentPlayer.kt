package app.init

import app.billing.RequestDispatcher
import app.download.DownloadManager
import app.localdata.CacheRepository
import app.player.PlayerWrapper
import data.repository.UserRepository
import dev.shorten.data.source.remote.ShortenService

/**
 * The player's download use case, built from the component for the view models (SwitchingProvider2)
 * alone; it stands beside ShortenComponent so that the component builds without the player.
 */
fun ShortenComponent.createDownloadEpisodeUseCase(): PlayerWrapper {
    val context = this.appContextModule.context
    // The two use cases differ only in the trailing 26 and 25. Each gets its own
    // UserRepository, built from the service and cacheRepository without aresXUtils.
    val getEpisodeUrlUseCase = RequestDispatcher(
        UserRepository(
            this.shortenService.get(),
            this.cacheRepository.get(),
        ),
        26,
    )
    val getEpisodeTokenUseCase = RequestDispatcher(
        UserRepository(
            this.shortenService.get(),
            this.cacheRepository.get(),
        ),
        25,
    )
    val downloadManager = this.bytePlusDownloadManager.get()
    // PlayerWrapper takes the URL use case before the token use case; swapping these arguments
    // would pass each one into the other's slot.
    return PlayerWrapper(
        context,
        getEpisodeUrlUseCase,
        getEpisodeTokenUseCase,
        downloadManager,
    )
}
