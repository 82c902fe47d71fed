package app.foryou

/**
 * The feed's callbacks for the end of a share or an ad (ForYouActions.onFavouriteToggle, onShare,
 * onMyList, onActivityResult by [kind]): each closes the sheet over the feed, which the view model
 * does on NextEpisode.
 */
class ChipContent(private val actions: ForYouActions, private val kind: Int) : () -> Unit {
    override fun invoke() {
        actions.process.invoke(NextEpisode(0, 0, false, false))
    }
}
