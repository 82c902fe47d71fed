package com.teldetro.hermes.common

/**
 * Where the push token comes from; HermesTokenSource holds the one in use.
 */
enum class TokenSource {
    FIREBASE,
    HUAWEI,
}
