package app.deeplink

/**
 * Hands an AppsFlyer deep link to the registered callback, or keeps it until one registers.
 * Guarded by its own lock (callers synchronize on this object).
 */
object DeepLinkRelay {
    var callback: ((DeepLinkInfo) -> Unit)? = null
    var pendingDeepLink: DeepLinkInfo? = null
}
