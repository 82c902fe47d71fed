/*
 * Holds the For You screen's display texts, built from a map of localization keys with English
 * fallbacks.
 */
package app.foryou

data class ForYouLocalization (
    val txtSeeLess: String,
    val txtSeeMore: String,
    val txtPlayNow: String,
    val txtMyList: String,
    val txtEpisodes: String,
    val txtShare: String,
    val txtLink: String,
    val txtAllEpisodes: String,
    val txtBalance: String,
    val internetError: String
){
    /**
     * Each missing key falls back to a fixed English text, except the connection error, which
     * falls back to an empty string. txtLink is later used as a share template, and the view model
     * replaces its {slug} placeholder.
     */
    constructor(staticKeys: Map<String, String>) : this(
        txtSeeLess = staticKeys.get("SHORTEN_PLAYER_SEE_LESS_BUTTON") ?: "See Less",
        txtSeeMore = staticKeys.get("SHORTEN_PLAYER_SEE_MORE_BUTTON") ?: "See More",
        txtPlayNow = staticKeys.get("SHORTEN_PLAY_NOW_BUTTON_TEXT") ?: "Play Now",
        txtMyList = staticKeys.get("SHORTEN_PLAYER_MY_LIST_BUTTON") ?: "My List",
        txtEpisodes = staticKeys.get("SHORTEN_PLAYER_EPISODES_BUTTON") ?: "Episodes",
        txtShare = staticKeys.get("SHORTEN_PLAYER_SHARE_BUTTON") ?: "Share",
        txtLink = staticKeys.get("SHORTEN_SHARE_CONTENT_URL") ?: "Share link",
        txtAllEpisodes = staticKeys.get("SHORTEN_PLAYER_ALL_EPISODES_TEXT") ?: "All Episodes",
        txtBalance = staticKeys.get("SHORTEN_PLAYER_BALANCE_TEXT") ?: "Balance:",
        internetError = staticKeys.get("SHORTEN_DETAIL_CONNECTION_ERROR_TEXT") ?: ""
    )


}
