package home

/**
 * The "view all" and header actions of the home sections; [kind] picks the section, as numbered
 * in [HomeCallbacks]. The view-all actions open the search's list of the section's type.
 */
class HomeSecondaryAction(
    private val callbacks: HomeCallbacks,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2, 11 -> callbacks.navigateToHistory(0)
            3 -> callbacks.navigateToLogin()
            4 -> callbacks.process(ShareClosed)
            else -> callbacks.navigateToSearch.invoke(callbacks.searchBarHint(), seriesType(), "")
        }
    }

    /** The search's list type of each section; "" opens the search's main page. */
    private fun seriesType(): String = when (kind) {
        1 -> "editor_picks"
        6 -> "exclusive"
        7 -> "season"
        8, 9 -> "dubbed"
        else -> ""
    }
}
