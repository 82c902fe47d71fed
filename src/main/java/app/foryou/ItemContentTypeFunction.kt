package app.foryou

/** Sent instead of an episode or player request while the device is offline. */
data object ItemContentTypeFunction : ForYouEvent
