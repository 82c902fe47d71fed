package app.foryou

/**
 * Marks an event the For You screen sends to its view model.
 */
interface ForYouEvent
