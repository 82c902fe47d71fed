package app.help

import app.model3.HelpItem

/**
 * The FAQ list; loading stays true until the first answer from the server.
 */
data class HelpState(
    val title: String,
    val items: List<HelpItem>,
    val loading: Boolean,
)
