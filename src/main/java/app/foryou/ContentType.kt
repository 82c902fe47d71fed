package app.foryou

/** The bottom sheet shown over the for-you feed: the episode list, the share sheet or an ad. */
enum class ContentType {
    Episodes,
    Share,
    Ad
}

/** The state and screen name the same sheet kinds [ContentType] lists. */
typealias ContentTab = ContentType
