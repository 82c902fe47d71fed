package app.main

/**
 * Closes what PaywallRoute shows over the graph: kind 0 the paywall, kind 1 the web page. Either
 * way the head of contentFlow is dropped.
 */
class ChipContent(private val viewModel: ShortenViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.removeFirstContent()
    }
}
