/*
 * Holds the event notification, warning, restore and download message strings as one immutable
 * data value. Callers can replace any subset through named arguments or copy().
 */
package app.events

/**
 * Every default is an uppercase constant starting with SHORTEN_, so any field a caller leaves
 * unset holds that constant as it stands, not text built from it.
 */
data class EventsLocalization(
    val notifyTitle : String = "SHORTEN_NOTIFY_TITLE",
    val addListNotify : String = "SHORTEN_ADD_LIST_NOTIFY",
    val deleteListNotify : String = "SHORTEN_DELETE_LIST_NOTIFY",
    val ccOnNotify : String = "SHORTEN_CC_ON_NOTIFY",
    val ccOffNotify : String = "SHORTEN_CC_OFF_NOTIFY",
    val videoSpeedNotify : String = "SHORTEN_VIDEO_SPEED_NOTIFY",
    val videoQualityNotify : String = "SHORTEN_VIDEO_QUALITY_NOTIFY",
    val gainSuccessNotify : String = "SHORTEN_GAIN_SUCCESS_NOTIFY",
    val notificationOnNotify : String = "SHORTEN_NOTIFICATION_ON_NOTIFY",
    val notificationOffNotify : String = "SHORTEN_NOTIFICATION_OFF_NOTIFY",
    val paymentSuccessNotify : String = "SHORTEN_PAYMENT_SUCCESS_NOTIFY",
    val paymentFailNotify : String = "SHORTEN_PAYMENT_FAIL_NOTIFY",

    val watchingWarningText : String = "SHORTEN_WATCHING_WARNING_TEXT",

    val restoreSuccess : String = "SHORTEN_RESTORE_SUCCESSFUL_MESSAGE",
    val nothingToRestore : String = "SHORTEN_NOTHING_RESTORE_MESSAGE",

    val downloadCompleteNotify : String = "SHORTEN_DOWNLOAD_COMPLETE_NOTIFY"
)
