/*
 * Holds static helpers for task and paywall screens: one checks whether the app may post
 * notifications, and two map a task key string to a localized string read from a
 * BonusLocalization. The two lookups are extension functions, so callers need a BonusLocalization
 * receiver; @JvmStatic also exposes them to Java as static methods taking that receiver first. Any
 * unrecognized key gives null, which callers must handle.
 */
package app.paywall.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.ui.compose.BonusLocalization

/**
 * Abstract with only companion members, so it is never instantiated and everything is reached
 * through the class name.
 */
abstract class AppUtils {

  companion object {

    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean {
      // Only an exact PERMISSION_GRANTED result counts; a denied result returns false.
      return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
        PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun BonusLocalization.getTaskTitle(taskName: String): String? = when (taskName) {
      "allow_tracking" -> newUsersAllowTrackingDesc
      "turn_on_notification" -> newUsersTurnOnNotificationDesc
      "invite_friend" -> newUsersInviteDesc
      "bind_phone_number" -> newUsersPhoneNumberDesc
      "bind_email" -> newUsersBindEmailDesc
      "open_reminder" -> newUsersOpenReminderDesc
      "login_via_account" -> newUsersSocialLoginDesc
      "share_social_media" -> newUsersShareSocialMediaDesc
      "follow_us_on_facebook" -> newUsersFollowUsOnFacebookDesc
      "follow_us_on_tiktok" -> newUsersFollowUsOnTiktokDesc
      "follow_us_on_instagram" -> newUsersFollowUsOnInstagramDesc
      "subscribe_on_youtube" -> newUsersFollowUsOnYoutubeDesc
      "follow_us_on_x" -> newUsersFollowUsOnXDesc
      "give_us_five_star_review" -> newUsersGiveUsFiveStarsDesc
      "watch_ads" -> dailyTaskWatchAdsDesc
      "purchase_coin" -> dailyTaskPurchaseDesc
      "daily_check_in_7" -> checkIn7DaysDesc
      "daily_check_in_15" -> checkIn15DaysDesc
      "daily_check_in_30" -> checkIn30DaysDesc
      "watch_episode_10" -> dramaWatch10Desc
      "watch_episode_20" -> dramaWatch20Desc
      "unlock_episode_5" -> dramaUnlock5Desc
      "unlock_episode_10" -> dramaUnlock10Desc
      else -> null
    }

    @JvmStatic
    fun BonusLocalization.getTaskDescription(taskName: String): String? = when (taskName) {
      "allow_tracking" -> newUsersAllowTrackingTitle
      "turn_on_notification" -> newUsersTurnOnNotificationTitle
      "invite_friend" -> newUsersInviteTitle
      "bind_phone_number" -> newUsersPhoneNumberTitle
      "bind_email" -> newUsersBindEmailTitle
      "open_reminder" -> newUsersOpenReminderTitle
      "login_via_account" -> newUsersSocialLoginTitle
      "share_social_media" -> newUsersShareSocialMediaTitle
      "follow_us_on_facebook" -> newUsersFollowUsOnFacebookTitle
      "follow_us_on_tiktok" -> newUsersFollowUsOnTiktokTitle
      "follow_us_on_instagram" -> newUsersFollowUsOnInstagramTitle
      "subscribe_on_youtube" -> newUsersFollowUsOnYoutubeTitle
      "follow_us_on_x" -> newUsersFollowUsOnXTitle
      "give_us_five_star_review" -> newUsersGiveUsFiveStarsTitle
      "watch_ads" -> dailyTaskWatchAdsTitle
      "purchase_coin" -> dailyTaskPurchaseCoinTitle
      "daily_check_in_7" -> checkIn7DaysTitle
      "daily_check_in_15" -> checkIn15DaysTitle
      "daily_check_in_30" -> checkIn30DaysTitle
      "watch_episode_10" -> dramaWatch10Title
      "watch_episode_20" -> dramaWatch20Title
      "unlock_episode_5" -> dramaUnlock5Title
      "unlock_episode_10" -> dramaUnlock10Title
      else -> null
    }

  }
}
