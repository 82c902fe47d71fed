/*
 * Holds an optional slug and paywall type, plus a flag that says whether web products are used.
 */
package app.deeplink

data class DeepLinkInfo(
    val slug: String?,
    val paywallType: String?,
    val useWebProducts: Boolean,
)
