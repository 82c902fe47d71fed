/*
 * Compile-time string constants, inlined by the compiler at each use site.
 */
package com.teldetro.momus.data.model

class MomusConst {
    companion object {
        const val FETCH_CONFIG = "config/fetch"
        const val CLIENT = "android"
        const val RATE = "rate"
    }
}
