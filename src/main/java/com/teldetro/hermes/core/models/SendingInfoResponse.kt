package com.teldetro.hermes.core.models

/**
 * Answer of tasks/click.
 */
data class SendingInfoResponse(
    var success: Boolean,
    var errorCode: String?,
    var errorMessage: String?,
)
