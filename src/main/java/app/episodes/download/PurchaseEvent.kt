package app.episodes.download

/**
 * One-off messages of the episode download picker to its screen: a toast ([ShowToast]), too little
 * free storage ([StorageFull]) or downloads queued ([PurchaseSuccessEvent]).
 */
interface PurchaseEvent

/** Less than 500 MiB is free: the screen offers the system's storage settings. */
data object StorageFull : PurchaseEvent

/** The chosen episodes are queued: the screen goes on to the downloads list. */
data object PurchaseSuccessEvent : PurchaseEvent
