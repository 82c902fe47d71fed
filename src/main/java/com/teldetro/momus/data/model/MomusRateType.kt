/*
 * Two rate kinds, each carrying a lowercase string in value.
 */
package com.teldetro.momus.data.model

enum class MomusRateType(val value: String) {
    CUSTOM_RATE_US("custom"),
    NATIVE_RATE_US("native")
}
