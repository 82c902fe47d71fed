/*
 * Constants live in a companion object, so they are read as AresXFirebaseConstant.NAME without
 * creating an instance. PARAMETER_ values are short parameter names, while ARES_ and KAIROS_
 * values are lowercase, underscore-separated event names whose text matches the constant name.
 */
package com.teldetro.aresx.core.data

internal class AresXFirebaseConstant {
    companion object {
        /**
         * Each value is the lowercase form of the name after PARAMETER_; for example,
         * PARAMETER_DELAY is delay.
         */
        const val PARAMETER_TIMESTAMP = "timestamp"
        const val PARAMETER_STATUS = "status"
        const val PARAMETER_DELAY = "delay"
        const val PARAMETER_CODE = "code"
        const val PARAMETER_ERROR = "error"
        const val PARAMETER_SCREEN = "screen"

        const val ARES_REGISTER_SUCCESS = "ares_register_success"
        const val ARES_REGISTER_FAILURE = "ares_register_failure"
        const val ARES_INIT_FAILURE = "ares_init_failure"
        const val ARES_MAINTENANCE_DELAY = "ares_maintenance_delay"
        const val ARES_REPEAT_INTRO = "ares_repeat_intro"
        const val ARES_START_UP_STATUS = "ares_start_up_status"
        const val ARES_APP_TERMINATE = "ares_app_terminate"
        const val ARES_GIFT_OPEN = "ares_gift_open"
        const val ARES_GIFT_CANCEL = "ares_gift_cancel"
        const val ARES_GIFT_RATE = "ares_gift_rate"
        const val ARES_LAST_OPEN = "ares_last_open"

        const val KAIROS_PAGE_OPENED = "kairos_page_opened"
        const val KAIROS_PAGE_CLOSED = "kairos_page_closed"
        const val KAIROS_GENERIC_ERROR = "kairos_generic_error"
    }
}
