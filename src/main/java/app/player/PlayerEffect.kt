package app.player

/**
 * One-off effects the player screen carries out for PlayerViewModel: leave, open another series,
 * move the pager, open the download picker, show a message.
 */
sealed interface PlayerEffect {
    data object Exit : PlayerEffect
    data class OpenSuggestion(val dramaId: Int) : PlayerEffect
    data class OpenDrama(val dramaId: Int) : PlayerEffect
    data class ScrollToPage(val page: Int) : PlayerEffect
    data object OpenDownload : PlayerEffect
    data class ShowMessage(val message: String) : PlayerEffect
}
