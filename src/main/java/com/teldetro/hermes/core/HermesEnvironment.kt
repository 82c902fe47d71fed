package com.teldetro.hermes.core

/**
 * Which Hermes backend RestApi talks to.
 */
enum class HermesEnvironment {
    PRODUCTION,
    STAGE,
}
