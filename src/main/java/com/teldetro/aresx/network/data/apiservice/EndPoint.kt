/*
 * Holds string constants naming server endpoints, both as bare path segments and as full paths
 * under /api.
 */
package com.teldetro.aresx.network.data.apiservice

class EndPoint {
    companion object {
        const val INIT = "init"
        const val REFERRALS = "referrals"
        const val REGISTER = "register"
        const val STATIC_KEYS = "statickeys"

        const val API_INIT = "/api/init"
        const val API_REGISTER = "/api/register"
    }
}
