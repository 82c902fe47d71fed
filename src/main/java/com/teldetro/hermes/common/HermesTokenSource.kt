/*
 * Process-wide mutable holder for a TokenSource, null until something assigns it.
 */
package com.teldetro.hermes.common

object HermesTokenSource {

    var tokenSource: TokenSource? = null

}
