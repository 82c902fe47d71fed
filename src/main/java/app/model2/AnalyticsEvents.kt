/*
 * Holds a fixed catalogue of analytics descriptors in one singleton: ScreenShown values pair a
 * screen name with a ScreenClass, CommonEvent values pair an event name with the page it is logged
 * from, and DialogShown values name a dialog. Each value is built once, in declaration order, when
 * the object is first used, and every read of a field returns that same instance. @JvmField turns
 * each property into a static field, so Java code reads AnalyticsEvents.homepageScreen directly.
 * Several event names recur on different pages, and the trailing block re-exposes some instances
 * under second names.
 */
package app.model2

import app.analytics.events.CommonEvent
import app.analytics.events.DialogShown
import app.analytics.events.Property
import app.analytics.events.ScreenClass
import app.analytics.events.ScreenShown

object AnalyticsEvents {

    @JvmField val homepageScreen = ScreenShown(screenName = "homepage", screenClass = ScreenClass.HOME_PAGE)
    @JvmField val forYouScreen = ScreenShown(screenName = "for_you", screenClass = ScreenClass.FOR_YOU)
    /**
     * notificationEvent and myWalletEvent share profile_page with termsEvent,
     * inviteFriendProfileEvent, languageEvent, privacyEvent, helpEvent and feedbackEvent, so only
     * the event name separates them.
     */
    @JvmField val notificationEvent = CommonEvent(eventName = "notification", pageName = "profile_page")
    @JvmField val myWalletEvent = CommonEvent(eventName = "mywallet", pageName = "profile_page")
    @JvmField val episodeIdEvent = CommonEvent(eventName = "episode_id", pageName = "homepage")

    /**
     * Both of these log start_episode_id; pageName is the only field that differs, recording
     * whether playback began from mylist_page or history_page.
     */
    @JvmField val startEpisodeFromMyListEvent =
        CommonEvent(eventName = "start_episode_id", pageName = "mylist_page")
    @JvmField val startEpisodeFromHistoryEvent =
        CommonEvent(eventName = "start_episode_id", pageName = "history_page")

    /**
     * These five all use pageName homepage, so the event name is what tells home, for_you, mylist,
     * bonus and profile apart.
     */
    @JvmField val homeEvent = CommonEvent(eventName = "home", pageName = "homepage")
    @JvmField val forYouEvent = CommonEvent(eventName = "for_you", pageName = "homepage")
    @JvmField val myListEvent = CommonEvent(eventName = "mylist", pageName = "homepage")
    @JvmField val bonusEvent = CommonEvent(eventName = "bonus", pageName = "homepage")
    @JvmField val profileEvent = CommonEvent(eventName = "profile", pageName = "homepage")
    @JvmField val seeMoreEvent = CommonEvent(eventName = "see_more", pageName = "player_page")
    /**
     * No pageName is passed here, so this event carries whatever default CommonEvent declares for
     * that parameter; closeClickedEvent is built the same way.
     */
    @JvmField val forYouWatchNowEvent = CommonEvent(eventName = "for_you_watch_now")

    /**
     * The screen name is player_page_showed, while seeMoreEvent and FavoriteClicked use
     * player_page as their pageName, so the two strings do not match.
     */
    @JvmField val playerPageScreen =
        ScreenShown(screenName = "player_page_showed", screenClass = ScreenClass.CONTENT)

    /**
     * Play, stop, skip, subtitle, speed, WATCH_AD and returnFromEpisodePlayerEvent all share
     * pageName episode_id_player.
     */
    @JvmField val playEpisodeEvent = CommonEvent(eventName = "play_episode_id", pageName = "episode_id_player")
    @JvmField val stopEpisodeEvent = CommonEvent(eventName = "stop_episode_id", pageName = "episode_id_player")

    /**
     * The event name return is logged from three pages: episode_id_player, episodes_list and
     * unlock_options, the last one with an extra property.
     */
    @JvmField val returnFromEpisodePlayerEvent =
        CommonEvent(eventName = "return", pageName = "episode_id_player")
    @JvmField val returnFromEpisodesListEvent = CommonEvent(eventName = "return", pageName = "episodes_list")
    @JvmField val seriesAddedToMyListEvent =
        CommonEvent(eventName = "series_added_to_my_list", pageName = "mylist_page")
    @JvmField val historyEvent = CommonEvent(eventName = "history", pageName = "mylist_page")

    @JvmField val historyScreen =
        ScreenShown(screenName = "history_page", screenClass = ScreenClass.HISTORY)

    @JvmField val seriesRemovedFromMyListEvent =
        CommonEvent(eventName = "series_removed_to_my_list", pageName = "mylist_page")
    @JvmField val episodesEvent = CommonEvent(eventName = "episodes", pageName = "episode_player")
    /**
     * episodesListScreen and myListScreen both use ScreenClass.LIST, so only the screen name
     * separates them.
     */
    @JvmField val episodesListScreen =
        ScreenShown(screenName = "episodes_list", screenClass = ScreenClass.LIST)

    @JvmField val unlockEpisodeEvent = CommonEvent(eventName = "unlock_episode", pageName = "episodes_list")
    /**
     * Quality, subtitle and speed follow one shape: a tap event, then a DialogShown, then a choose
     * event whose pageName equals the dialog name. The quality tap itself uses pageName
     * player_quality, while the subtitle and speed taps use episode_id_player.
     */
    @JvmField val playerQualityEvent = CommonEvent(eventName = "player_quality", pageName = "player_quality")
    @JvmField val playerQualitySetting = DialogShown(dialog = "player_quality")
    @JvmField val chooseQualityEvent = CommonEvent(eventName = "choose_quality_id", pageName = "player_quality")
    @JvmField val skipEvent = CommonEvent(eventName = "skip", pageName = "episode_id_player")
    @JvmField val subtitleEvent = CommonEvent(eventName = "subtitle", pageName = "episode_id_player")
    @JvmField val playerSubtitleSetting = DialogShown(dialog = "player_subtitle")
    @JvmField val chooseSubtitleEvent =
        CommonEvent(eventName = "choose_subtitle_id", pageName = "player_subtitle")
    @JvmField val speedPlayerEvent = CommonEvent(eventName = "speed_player", pageName = "episode_id_player")
    @JvmField val playerSpeedSetting = DialogShown(dialog = "player_speed")
    @JvmField val chooseSpeedEvent = CommonEvent(eventName = "choose_speed_id", pageName = "player_speed")
    @JvmField val myListScreen = ScreenShown(screenName = "mylist_page", screenClass = ScreenClass.LIST)
    @JvmField val profileScreen = ScreenShown(screenName = "profile_page", screenClass = ScreenClass.ACCOUNT)
    /**
     * Despite its name this is a ScreenShown, not a CommonEvent, with ScreenClass.BONUS.
     */
    @JvmField val bonusPageEvent = ScreenShown(screenName = "bonus_page", screenClass = ScreenClass.BONUS)

    @JvmField val coinStoreScreen =
        ScreenShown(screenName = "coin_store_page", screenClass = ScreenClass.PURCHASE)

    /**
     * ScreenClass.ACCOUNT covers six screens: profile, help, privacy, terms, language and invite.
     */
    @JvmField val helpScreen = ScreenShown(screenName = "help_page", screenClass = ScreenClass.ACCOUNT)
    @JvmField val privacyScreen = ScreenShown(screenName = "privacy_page", screenClass = ScreenClass.ACCOUNT)
    @JvmField val termsScreen = ScreenShown(screenName = "terms_page", screenClass = ScreenClass.ACCOUNT)
    @JvmField val termsEvent = CommonEvent(eventName = "terms", pageName = "profile_page")
    /**
     * invite_friend is logged from profile_page here and from bonus_page on the next line.
     */
    @JvmField val inviteFriendProfileEvent =
        CommonEvent(eventName = "invite_friend", pageName = "profile_page")
    @JvmField val inviteFriendBonusEvent = CommonEvent(eventName = "invite_friend", pageName = "bonus_page")

    @JvmField val languageScreen =
        ScreenShown(screenName = "language_page", screenClass = ScreenClass.ACCOUNT)

    @JvmField val loginScreen = ScreenShown(screenName = "login_page", screenClass = ScreenClass.LOGIN)
    @JvmField val languageEvent = CommonEvent(eventName = "language", pageName = "profile_page")

    @JvmField val chooseLanguageEvent =
        CommonEvent(eventName = "choose_language_id", pageName = "language_page")

    @JvmField val privacyEvent = CommonEvent(eventName = "privacy", pageName = "profile_page")
    @JvmField val helpEvent = CommonEvent(eventName = "help", pageName = "profile_page")
    @JvmField val feedbackEvent = CommonEvent(eventName = "feedback", pageName = "profile_page")
    /**
     * coinStoreEvent and PAYWALL_CLOSED both use pageName player_paywall.
     */
    @JvmField val coinStoreEvent = CommonEvent(eventName = "coin_store", pageName = "player_paywall")
    @JvmField val loginEvent = CommonEvent(eventName = "login", pageName = "profile")
    @JvmField val logoutEvent = CommonEvent(eventName = "logout", pageName = "profile")

    @JvmField val socialLoginClickedEvent =
        CommonEvent(eventName = "social_login_clicked", pageName = "login_page")

    @JvmField val emailLoginClickedEvent =
        CommonEvent(eventName = "email_login_clicked", pageName = "login_page")

    @JvmField val comingSoonClickedEvent =
        CommonEvent(eventName = "coming_soon_clicked", pageName = "homepage")

    @JvmField val comingSoonScreen =
        ScreenShown(screenName = "coming_soon", screenClass = ScreenClass.COMING_SOON)

    @JvmField val reminderEvent = CommonEvent(eventName = "reminder", pageName = "homepage")
    @JvmField val unReminderEvent = CommonEvent(eventName = "un_reminder", pageName = "homepage")
    @JvmField val closeClickedEvent = CommonEvent(eventName = "close_clicked")

    @JvmField val shareEvent = CommonEvent(
        eventName = "share",
        pageName = "homepage"
    )

    /**
     * The account-deletion events span three page names: app_settings_page, delete_account_page
     * and delete_account_pop-up.
     */
    @JvmField val deleteAccountClickedEvent =
        CommonEvent(eventName = "delete_account_clicked", pageName = "app_settings_page")

    @JvmField val deleteAccountContinueEvent =
        CommonEvent(eventName = "delete_account_continue", pageName = "delete_account_page")

    @JvmField val deleteAccountGiveUpEvent =
        CommonEvent(eventName = "delete_account_giveup", pageName = "delete_account_page")

    @JvmField val deleteAccountPopupGiveUpEvent =
        CommonEvent(eventName = "delete_account_popup_giveup", pageName = "delete_account_pop-up")

    @JvmField val deleteAccountEvent =
        CommonEvent(eventName = "delete_account", pageName = "delete_account_page")

    @JvmField val watchAdsOfferAcceptEvent =
        CommonEvent(eventName = "watch_ads_offer_accept", pageName = "watch_ads_offer")
    /**
     * This screen passes pageName watch_ads, which differs from its screen name;
     * watchAdsOfferAcceptEvent and REWARDED_AD_DISMISSED use the screen name watch_ads_offer as
     * their pageName instead.
     */
    @JvmField val watchAdsOfferScreen =
        ScreenShown(screenName = "watch_ads_offer", screenClass = ScreenClass.AD, pageName = "watch_ads")

    /**
     * The same split applies here: the screen's pageName is unlock_two_options, while
     * unlockCoinEvent and returnFromUnlockOptionsEvent are logged under unlock_options.
     */
    @JvmField val unlockOptionsScreen =
        ScreenShown(screenName = "unlock_options", screenClass = ScreenClass.PURCHASE, pageName = "unlock_two_options")

    @JvmField val unlockCoinEvent = CommonEvent(eventName = "unlock_coin", pageName = "unlock_options")

    /**
     * This is the only event here that carries a Property, the key page with value homepage,
     * alongside its pageName unlock_options.
     */
    @JvmField val returnFromUnlockOptionsEvent = CommonEvent(
        eventName = "return",
        property = Property("page", "homepage"),
        pageName = "unlock_options"
    )

    /**
     * These three login_page events share that page with socialLoginClickedEvent and
     * emailLoginClickedEvent; continueClicked below is this same emailContinueEvent instance.
     */
    @JvmField val emailContinueEvent= CommonEvent(eventName = "email_continue", pageName = "login_page")

    @JvmField val otpLoginEvent= CommonEvent(eventName = "otp_login", pageName = "login_page")

    @JvmField val loginSendAgainEvent= CommonEvent(eventName ="login_send_again", pageName = "login_page")

    /**
     * The screen is named invite_page, while the three code events that follow are logged under
     * invite_friend_page.
     */
    @JvmField val invitePageScreen= ScreenShown(screenName ="invite_page", screenClass = ScreenClass.ACCOUNT)

    @JvmField val getCodeEvent= CommonEvent(eventName ="get_code", pageName = "invite_friend_page")

    @JvmField val shareCodeEvent= CommonEvent(eventName ="share_code", pageName = "invite_friend_page")

    @JvmField val confirmCodeEvent= CommonEvent(eventName ="confirm_code", pageName = "invite_friend_page")

    // The names other screens use for the events above, and the few events only they log.
    const val ADD_TO_FAVORITES = "series_added_to_my_list"
    /**
     * REMOVE_FROM_FAVORITES and ADD_TO_FAVORITES hold the same strings as the eventName of
     * seriesRemovedFromMyListEvent and seriesAddedToMyListEvent, but they are separate literals,
     * so renaming one does not rename the other. Because they are declared as const val, they are
     * inlined into calling code at compile time.
     */
    const val REMOVE_FROM_FAVORITES = "series_removed_to_my_list"
    const val OPTION_SUBMITTED = "delete_account_option"
    @JvmField val FavoriteClicked = CommonEvent(eventName = "favorite", pageName = "player_page")
    /**
     * These aliases point at instances declared above rather than at copies, so EPISODES and
     * episodesEvent are the same object. They sit below their targets because object properties
     * initialize in declaration order.
     */
    @JvmField val EPISODES = episodesEvent
    @JvmField val SUBTITLE = subtitleEvent
    @JvmField val SPEED = speedPlayerEvent
    @JvmField val SPEED_CHANGED = chooseSpeedEvent
    @JvmField val RESOLUTION = playerQualityEvent
    @JvmField val RESOLUTION_CHANGED = chooseQualityEvent
    @JvmField val UNLOCK_EPISODE = unlockEpisodeEvent
    @JvmField val WATCH_AD = CommonEvent(eventName = "watch_ad", pageName = "episode_id_player")
    /**
     * close_clicked appears three times: with no pageName in closeClickedEvent, under
     * player_paywall here, and under coin_store_page in storeScreenClosed.
     */
    @JvmField val PAYWALL_CLOSED = CommonEvent(eventName = "close_clicked", pageName = "player_paywall")
    @JvmField val REWARDED_AD_DISMISSED = CommonEvent(eventName = "rewarded_ad_dismissed", pageName = "watch_ads_offer")
    @JvmField val MY_LIST_VIEWED = myListScreen
    @JvmField val comingSoonClicked = comingSoonClickedEvent
    @JvmField val continueClicked = emailContinueEvent
    @JvmField val storeScreenClosed = CommonEvent(eventName = "close_clicked", pageName = "coin_store_page")
    @JvmField val seriesDetailScreen = ScreenShown(screenName = "series_detail", screenClass = ScreenClass.CONTENT)
}
