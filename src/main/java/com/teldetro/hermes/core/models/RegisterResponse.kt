/*
 * Mutable result holding a success flag, error code and message, and untyped non-null data.
 */
package com.teldetro.hermes.core.models

data class RegisterResponse(
    var success: Boolean,
    var errorCode: String,
    var errorMessage: String,
    var data: Any,
)
