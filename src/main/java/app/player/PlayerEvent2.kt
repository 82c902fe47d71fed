package app.player

/**
 * Marks an event the player screen sends to PlayerViewModel.handle.
 */
interface PlayerEvent2
