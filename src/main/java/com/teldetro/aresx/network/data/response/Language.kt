package com.teldetro.aresx.network.data.response

/**
 * A language the app offers, as listed in the init meta.
 */
data class Language(
    val code: String? = null,
    val name: String? = null,
)
