package app.player

/**
 * Player display strings, each read once from the staticKeys map at construction time. Being a
 * data class, two instances are equal only when every string matches.
 */
data class VideoLocalization(
    val txtMyList: String,
    val txtDubbingOriginal: String,
    val txtDubbing: String,
    val txtEpisodes: String,
    val txtShare: String,
    val txtDownload: String,
    val txtSkipCounter: String,
    val txtSkip: String,
    val txtSeeLess: String,
    val txtSeeMore: String,
    val txtAllEpisodes: String,
    val txtBalance: String,
    val txtSpeed: String,
    val txtSubtitleLanguage: String,
    val loadingError: String,
    val txtCC: String,
    val txtSubtitleOff: String,
    val txtQualityTitle: String,
    val watchPreviousEpsFirstNotification: String,
    val lockedAdButton: String,
    val openEpisodesLock: String,
    val openLock: String,
    val shareLink: String,
    val suggestionTitle: String,
    val suggestionWatchNow: String,
    val suggestionAddList: String,
    val suggestionRemoveList: String,
    val comingSoonTitle: String,
    val comingSoonAvailableDate: String,
    val remindMeButton: String,
    val remindSetButton: String,
    val remindEnabledToastTitle: String,
    val remindEnabledToastContent: String,
    val remind: String,
    val remindSet: String,
    val myList: String,
    val myListSet: String,
    val share: String,
    val moreLike: String,
    val exploreButton: String,
    val suggestionV2Title: String
) {
    /**
     * A fallback is used only when a key is missing or maps to null; an empty string from the map
     * is kept as is. A non-null value that is not a String makes the `as String?` cast throw
     * ClassCastException, so one malformed entry fails the whole construction rather than falling
     * back. Some keys feed more than one field: SHORTEN_ONE_TIME_UNLOCK_BUTTON_TEXT sets
     * lockedAdButton and openLock, SHORTEN_MENU_MY_LIST_TAB sets myList and myListSet, and
     * SHORTEN_SUGGESTION_UPPER_TEXT sets suggestionTitle and suggestionV2Title. Those pairs show
     * the same text whenever the key is present and differ only through their fallbacks. For
     * example, with SHORTEN_MENU_MY_LIST_TAB absent, myList is "Mylist" and myListSet is "Mylist
     * set". loadingError is read from SHORTEN_EPISODE_ERROR_CONTENT like the other fields.
     */
    constructor(staticKeys: Map<String, Any?>) : this(
        txtMyList = staticKeys["SHORTEN_PLAYER_MY_LIST_BUTTON"] as String? ?: "My List",
        txtEpisodes = staticKeys["SHORTEN_PLAYER_EPISODES_BUTTON"] as String? ?: "Episodes",
        txtShare = staticKeys["SHORTEN_PLAYER_SHARE_BUTTON"] as String? ?: "Share",
        txtDownload = staticKeys["SHORTEN_PLAYER_DOWNLOAD_BUTTON"] as String? ?: "Download",

        txtSkipCounter =
            staticKeys["SHORTEN_PLAYER_COUNTDOWN_TEXT"] as String? ?: "Skip the trailer to continue...",
        txtSkip = staticKeys["SHORTEN_PLAYER_SKIP_BUTTON"] as String? ?: "Skip",
        txtSeeLess = staticKeys["SHORTEN_PLAYER_SEE_LESS_BUTTON"] as String? ?: "See Less",
        txtSeeMore = staticKeys["SHORTEN_PLAYER_SEE_MORE_BUTTON"] as String? ?: "See More",
        txtAllEpisodes = staticKeys["SHORTEN_PLAYER_ALL_EPISODES_TEXT"] as String? ?: "All Episodes",
        txtBalance = staticKeys["SHORTEN_PLAYER_BALANCE_TEXT"] as String? ?: "Balance:",

        txtSpeed = staticKeys["SHORTEN_PLAYER_VIDEO_SPEED_TITLE"] as String? ?: "Oynatma Hızı",
        txtSubtitleLanguage =
            staticKeys["SHORTEN_PLAYER_LANGUAGE_TITLE"] as String? ?: "Language",
        loadingError =
            staticKeys["SHORTEN_EPISODE_ERROR_CONTENT"] as String? ?: "SHORTEN_EPISODE_ERROR_CONTENT",

        txtCC = staticKeys["cc"] as String? ?: "CC",
        txtSubtitleOff =
            staticKeys["SHORTEN_PLAYER_LANGUAGE_CLOSE_OPTION"] as String? ?: "Off",

        txtQualityTitle = staticKeys["SHORTEN_PLAYER_VIDEO_QUALITY_TITLE"] as String? ?: "",

        /* Locked Screen */
        lockedAdButton =
            staticKeys["SHORTEN_ONE_TIME_UNLOCK_BUTTON_TEXT"] as String? ?: "Unlock this episode",

        /* Direct Link Screen */
        shareLink =
            staticKeys["SHORTEN_SHARE_CONTENT_URL"] as String? ?: "Share link",

        /* Episodes Locked Screen */
        openEpisodesLock =
            staticKeys["SHORTEN_LANDING_LOCKED_EPISODE_BUTTON"] as String? ?: "Unlock this episode",
        openLock =
            staticKeys["SHORTEN_ONE_TIME_UNLOCK_BUTTON_TEXT"] as String? ?: "Unlock this episode",

        /* Dubbing */
        txtDubbing = staticKeys["SHORTEN_DUBBING_BUTTON_TEXT"] as String? ?: "Dubbing",
        txtDubbingOriginal =
            staticKeys["SHORTEN_DUBBING_LANGUAGE_ORIGINAL"] as String? ?: "Dubbing",

        /* Suggestion */
        suggestionTitle =
            staticKeys["SHORTEN_SUGGESTION_UPPER_TEXT"] as String? ?: "Up Next",
        suggestionWatchNow =
            staticKeys["SHORTEN_SUGGESTION_WATCH_NOW"] as String? ?: "Watch Now",
        suggestionAddList =
            staticKeys["SHORTEN_SUGGESTION_ADD_LIST"] as String? ?: "Add to List",
        suggestionRemoveList =
            staticKeys["SHORTEN_SUGGESTION_ADDED_LIST"] as String? ?: "Added to List",

        /* ComingSoon */
        comingSoonTitle =
            staticKeys["SHORTEN_NEW_SEASON_TITLE"] as String? ?: "Available on: ",
        comingSoonAvailableDate =
            staticKeys["SHORTEN_SEASON_AVAILABLE_ON_TEXT"] as String? ?: "Available on: ",
        remindMeButton =
            staticKeys["SHORTEN__SEASON_REMIND_ME_BUTTON_TEXT"] as String? ?: "Remind me",
        remindSetButton =
            staticKeys["SHORTEN__SEASON_REMINDER_OPEN_BUTTON_TEXT"] as String? ?: "Reminder set",
        remindEnabledToastTitle =
            staticKeys["SHORTEN__SEASON_NOTIFY_TITLE"] as String? ?: "Reminder set",
        remindEnabledToastContent =
            staticKeys["SHORTEN__SEASON_NOTIFY_SUBTITLE"] as String? ?: "Reminder set",

        /* PlayerComingSoon */
        remind = staticKeys["SHORTEN_COMING_SOON_REMINDER_BUTTON_TEXT"] as String? ?: "Reminder",
        remindSet = staticKeys["SHORTEN_COMING_SOON_RESERVED_BUTTON_TEXT"] as String? ?: "Reminder set",
        myList = staticKeys["SHORTEN_MENU_MY_LIST_TAB"] as String? ?: "Mylist",
        myListSet = staticKeys["SHORTEN_MENU_MY_LIST_TAB"] as String? ?: "Mylist set",
        share = staticKeys["SHORTEN_BONUS_SHARE_BUTTON"] as String? ?: "Share",

        /* Finish Season */
        moreLike = staticKeys["SHORTEN_SEASON_MORE_LIKE_TEXT"] as String? ?: "More Like",
        exploreButton = staticKeys["SHORTEN_SEASON_CONTINUE_EXPLORE_BUTTON_TEXT"] as String? ?: "More Like",

        watchPreviousEpsFirstNotification =
            staticKeys["SHORTEN_WATCHING_WARNING_TEXT"] as String?
                ?: "Watch previous episodes first",

        /* Sheet Suggestions */
        suggestionV2Title =
            staticKeys["SHORTEN_SUGGESTION_UPPER_TEXT"] as String? ?: "Everyone's Watching These"
    )
}
