/*
 * Compile-time constants for the core module: update prompt text, status and platform strings, two
 * named keys, two distinct update codes, and progress bar duration and scale bounds.
 */
package com.teldetro.aresx.core.data

internal object AresXConstant {
    const val EMPTY = ""
    const val INIT_FAIL_COUNT_NUMBER = 2
    const val APP_UPDATE_TITLE = "An update has just been downloaded."
    const val APP_UPDATE_RESTART_TEXT = "Restart"
    const val APP_SUCCESS = "success"
    const val APP_PLATFORM = "Android"
    const val IS_PREMIUM = "is_premium"
    const val LANDING_LOADING_COUNT = "landing_loading_count"

    /**
     * The two codes differ so that code comparing against them can tell immediate and flexible
     * updates apart.
     */
    const val IN_APP_IMMEDIATE_UPDATE_CODE = 100
    const val IN_APP_FLEXIBLE_UPDATE_CODE = 101

    const val PROGRESS_BAR_DURATION = 1000L
    const val PROGRESS_BAR_MIN_SCALE = 0f
    const val PROGRESS_BAR_MAX_SCALE = 2f
}
