package app.model2

import app.analytics.events.CommonEvent
import app.analytics.events.DialogShown
import app.analytics.events.Property
import app.analytics.events.ScreenClass
import app.analytics.events.ScreenShown

/**
 * Shared, prebuilt event instances. Each property is created once, when the object is first
 * accessed, and every log call reuses it. Editing a string here changes it for every call site.
 */
object AnalyticsEvents {

    /**
     * Screen views use ScreenShown with a ScreenClass; taps and actions use CommonEvent.
     */
    val homepageScreen = ScreenShown(screenName = "homepage", screenClass = ScreenClass.HOME_PAGE)
    val forYouScreen = ScreenShown(screenName = "for_you", screenClass = ScreenClass.FOR_YOU)
    val notificationEvent = CommonEvent(eventName = "notification", pageName = "profile_page")
    val myWalletEvent = CommonEvent(eventName = "mywallet", pageName = "profile_page")
    val episodeIdEvent = CommonEvent(eventName = "episode_id", pageName = "homepage")

    /**
     * Both start events share the eventName start_episode_id; only pageName separates starts from
     * my list and from history.
     */
    val startEpisodeFromMyListEvent =
        CommonEvent(eventName = "start_episode_id", pageName = "mylist_page")
    val startEpisodeFromHistoryEvent =
        CommonEvent(eventName = "start_episode_id", pageName = "history_page")

    val homeEvent = CommonEvent(eventName = "home", pageName = "homepage")
    val forYouEvent = CommonEvent(eventName = "for_you", pageName = "homepage")
    val myListEvent = CommonEvent(eventName = "mylist", pageName = "homepage")
    val bonusEvent = CommonEvent(eventName = "bonus", pageName = "homepage")
    val profileEvent = CommonEvent(eventName = "profile", pageName = "homepage")
    val seeMoreEvent = CommonEvent(eventName = "see_more", pageName = "player_page")
    /**
     * No pageName is given, so CommonEvent's default for that parameter applies; closeClickedEvent
     * works the same way.
     */
    val forYouWatchNowEvent = CommonEvent(eventName = "for_you_watch_now")

    val playerPageScreen =
        ScreenShown(screenName = "player_page_showed", screenClass = ScreenClass.CONTENT)

    val playEpisodeEvent = CommonEvent(eventName = "play_episode_id", pageName = "episode_id_player")
    val stopEpisodeEvent = CommonEvent(eventName = "stop_episode_id", pageName = "episode_id_player")

    /**
     * Three events use the eventName return. pageName tells them apart, plus a page property on
     * returnFromUnlockOptionsEvent.
     */
    val returnFromEpisodePlayerEvent =
        CommonEvent(eventName = "return", pageName = "episode_id_player")
    val returnFromEpisodesListEvent = CommonEvent(eventName = "return", pageName = "episodes_list")
    val seriesAddedToMyListEvent =
        CommonEvent(eventName = "series_added_to_my_list", pageName = "mylist_page")
    val historyEvent = CommonEvent(eventName = "history", pageName = "mylist_page")

    val historyScreen =
        ScreenShown(screenName = "history_page", screenClass = ScreenClass.HISTORY)

    val seriesRemovedFromMyListEvent =
        CommonEvent(eventName = "series_removed_to_my_list", pageName = "mylist_page")
    /**
     * pageName is episode_player here, while the other player events use episode_id_player.
     */
    val episodesEvent = CommonEvent(eventName = "episodes", pageName = "episode_player")
    val episodesListScreen =
        ScreenShown(screenName = "episodes_list", screenClass = ScreenClass.LIST)

    val unlockEpisodeEvent = CommonEvent(eventName = "unlock_episode", pageName = "episodes_list")
    val playerQualityEvent = CommonEvent(eventName = "player_quality", pageName = "player_quality")
    /**
     * Each settings dialog's screenName equals the pageName of its choose event: player_quality,
     * player_subtitle, player_speed.
     */
    val playerQualitySetting = DialogShown(screenName = "player_quality")
    val chooseQualityEvent = CommonEvent(eventName = "choose_quality_id", pageName = "player_quality")
    val skipEvent = CommonEvent(eventName = "skip", pageName = "episode_id_player")
    val subtitleEvent = CommonEvent(eventName = "subtitle", pageName = "episode_id_player")
    val playerSubtitleSetting = DialogShown(screenName = "player_subtitle")
    val chooseSubtitleEvent =
        CommonEvent(eventName = "choose_subtitle_id", pageName = "player_subtitle")
    val speedPlayerEvent = CommonEvent(eventName = "speed_player", pageName = "episode_id_player")
    val playerSpeedSetting = DialogShown(screenName = "player_speed")
    val chooseSpeedEvent = CommonEvent(eventName = "choose_speed_id", pageName = "player_speed")
    val myListScreen = ScreenShown(screenName = "mylist_page", screenClass = ScreenClass.LIST)
    val profileScreen = ScreenShown(screenName = "profile_page", screenClass = ScreenClass.ACCOUNT)
    /**
     * Despite the Event suffix, this is a ScreenShown screen view.
     */
    val bonusPageEvent = ScreenShown(screenName = "bonus_page", screenClass = ScreenClass.BONUS)

    val coinStoreScreen =
        ScreenShown(screenName = "coin_store_page", screenClass = ScreenClass.PURCHASE)

    val helpScreen = ScreenShown(screenName = "help_page", screenClass = ScreenClass.ACCOUNT)
    val privacyScreen = ScreenShown(screenName = "privacy_page", screenClass = ScreenClass.ACCOUNT)
    val termsScreen = ScreenShown(screenName = "terms_page", screenClass = ScreenClass.ACCOUNT)
    val termsEvent = CommonEvent(eventName = "terms", pageName = "profile_page")
    /**
     * Same eventName from two pages; pageName records whether the invite came from profile or
     * bonus.
     */
    val inviteFriendProfileEvent =
        CommonEvent(eventName = "invite_friend", pageName = "profile_page")
    val inviteFriendBonusEvent = CommonEvent(eventName = "invite_friend", pageName = "bonus_page")

    val languageScreen =
        ScreenShown(screenName = "language_page", screenClass = ScreenClass.ACCOUNT)

    val loginScreen = ScreenShown(screenName = "login_page", screenClass = ScreenClass.LOGIN)
    val languageEvent = CommonEvent(eventName = "language", pageName = "profile_page")

    val chooseLanguageEvent =
        CommonEvent(eventName = "choose_language_id", pageName = "language_page")

    val privacyEvent = CommonEvent(eventName = "privacy", pageName = "profile_page")
    val helpEvent = CommonEvent(eventName = "help", pageName = "profile_page")
    val feedbackEvent = CommonEvent(eventName = "feedback", pageName = "profile_page")
    /**
     * coin_store is logged from player_paywall, not from coinStoreScreen's coin_store_page.
     */
    val coinStoreEvent = CommonEvent(eventName = "coin_store", pageName = "player_paywall")
    /**
     * Login and logout use pageName profile, not the profile_page used by the other profile
     * events.
     */
    val loginEvent = CommonEvent(eventName = "login", pageName = "profile")
    val logoutEvent = CommonEvent(eventName = "logout", pageName = "profile")

    val socialLoginClickedEvent =
        CommonEvent(eventName = "social_login_clicked", pageName = "login_page")

    val emailLoginClickedEvent =
        CommonEvent(eventName = "email_login_clicked", pageName = "login_page")

    val comingSoonClickedEvent =
        CommonEvent(eventName = "coming_soon_clicked", pageName = "homepage")

    val comingSoonScreen =
        ScreenShown(screenName = "coming_soon", screenClass = ScreenClass.COMING_SOON)

    val reminderEvent = CommonEvent(eventName = "reminder", pageName = "homepage")
    val unReminderEvent = CommonEvent(eventName = "un_reminder", pageName = "homepage")
    val closeClickedEvent = CommonEvent(eventName = "close_clicked")

    val shareEvent = CommonEvent(
        eventName = "share",
        pageName = "homepage"
    )

    val deleteAccountClickedEvent =
        CommonEvent(eventName = "delete_account_clicked", pageName = "app_settings_page")

    val deleteAccountContinueEvent =
        CommonEvent(eventName = "delete_account_continue", pageName = "delete_account_page")

    val deleteAccountGiveUpEvent =
        CommonEvent(eventName = "delete_account_giveup", pageName = "delete_account_page")

    /**
     * The hyphen in delete_account_pop-up is part of the page name string.
     */
    val deleteAccountPopupGiveUpEvent =
        CommonEvent(eventName = "delete_account_popup_giveup", pageName = "delete_account_pop-up")

    val deleteAccountEvent =
        CommonEvent(eventName = "delete_account", pageName = "delete_account_page")

    val watchAdsOfferAcceptEvent =
        CommonEvent(eventName = "watch_ads_offer_accept", pageName = "watch_ads_offer")
    /**
     * The explicit pageName watch_ads differs from the screenName watch_ads_offer.
     */
    val watchAdsOfferScreen =
        ScreenShown(screenName = "watch_ads_offer", screenClass = ScreenClass.AD, pageName = "watch_ads")

    /**
     * unlockCoinEvent and returnFromUnlockOptionsEvent use this screenName, unlock_options, as
     * their pageName, not unlock_two_options.
     */
    val unlockOptionsScreen =
        ScreenShown(screenName = "unlock_options", screenClass = ScreenClass.PURCHASE, pageName = "unlock_two_options")

    val unlockCoinEvent = CommonEvent(eventName = "unlock_coin", pageName = "unlock_options")

    val returnFromUnlockOptionsEvent = CommonEvent(
        eventName = "return",
        property = Property("page", "homepage"),
        pageName = "unlock_options"
    )

    val emailContinueEvent= CommonEvent(eventName = "email_continue", pageName = "login_page")

    val otpLoginEvent= CommonEvent(eventName = "otp_login", pageName = "login_page")

    val loginSendAgainEvent= CommonEvent(eventName ="login_send_again", pageName = "login_page")

    val invitePageScreen= ScreenShown(screenName ="invite_page", screenClass = ScreenClass.ACCOUNT)

    val getCodeEvent= CommonEvent(eventName ="get_code", pageName = "invite_friend_page")

    val shareCodeEvent= CommonEvent(eventName ="share_code", pageName = "invite_friend_page")

    val confirmCodeEvent= CommonEvent(eventName ="confirm_code", pageName = "invite_friend_page")
}
