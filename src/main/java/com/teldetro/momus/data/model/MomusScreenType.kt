package com.teldetro.momus.data.model

/**
 * How a MomusActivity shows the custom rate-us screen.
 */
enum class MomusScreenType {
    DIALOG,
    FULL_SCREEN,
}
