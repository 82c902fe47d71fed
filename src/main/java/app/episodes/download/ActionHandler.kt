package app.episodes.download

/**
 * What the episode download picker asks of its view model: a download ([DownloadClicked]) or a
 * retry of the series load ([PurchaseEventNone]).
 */
sealed interface ActionHandler

/** Loads the series again after a failed load. */
data object PurchaseEventNone : ActionHandler
