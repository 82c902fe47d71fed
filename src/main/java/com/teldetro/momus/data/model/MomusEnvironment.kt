package com.teldetro.momus.data.model

/**
 * The Momus backend the app was initialised for.
 */
enum class MomusEnvironment {
    PRODUCTION,
    STAGE,
}
